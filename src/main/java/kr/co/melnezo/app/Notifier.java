/*
 * Keeps a process-wide log of Cordova plugin calls, event records and key/value records in the
 * in-memory entries list, and mirrors plugin-call results into a private SQLite table. Callers
 * obtain the one instance through getInstance and must give it a Context through initDatabase or
 * attachTouchListener before any database method runs, because each method opens the database from
 * that context. addCallbackRecord appends a call; updateResult later finds it by numeric callback
 * id, attaches the PluginResult and writes a row through updateCallbackRecord, and loadRecords
 * rebuilds call records from those rows. Each database method opens its own connection, runs one
 * statement and closes it; on SQLiteException it shows a toast, logs and sets database to null.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;

public class Notifier {

    /**
     * Created on the first getInstance call; the private constructor means no other code path
     * builds one.
     */
    public static Notifier sharedInstance;
    public Context context;

    public String columnType = FaceprintLoader.decodeText("");
    /**
     * When false, initDatabase, updateCallbackRecord and clearRecords skip the database;
     * loadRecords and the in-memory methods do not check it.
     */
    public Boolean enabled = true;
    /**
     * Reassigned by every database method and closed before it returns on the normal path, so no
     * connection is meant to stay open between calls.
     */
    public SQLiteDatabase database = null;

    public String databaseName = ErrorDispatcher.decode("");
    public String tableName = FaceprintLoader.decodeText("");
    public View touchView = null;
    public Handler logHandler = new CordovaResultHandler(this);
    /**
     * Stays null until the first addCallbackReplacing call creates it.
     */
    public ArrayList<TimestampedString> callbacks;
    /**
     * Mixes PluginCallRecord, PushMessage and SessionRecord objects in arrival order; the update
     * methods scan it from the end so the newest match wins.
     */
    public ArrayList<Object> entries = new ArrayList<Object>();

    private Notifier() {}

    // Decodes from the end backwards, XOR-ing characters alternately with 0x3f and 0x1f
    public static String decodeXorString(String encoded) {
        int originalLength = encoded.length();
        char[] chars = new char[originalLength];
        int index = originalLength - 1;
        while (index >= 0) {
            char originalChar = encoded.charAt(index);
            int nextIndex = index - 1;
            // Parity is counted from the last character: for length 3, indexes 2 and 0 take 0x3f
            // and index 1 takes 0x1f; for length 4, indexes 3 and 1 take 0x3f and indexes 2 and 0
            // take 0x1f.
            chars[index] = ((char) (originalChar ^ '?'));
            // Stops once index 0 has been written, so both odd and even lengths fill every slot.
            if (nextIndex < 0) {
                break;
            }
            index = nextIndex - 1;
            chars[nextIndex] = ((char) (encoded.charAt(nextIndex) ^ '\u001f'));
        }
        String result = new String(chars);
        return result;
    }

    public void addCallback(TimestampedString callback) {
        // Appends while keeping earlier callbacks.
        this.addCallbackReplacing(callback,  false);
    }

    public void addCallbackReplacing(TimestampedString callback, Boolean shouldClear) {
        if (this.callbacks == null)
            this.callbacks = new ArrayList<TimestampedString>();

        // With shouldClear true the list ends up holding only this callback.
        if (shouldClear)
            this.callbacks.clear();

        this.callbacks.add(callback);
    }

    public static Notifier getInstance() {
        if (Notifier.sharedInstance == null)
            Notifier.sharedInstance = new Notifier();

        return Notifier.sharedInstance;
    }

    public void initDatabase(Context context) {
        // Stored before the enabled check, so later database methods have a context even when
        // logging is off.
        this.context = context;

        if (this.enabled) {
            try{
                this.database = context.openOrCreateDatabase(this.databaseName, Context.MODE_PRIVATE, null);

                String query = ErrorDispatcher.decode("");
                // Creates the table by joining a decoded prefix, the table name and a decoded
                // suffix into one statement.
                this.database.execSQL(query + this.tableName + FaceprintLoader.decodeText(""));

                this.database.close();
            } catch(SQLiteException e){
                Toast.makeText(this.context, e.getMessage(), Toast.LENGTH_LONG).show();
                Log.e("", e.getMessage());
                this.database = null;
            }
        }
    }

    /**
     * Only the record's first result is written, and a record with no results is skipped.
     */
    public void updateCallbackRecord(PluginCallRecord r) {
        if (!this.enabled) return;
        if (r.results.size() <= 0) return;
        PluginResult result = r.results.get(0);
        try{
            String query = "";
            this.database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            query = FaceprintLoader.decodeText("");

            // The format string takes, in order: table, action, callback id, args, status name
            // from getStatusName, a decoded keep-callback marker and the record's JSON. Text
            // values pass through escapeSqlLiteral first; null args become an empty string.
            query = String.format(query,
                    this.tableName,
                    escapeSqlLiteral(r.action),
                    escapeSqlLiteral(r.callbackId),
                    r.args == null ? "" : escapeSqlLiteral(r.args.toString()),
                    this.getStatusName(result.getStatus()),
                    result.getKeepCallback() ? ErrorDispatcher.decode("") : FaceprintLoader.decodeText(""),
                    escapeSqlLiteral(r.toJsonString())
            );
            this.database.execSQL(query);


            this.database.close();
        }catch (android.database.sqlite.SQLiteException se){
            Toast.makeText(context, se.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("", se.getMessage());
            this.database = null;
        }
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. it's
     * becomes it''s; null stays null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public void clearRecords(){
        if (!this.enabled) return;
        try{
            String query;
            query = FaceprintLoader.decodeText("");

            this.database = context.openOrCreateDatabase(this.databaseName, Context.MODE_PRIVATE, null);

            // The decoded statement takes only the table name; in-memory entries are left as they
            // are.
            query = String.format(query, this.tableName);
            this.database.execSQL(query);

            this.database.close();
        } catch(SQLiteException e){
            Toast.makeText(this.context, e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("", e.getMessage());
            this.database = null;
        }
    }

    /**
     * Matches on exact class name, so instances of subclasses are not returned. Types 1, 2 and 3
     * return new lists of call, event and key/value records; any other type returns the entries
     * list itself, so changing the result changes the log.
     */
    public ArrayList<Object> getEntriesByType(int type) {
        if (type == 1) {
            ArrayList<Object> results = new ArrayList<Object>();
            for(int i=0;i<this.entries.size();i++) {
                if (this.entries.get(i).getClass().getName().equals(PluginCallRecord.class.getName()))
                    results.add(this.entries.get(i));
            }
            return results;
        }else if (type == 2) {
            ArrayList<Object> results = new ArrayList<Object>();
            for(int i=0;i<this.entries.size();i++) {
                if (this.entries.get(i).getClass().getName().equals(PushMessage.class.getName()))
                    results.add(this.entries.get(i));
            }
            return results;
        }else if (type == 3) {
            ArrayList<Object> results = new ArrayList<Object>();
            for(int i=0;i<this.entries.size();i++) {
                if (this.entries.get(i).getClass().getName().equals(SessionRecord.class.getName()))
                    results.add(this.entries.get(i));
            }
            return results;
        }
        return this.entries;
    }

    public ArrayList<Object> loadRecords(Boolean allowShared) {
        ArrayList<Object> results = new ArrayList<Object>();
        try{
            String query = "";
            // Each row becomes a PluginCallRecord with no CallbackContext and exactly one
            // PluginResult built from the stored status name, message and keep-callback marker.
            this.database = context.openOrCreateDatabase(this.databaseName, Context.MODE_PRIVATE, null);

            query = ErrorDispatcher.decode("");
            query = String.format(query,this.tableName);
            Cursor cursor = this.database.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String callbackId = cursor.getString(cursor.getColumnIndex(FaceprintLoader.decodeText("")));
                        String action = cursor.getString(cursor.getColumnIndex(ErrorDispatcher.decode("")));
                        String args;
                        // For a row whose callback id and action equal two decoded constants, args
                        // comes from a decoded constant instead of the args column.
                        if (FaceprintLoader.decodeText("").equals(callbackId) && ErrorDispatcher.decode("").equals(action))
                            args = FaceprintLoader.decodeText("");
                        else
                            args = cursor.getString(cursor.getColumnIndex(ErrorDispatcher.decode("")));
                        String resultStatus = cursor.getString(cursor.getColumnIndex(FaceprintLoader.decodeText("")));
                        String keepCallback = cursor.getString(cursor.getColumnIndex(ErrorDispatcher.decode("")));
                        String message = cursor.getString(cursor.getColumnIndex(FaceprintLoader.decodeText("")));
                        try {
                            // A row whose args are not valid JSON, or that fails to build for any
                            // other reason, is dropped while later rows are still read.
                            PluginCallRecord r = new PluginCallRecord(callbackId, action, new JSONArray(args), null);
                            PluginResult p = new PluginResult(this.parseStatus(resultStatus), message);
                            // Keep-callback is true only when the stored marker equals this
                            // decoded value; any other text gives false.
                            if (ErrorDispatcher.decode("").equals(keepCallback)) {
                                p.setKeepCallback(true);
                            }else {
                                p.setKeepCallback(false);
                            }
                            r.addResult(p);
                            results.add(r);
                        } catch (Exception je ) {}
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            // The database is closed only when a cursor was obtained.
            if (cursor != null)
                this.database.close();

        }catch (android.database.sqlite.SQLiteException se){
            Toast.makeText(this.context, se.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("", se.getMessage());
            this.database = null;
        }

        return results;
    }

    public void addCallbackRecord(String action, String command, JSONArray jsonParams, CallbackContext callbackContext) {
        // Appended without a result; updateResult attaches results later.
        PluginCallRecord r = new PluginCallRecord(action, command, jsonParams, callbackContext);
        this.entries.add(r);
        // Cordova 10.1.1's CallbackContext takes no log handler (setLogManagerHandler): results reach this log through updateResult
        Logger2.log(ErrorDispatcher.decode(""), String.format(FaceprintLoader.decodeText(""),
                (callbackContext == null ? ErrorDispatcher.decode("") : callbackContext.getCallbackId()),
                action, command, (jsonParams == null ? FaceprintLoader.decodeText("") : jsonParams.toString())));
    }

    /**
     * Reports a result for a call: the result is attached to the matching record in memory and in
     * the database, or kept in a new placeholder record when no call matches.
     */
    public void updateResult(int callbackId, PluginResult result) {
        Boolean f = false;
        // search from the newest record for the call with this callback id
        for(int i=this.entries.size()-1;i>=0;i--) {
            if (this.entries.get(i).getClass().getName().equals(PluginCallRecord.class.getName())) {
                PluginCallRecord r = (PluginCallRecord) this.entries.get(i);
                // Removes every match of a decoded pattern from the stored callback id and parses
                // the remainder as a decimal int for comparison.
                int cb = Integer.parseInt(r.callbackContext.getCallbackId().replaceAll(ErrorDispatcher.decode(""), ""));
                if (cb == callbackId) {
                    f = true;
                    r.addResult(result);
                    // updateCallbackRecord stores the record's first result, so a later result for
                    // the same call leaves the stored row unchanged.
                    this.updateCallbackRecord(r);

                    Logger2.log(FaceprintLoader.decodeText(""), String.format(ErrorDispatcher.decode(""),
                            FaceprintLoader.decodeText("") + callbackId,
                            result.getKeepCallback() ? ErrorDispatcher.decode("") : FaceprintLoader.decodeText(""),
                            this.getStatusName(result.getStatus()),
                            result.getMessage()));
                    break;
                }
            }
        }
        // With no matching call, the result is held in a new record with empty action and command
        // and no context, and it is not written to the database.
        if (!f) {
            PluginCallRecord r = new PluginCallRecord("", "", null, null);
            r.addResult(result);
            this.entries.add(r);

            Logger2.log(ErrorDispatcher.decode(""), String.format(FaceprintLoader.decodeText(""),
                    ErrorDispatcher.decode(""),
                    result.getKeepCallback() ? FaceprintLoader.decodeText("") : ErrorDispatcher.decode(""),
                    this.getStatusName(result.getStatus()),
                    result.getMessage()));
        }
    }

    /**
     * Maps the ordinals 0 to 9 of PluginResult.Status to decoded names; any other value returns an
     * empty string, which is what gets stored in that case.
     */
    public String getStatusName(int status) {
        String name = "";
        switch(status) {
            case 0:
                name = ErrorDispatcher.decode("");
                break;
            case 1:
                name = FaceprintLoader.decodeText("");
                break;
            case 2:
                name = ErrorDispatcher.decode("");
                break;
            case 3:
                name = FaceprintLoader.decodeText("");
                break;
            case 4:
                name = ErrorDispatcher.decode("");
                break;
            case 5:
                name = FaceprintLoader.decodeText("");
                break;
            case 6:
                name = ErrorDispatcher.decode("");
                break;
            case 7:
                name = FaceprintLoader.decodeText("");
                break;
            case 8:
                name = ErrorDispatcher.decode("");
                break;
            case 9:
                name = FaceprintLoader.decodeText("");
                break;
        }
        return name;
    }

    /**
     * Compares the stored name against decoded constants in turn and returns the first match; a
     * name matching none, such as an empty string, gives NO_RESULT.
     */
    public PluginResult.Status parseStatus(String status) {
        if (status.equals(FaceprintLoader.decodeText("")))
            return PluginResult.Status.OK;
        else if (status.equals(ErrorDispatcher.decode("")))
            return PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION;
        else if (status.equals(FaceprintLoader.decodeText("")))
            return PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION;
        else if (status.equals(ErrorDispatcher.decode("")))
            return PluginResult.Status.INSTANTIATION_EXCEPTION;
        else if (status.equals(FaceprintLoader.decodeText("")))
            return PluginResult.Status.MALFORMED_URL_EXCEPTION;
        else if (status.equals(ErrorDispatcher.decode("")))
            return PluginResult.Status.IO_EXCEPTION;
        else if (status.equals(FaceprintLoader.decodeText("")))
            return PluginResult.Status.INVALID_ACTION;
        else if (status.equals(ErrorDispatcher.decode("")))
            return PluginResult.Status.JSON_EXCEPTION;
        else if (status.equals(FaceprintLoader.decodeText("")))
            return PluginResult.Status.ERROR;
        return PluginResult.Status.NO_RESULT;
    }

    public void addEventRecord(String key, Boolean status, String message) {
        // Appended even when a PushMessage with the same key exists; updateEventRecord later
        // changes only the newest one.
        PushMessage pm = new PushMessage(key, status, message);
        this.entries.add(pm);
        Logger2.log(ErrorDispatcher.decode(""), String.format(FaceprintLoader.decodeText(""), key, (status ? ErrorDispatcher.decode("") : FaceprintLoader.decodeText("")), message));
    }

    public void addEventRecordWithExtra(String key, Boolean status, String message, String extra) {
        // Same as addEventRecord, with the extra text stored in the record and passed as a fourth
        // format argument.
        PushMessage pm = new PushMessage(key, status, message, extra);
        this.entries.add(pm);
        Logger2.log(ErrorDispatcher.decode(""), String.format(FaceprintLoader.decodeText(""), key, (status ? ErrorDispatcher.decode("") : FaceprintLoader.decodeText("")), message, extra));
    }

    public void updateEventRecord(String key, String value) {
        // Sets the value on the newest PushMessage whose key matches; with no match nothing
        // changes and nothing is logged.
        for(int i=this.entries.size()-1;i>=0;i--) {
            if (this.entries.get(i).getClass().getName().equals(PushMessage.class.getName())) {
                PushMessage pm = (PushMessage) this.entries.get(i);
                if (pm.key.equals(key)) {
                    pm.setValue(value);
                    Logger2.log(ErrorDispatcher.decode(""), String.format(FaceprintLoader.decodeText(""), key, value));
                    break;
                }
            }
        }
    }

    public void addKeyValueRecord(String key, String value) {
        // Always appends, so repeated keys leave several SessionRecords; upsertKeyValueRecord
        // updates only the newest of them.
        SessionRecord r = new SessionRecord(key, value);
        this.entries.add(r);
        Logger2.log(ErrorDispatcher.decode(""), String.format(FaceprintLoader.decodeText(""), key, value));
    }

    public void upsertKeyValueRecord(String key, String value) {
        Boolean f = false;
        // Searches newest first and updates only the first SessionRecord whose sender equals the
        // key.
        for(int i=this.entries.size()-1;i>=0;i--) {
            if (this.entries.get(i).getClass().getName().equals(SessionRecord.class.getName())) {
                SessionRecord r = (SessionRecord) this.entries.get(i);
                if (r.sender.equals(key)) {
                    f = true;
                    r.setContent(value);
                    Logger2.log(ErrorDispatcher.decode(""), String.format(FaceprintLoader.decodeText(""), key, value));
                    break;
                }
            }
        }
        // With no match, a new record is appended and its content field is set directly; unlike
        // the update path, this case is not logged.
        if (!f) {
            SessionRecord r1 = new SessionRecord(key, "");
            r1.content = value;
            this.entries.add(r1);
        }
    }

    public void attachTouchListener(Context context, View v) {
        // Replaces the context the database methods use.
        this.context = context;
        MultiTouchListener listener = new MultiTouchListener();
        listener.setLogging(true);
        // Touches are not consumed, so the view still receives them; the listener reports to a
        // DebugMenuListener bound to this Notifier.
        listener.setConsumeTouch(false);
        listener.setCallback(new DebugMenuListener(this));
        v.setOnTouchListener(listener);
        this.touchView = v;
    }
}
