/*
 * Reads and writes the app's records in the SQLite database that DatabaseManager2 opens. The query
 * methods turn rows into HashMaps, each keyed by fixed names that differ from the column names
 * read. The write methods run statements whose parameters are bound positionally. Each method
 * opens the database itself and closes the cursor and database in finally, so no handle outlives a
 * call. Failures are printed and rethrown unchanged to the caller.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalleria.mvaccine.crypto.DhAesCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppDao {

	public AppDao() {
	}

	/**
	 * Looks up rows by id with id as a bound parameter, and maps seven columns of the first row;
	 * returns null when nothing matches.
	 */
	public Map findRecord(Context ctx, String id) throws Exception {
		SQLiteDatabase db = null;
		Cursor c = null;

		try {
			db = DatabaseManager2.getDatabase(ctx);
			c = db.rawQuery(DhAesCipher.decodeString(""), new String[] { id });

			// Read only once, so rows after the first are ignored.
			if (c.moveToNext()) {
				Map item = new HashMap();
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				return item;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The cursor is closed before the database that produced it, and both closes run on
			// success, early return and exception.
			DatabaseManager2.close(c);
			DatabaseManager2.close(db);
		}

		return null;
	}

	/**
	 * Collects every matching row as a three-column map; returns an empty list, never null, when
	 * nothing matches.
	 */
	public List findRecordList(Context ctx, String name) throws Exception {
		SQLiteDatabase db = null;
		Cursor c = null;
		List list = new ArrayList();

		try {
			db = DatabaseManager2.getDatabase(ctx);
			c = db.rawQuery(DhAesCipher.decodeString(""), new String[] { name });

			while (c.moveToNext()) {
				Map item = new HashMap();
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				list.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			DatabaseManager2.close(c);
			DatabaseManager2.close(db);
		}

		return list;
	}

	/**
	 * Like findRecord but maps only two columns of the first matching row, or returns null.
	 */
	public Map findRecordSummary(Context ctx, String name) throws Exception {
		SQLiteDatabase db = null;
		Cursor c = null;

		try {
			db = DatabaseManager2.getDatabase(ctx);
			c = db.rawQuery(DhAesCipher.decodeString(""), new String[] { name });

			if (c.moveToNext()) {
				Map item = new HashMap();
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				item.put(AutoConnections.decodeString(""), c.getString(c.getColumnIndex(DhAesCipher.decodeString(""))));
				return item;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			DatabaseManager2.close(c);
			DatabaseManager2.close(db);
		}

		return null;
	}


	/**
	 * Runs a query with no bound arguments and returns one four-column map per row, or an empty
	 * list.
	 */
	public List listRecords(Context ctx, String name) throws Exception {
		SQLiteDatabase db = null;
		Cursor c = null;
		List list = new ArrayList();

		try {
			db = DatabaseManager2.getDatabase(ctx);
			c = db.rawQuery(AutoConnections.decodeString(""), null);

			while (c.moveToNext()) {
				Map item = new HashMap();
				item.put(DhAesCipher.decodeString(""), c.getString(c.getColumnIndex(AutoConnections.decodeString(""))));
				item.put(DhAesCipher.decodeString(""), c.getString(c.getColumnIndex(AutoConnections.decodeString(""))));
				item.put(DhAesCipher.decodeString(""), c.getString(c.getColumnIndex(AutoConnections.decodeString(""))));
				item.put(DhAesCipher.decodeString(""), c.getString(c.getColumnIndex(AutoConnections.decodeString(""))));
				list.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			DatabaseManager2.close(c);
			DatabaseManager2.close(db);
		}

		return list;
	}


	/**
	 * Runs two statements in sequence, each bound to packageId; an exception from either is
	 * rethrown after the database is closed.
	 */
	public void deleteRecord(Context ctx, String packageId) throws Exception {
		SQLiteDatabase db = null;

		try {
			db = DatabaseManager2.getDatabase(ctx);

			db.execSQL(DhAesCipher.decodeString(""), new Object[] { packageId });
			db.execSQL(AutoConnections.decodeString(""), new Object[] { packageId });
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			DatabaseManager2.close(db);
		}
	}

	/**
	 * Binds id, pname and status in that order, so the statement's placeholders must follow the
	 * same order.
	 */
	public void insertRecord(Context ctx, String id, String pname, String status) throws Exception {
		SQLiteDatabase db = null;

		try {
			db = DatabaseManager2.getDatabase(ctx);

			db.execSQL(AutoConnections.decodeString(""), new Object[] {
					id, pname, status });
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			DatabaseManager2.close(db);
		}
	}


	/**
	 * Binds twenty values from record in a fixed order; a key missing from the map yields null,
	 * which is bound as SQL NULL.
	 */
	public void saveRecord(Context ctx, Map record) throws Exception {
		SQLiteDatabase db = null;

		try {
			db = DatabaseManager2.getDatabase(ctx);

			db.execSQL(
					AutoConnections.decodeString(""),
					new Object[] { record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
							record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
							record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
							record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
							record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
							record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
							record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
							record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
							record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
							record.get(DhAesCipher.decodeString("")),
							record.get(AutoConnections.decodeString("")),
					});
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			DatabaseManager2.close(db);
		}
	}

}
