/*
 * Keeps a single shared handle on an SQLite database that holds registration records, token rows
 * and a one-row status table, and offers queries, inserts, updates, deletes and transaction calls
 * over it. On first construction, initDatabase copies the bundled asset into the app's database
 * directory, or re-copies it and carries rows across when the asset's digest has changed; only
 * then does the constructor open the main handle and mark the helper ready. Most database
 * operations are bracketed by setLockFile(false) and setLockFile(true), or the writeLockFile
 * variants, which write to a marker file under a static lock. A second handle, backupDatabase, is
 * opened only inside needsRebuild and is the target of insertEntries, updateRecords and
 * getBackupKeys. Callers obtain the helper through getInstance, which returns null when the
 * database could not be opened, and clearInstance removes the context until the next getInstance
 * call supplies one.
 */
package com.dalleria.oms.asm.storage2;

import static com.dalleria.oms.asm.context.LockStatusContext.decode;
import static com.dalleria.oms.auth.db.KeyInfoTable.xorTransform;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class AsmDbHelper {
	/**
	 * File name used for both the bundled asset and the database file in the app's database
	 * directory; copyAssetDatabase, initDatabase and computeAssetDigest all read the asset under
	 * this name.
	 */
	private final String name = "";	
	/**
	 * Names the marker file that setLockFile and writeLockFile write to, in the same directory;
	 * restoreDatabase also copies the database file onto this path.
	 */
	private final String path = "";	
	private final int version = 1;
	/**
	 * Static, so it serialises marker-file writes across every instance; the synchronized modifier
	 * on the two writer methods covers only one instance at a time.
	 */
	private static final ReentrantLock lock = new ReentrantLock();	
	private static AsmDbHelper instance = null;
	private Context context = null;
	/**
	 * Set once by the constructor; getInstance drops any instance where this stayed false.
	 */
	private boolean ready = false;
	/**
	 * Main handle, opened by the constructor after initDatabase has finished; almost every query
	 * and write goes through it.
	 */
	private SQLiteDatabase database = null;
	/**
	 * Opened only inside needsRebuild, on the same file path as database, and closed again by
	 * initDatabase; insertEntries, updateRecords and getBackupKeys depend on it being open.
	 */
	private SQLiteDatabase backupDatabase = null;
	/**
	 * Passed as the first logger argument on every log call.
	 */
	private static final String EMPTY = "";
	
	private AsmDbHelper(Context context) {		
		// initDatabase has to run before the handle is opened, because it may create the file from
		// the asset or replace it during a rebuild.
		OnePassLogger.d(EMPTY, EMPTY, xorTransform(""));
		this.context = context;
		initDatabase();
		// The handle is opened only when the marker file exists and can be opened; otherwise ready
		// stays false and getInstance discards this instance.
		if (setLockFile(false)) {
			this.database = SQLiteDatabase.openDatabase(this.context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);       
			this.database.execSQL(decode(""));
	    	ready = true;
		} else {
			ready = false;
		}
		OnePassLogger.i(EMPTY, EMPTY, xorTransform("") + ready);
		// Runs on both branches, so the marker is written even when the database was not opened.
		setLockFile(true);
		OnePassLogger.d(EMPTY, EMPTY, decode(""));
	}
	
	public static synchronized AsmDbHelper getInstance(Context context) {
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));		
		// Construction, including any asset copy or rebuild, happens only on the first call, or on
		// the first call after a failed construction.
		if(instance == null){
			instance = new AsmDbHelper(context);
			OnePassLogger.i(EMPTY, decode(""), xorTransform(""));
		}
		// an instance whose database could not be opened is dropped
		if (instance == null || instance.isReady()) {
			// A reused instance takes the caller's context, which also restores the context
			// removed by clearInstance.
			instance.updateContext(context);
		} else {
			// Clearing the field lets the next call try construction again from scratch; this
			// caller receives null.
			instance = null;
		}	
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		return instance;
	}
	
	// Writes a marker into the lock file; false if the file is missing or cannot be written.
	private synchronized boolean setLockFile(boolean isLock) {
		boolean isWriteOK = true; 
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + isLock);
		File buffered = new File(this.context.getDatabasePath(path).getPath());
        byte[] byteArray= { };
        // With true, fifteen zero bytes (seven plus eight) are written from the start of the file,
        // overwriting without truncating; with false, the empty array writes no bytes, so the
        // result depends only on the file existing and opening.
        byte[] byteArray2 ={ 0, 0, 0, 0, 0, 0, 0, 
        				     0, 0, 0, 0, 0, 0, 0, 0};
        // The lock is taken before the existence check, so the check and the write happen together
        // for all instances.
        lock.lock(); 
        if (buffered.exists()) {
        	RandomAccessFile raf = null;
        	try {
        		// A new RandomAccessFile starts at position 0, so each lock write lands on the
        		// same leading bytes.
        		raf = new RandomAccessFile(buffered, xorTransform(""));
            	if (isLock) {
            		raf.write(byteArray2);
    			} else {
    				raf.write(byteArray);
                }
            	raf.close();
        	} catch (IOException ioException) {
        		OnePassLogger.e(EMPTY, decode(""), xorTransform("") + ioException.getMessage());
        		isWriteOK = false;		
        	}
        } else {
        	OnePassLogger.w(EMPTY, decode(""), xorTransform(""));
        	isWriteOK = false;
        }
        // The unlock follows both the missing-file branch and the write branch, so the lock is not
        // held after the method returns.
        lock.unlock();
        OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
        return isWriteOK;
	}
	/**
	 * Performs the same writes as setLockFile but returns nothing, and a missing marker file is
	 * silently skipped; the backup-handle paths and the rebuild use this form.
	 */
	private synchronized void writeLockFile(boolean isLock) {
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		OnePassLogger.i(EMPTY, decode(""), xorTransform("") + isLock);
        File buffered = new File(this.context.getDatabasePath(path).getPath());
        byte[] byteArray= { };
        byte[] byteArray2 ={ 0, 0, 0, 0, 0, 0, 0, 
        				     0, 0, 0, 0, 0, 0, 0, 0};
        lock.lock();
        if (buffered.exists()) {
        	RandomAccessFile raf = null;
        	try {
        		raf = new RandomAccessFile(buffered, decode(""));
            	if (isLock) {
            		raf.write(byteArray2);
    			} else {
    				raf.write(byteArray);
                }
            	raf.close();
        	} catch (IOException ioException) {
        		OnePassLogger.e(EMPTY, xorTransform(""), decode("") + ioException.getMessage());
        	}
        }
        lock.unlock();
        OnePassLogger.d(EMPTY, xorTransform(""), decode(""));        
	}
	
	public void onCreate(SQLiteDatabase db) {}
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	/**
	 * Replaces the context used for database paths, assets and preferences; getInstance calls it
	 * on every successful return.
	 */
	public void updateContext(Context context) {		
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		this.context = context;
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));		
	}
	
	public boolean isReady() {
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + this.ready);
		return this.ready;
	}
	
	/**
	 * Writes into backupDatabase rather than the main handle; during a rebuild, initDatabase uses
	 * it to carry the rows read by getEntries.
	 */
	public boolean insertEntries(ArrayList<TokenRecord> entry) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		// Null and empty lists are both rejected with false before the marker is touched.
		if (entry == null) {
			OnePassLogger.w(EMPTY, xorTransform(""), decode(""));				
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));				
			return false;
		}
		if (entry.size() == 0) {
			OnePassLogger.w(EMPTY, xorTransform(""), decode(""));			
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));						
			return false;
		}
		int i;

		// The marker result is ignored here, so the inserts go ahead even if the marker file is
		// missing.
		setLockFile(false);
		// No transaction wraps the loop, so rows inserted before a failure stay in place; with
		// three entries where the second fails, the first row is kept and the method returns
		// false.
		for (i = 0; i < entry.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("", entry.get(i).getUserName());
			values.put("", entry.get(i).getDeviceId());
			values.put("", entry.get(i).getSessionToken());
			values.put("", entry.get(i).getPublicKey());
			values.put("", entry.get(i).getTransactionId());
			values.put("", entry.get(i).getOrigin());
			values.put("", Long.valueOf(entry.get(i).getCreatedAt()));
			try {
				// insertOrThrow reports constraint failures by throwing, so the -1 test is a
				// second guard; both paths write the marker and return false.
				long rowId = backupDatabase.insertOrThrow("", null, values);
				if (rowId == -1) {
					writeLockFile(true);
					return false;
				}
			} catch (SQLException e) {
				OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
				writeLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			} catch (Exception e) {
				OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
				writeLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			} 
		}
		// Reached only when every entry was inserted.
		writeLockFile(true);		
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));		
		return true;
	}
	
	/**
	 * Reads every row of one table through the main handle into TokenRecord objects, in cursor
	 * order.
	 */
	public ArrayList<TokenRecord> getEntries() {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		
		Cursor c = null;
		try {
			setLockFile(false);
			c = database.query("", null, null, null, null, null, null);
			int count = c.getCount();
			// Returns null rather than an empty list when there are no rows; insertEntries treats
			// that null as a failure.
			if (count == 0) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));				
				return null;
			}

			c.moveToFirst();
			ArrayList<TokenRecord> arrayList = new ArrayList<TokenRecord>();
			// A do-while is safe here because count is above zero, so moveToFirst has placed the
			// cursor on a row.
			do {
				TokenRecord entry = new TokenRecord();
				entry.setUserName(TableColumns.readAaid(c));
				entry.setDeviceId(TableColumns.readCallerId(c));
				entry.setSessionToken(TableColumns.readPersonaId(c));
				entry.setPublicKey(TableColumns.readAppId(c));
				entry.setTransactionId(TableColumns.readKeyHandle(c));
				entry.setOrigin(TableColumns.readKeyId(c));
				entry.setCreatedAt(TableColumns.readTimestamp(c));
				
				arrayList.add(entry);
			} while (c.moveToNext());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));			
			return arrayList;
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));				
			return null;	
		}	
		finally {
			// The finally block runs after each return above, so the cursor is closed here and the
			// marker is written a second time.
			if (c != null) {
				c.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}				
	}

	// Re-copies the asset database when its hash changed and reports whether the key sets differ.
	boolean needsRebuild() {
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));		
		// true means the asset digest matches the stored one, so no copy is made; on false,
		// checkAssetHash has already stored the new digest.
		if (checkAssetHash() == true) {
			OnePassLogger.i(EMPTY, decode(""), xorTransform(""));			
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));			
			return false;
		}

		setLockFile(false);
		writeLockFile(false);
		// Deletes and re-copies the database file from the asset; its boolean result is not
		// checked.
		copyAssetDatabase();
		writeLockFile(false);
    	
    	// Both handles are opened on the same file path, and each runs its own statement from
    	// decode or xorTransform before any query.
    	database = SQLiteDatabase.openDatabase(this.context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);       
		database.execSQL(decode(""));     		
		backupDatabase = SQLiteDatabase.openDatabase(this.context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);       
		backupDatabase.execSQL(xorTransform(""));     		
    	
		RegistrationRecord[] records = null;
		RegistrationRecord[] backupRecords = null;
		
		// The unfiltered key list is used here, so the allowed-AAID filter in queryKeys does not
		// affect the comparison.
		records = queryKeys(true);
		backupRecords = getBackupKeys();
		
		if (records == null || backupRecords == null) {
			// This compares references: both null gives false (no rebuild), and exactly one null
			// gives true.
			return records != backupRecords;
		}
		// Equal lengths lead to a name-by-name check; any other length difference means a rebuild.
		if (backupRecords.length == records.length) {
			for (int i = 0; i < backupRecords.length; i++) {
				boolean equalFound = false;
				// The match is one-way and case-insensitive, and matches are not counted; backup
				// names {A, A} against records {a, B} all find a match, so this returns false.
				for (int j = 0; j < records.length; j++) {
					if (backupRecords[i].getName().compareToIgnoreCase(records[j].getName())== 0 ) {
						equalFound = true;
						OnePassLogger.i(EMPTY, decode(""), xorTransform("") + 
								backupRecords[i].getName() + decode("") + 
								records[j].getName());
						OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
						break;
					}
				}
				if (!equalFound) {
					OnePassLogger.i(EMPTY, xorTransform(""), decode(""));
					// Inside the equal-length branch the lengths cannot differ, so both sides end
					// in true.
					if (backupRecords.length != records.length) {
						OnePassLogger.i(EMPTY, xorTransform(""), decode(""));
						OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
						return true;
					} else {
						OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
						return true;
					}
					
				}
			}
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		} else {
			// Reached when both arrays exist but their lengths differ.
			OnePassLogger.i(EMPTY, decode(""), xorTransform(""));
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));			
			return true;
		}		
	}
	
	/**
	 * Reads every row of the token table into AuthMessage objects using the label, payload and
	 * checksum columns; it returns null when there are no rows or an error occurs.
	 */
	public ArrayList<AuthMessage> getRecords() {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		
		Cursor c = null;
		try {
			setLockFile(false);
			c=  database.query("", null , null, null, null, null, null);
			int count = c.getCount();
			if(count==0) {
				setLockFile(true);
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));				
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			}
			c.moveToFirst();
			ArrayList<AuthMessage> arrayList = null;
			arrayList = new ArrayList<AuthMessage>();
			do {
				AuthMessage entry = new AuthMessage();
				entry.setLabel(TokenColumns.readAaid(c));
				entry.setPayload(TokenColumns.readAsmToken(c));
				entry.setChecksum(TokenColumns.readUvToken(c));
				arrayList.add(entry);
			} while (c.moveToNext());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return arrayList;
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;	
		}	
		finally {
			if (c != null) {
				c.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}				
	}
	
	/**
	 * Updates rows in backupDatabase, matching each one on its label; initDatabase feeds it the
	 * result of getRecords during a rebuild.
	 */
	public boolean updateRecords(ArrayList<AuthMessage> entry) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		if (entry == null) {
			OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}
		if (entry.size() == 0) {
			OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}
		
		// Only the non-returning marker form is used here, so a missing marker file does not stop
		// the updates.
		writeLockFile(false);
		for (int i = 0; i < entry.size(); i++) {
			String where = "";
			where += 	xorTransform("") + entry.get(i).getLabel() + decode("");
			try {
				ContentValues values = new ContentValues();
				values.put("", entry.get(i).getPayload());
				values.put("", entry.get(i).getChecksum());
				int rowId = backupDatabase.update("", values, where, null);
				// update returns the number of rows changed, so anything other than exactly one
				// fails; 0 means no row had that label, and 2 means duplicate labels. Updates made
				// before the failure stay in place.
				if (rowId != 1) {
					OnePassLogger.i(EMPTY, xorTransform(""), decode(""));
					writeLockFile(true);
					OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
					return false;
				}
			} catch (SQLException e) {
				OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
				writeLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			} catch (Exception e) {
				OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
				writeLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			} 
		}
		writeLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return true;
	}

	/**
	 * Returns the filtered view, holding only the allowed AAIDs when
	 * ASMProcessorActivity.ALLOWED_AAID_LIST is non-empty; needsRebuild uses queryKeys(true)
	 * instead.
	 */
	public RegistrationRecord[] getAllKeys() {
		RegistrationRecord[] records = queryKeys(false);		
		return records;
	}

	
	public RegistrationRecord[] getBackupKeys() {
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		
		Cursor cursor = null;		
		try {
			writeLockFile(false);
			String orderBy = "";
			// Reads the key table through the backup handle, which needsRebuild opens before
			// calling this method.
			cursor = backupDatabase.query("", null, null, null, null, null, orderBy);
			int count = cursor.getCount();
			if (count > 0) {
				ArrayList<RegistrationRecord> records = new ArrayList<RegistrationRecord>();
				cursor.moveToFirst();
				do {
					RegistrationRecord record = readKey(cursor);
					records.add(record);
				} while (cursor.moveToNext());
				// Every row is added, so an array sized to count is filled exactly.
				RegistrationRecord[] result = records.toArray(new RegistrationRecord[count]);
				// The success path ends with setLockFile, while the empty and error paths use
				// writeLockFile.
				setLockFile(true);
				OnePassLogger.d(EMPTY, decode(""), xorTransform(""));				
				return result;
			} else {
				OnePassLogger.w(EMPTY, decode(""), xorTransform(""));
				writeLockFile(true);
				OnePassLogger.d(EMPTY, decode(""), xorTransform(""));				
				return null;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, decode(""), xorTransform("") + e.getMessage());
			writeLockFile(true);
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));						
			return null;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		}
	}
	/**
	 * Replaces the database file with a fresh copy of the bundled asset.
	 */
	boolean copyAssetDatabase() {		
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		File dbFolder = new File(this.context.getDatabasePath(name).getParent());
		dbFolder.mkdirs();
		File file = new File(dbFolder, name);
		// The existing file is removed before the asset is opened, so a missing asset leaves no
		// database file behind.
		if (file.exists()) 
			file.delete();
		InputStream in = null;
		try {
			AssetManager assets = this.context.getAssets();
			in = assets.open(name);
		} catch (IOException ioException) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + ioException.getMessage());
		}
		// This is the only false result; the asset could not be opened.
		if (in == null) {
			OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}		
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			// Copies in 4096-byte chunks until read returns 0 or -1.
			int r = in.read(buffer, 0, 4096);
			while (r > 0) {
				out.write(buffer, 0, r);
				r = in.read(buffer, 0, 4096);
			}
			out.flush();
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException ioException) {
				OnePassLogger.e(EMPTY, xorTransform(""), decode("") + ioException.getMessage());
			}
		}	
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));		
		return true;
	}
	
	/**
	 * Copies the database file, stored under name, onto the file stored under path in the same
	 * directory, which is also the marker file that setLockFile writes to.
	 */
	boolean restoreDatabase() {		
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));

		File dbFolder = new File(this.context.getDatabasePath(path).getParent());
		File file = new File(dbFolder, path);
		File from = new File(dbFolder, name);
		if (file.exists()) 
			file.delete();		
		InputStream in = null;
		try {
			in = new FileInputStream(from);
		} catch (IOException ioException) {
			OnePassLogger.e(EMPTY, decode(""), xorTransform("") + ioException.getMessage());
		}
		// False only when the source file cannot be opened; copy errors further on are logged and
		// still return true.
		if (in == null) {
			return false;
		}		
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int r = in.read(buffer, 0, 4096);
			while (r > 0) {
				out.write(buffer, 0, r);
				r = in.read(buffer, 0, 4096);
			}
			out.flush();
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, decode(""), xorTransform("") + e.getMessage());
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException ioException) {
				OnePassLogger.e(EMPTY, decode(""), xorTransform("") + ioException.getMessage());
			}
		}	
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		return true;
	}

	private void initDatabase() {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		// A single-element list, so the loop body runs once, for the database name.
		String[] dbNames = { name };
		for (int i = 0; i < dbNames.length; i++) {
			File dbFolder = new File(this.context.getDatabasePath(dbNames[i]).getParent());			
			dbFolder.mkdirs();
			File file = new File(dbFolder, dbNames[i]);
			if (file.exists()) {
				OnePassLogger.i(EMPTY, xorTransform(""), decode(""));
				// needsRebuild has already re-copied the asset and opened both handles; the steps
				// below move rows across, close the handles, copy the file onto the marker path
				// and store the digest.
				if (this.needsRebuild()) {
					OnePassLogger.i(EMPTY, xorTransform(""), decode(""));
					// Its result is discarded; only the query and the marker writes take effect.
					getEntries();
					// Rows read through the main handle are inserted through backupDatabase; a
					// null read makes insertEntries return false without inserting.
					insertEntries(getEntries());
					// Token payloads and checksums are written back through backupDatabase,
					// matched by label.
					updateRecords(getRecords());
					// Both handles are closed before restoreDatabase copies the file and before
					// the constructor opens its own handle.
					if (this.database != null)
						this.database.close();
					if (this.backupDatabase != null)
						this.backupDatabase.close();
					restoreDatabase();
					// Stores the digest again; checkAssetHash already stored the same value when
					// it reported a mismatch.
					saveAssetHash();
				} else {
					// Reached both when the digest was unchanged, with handles still null from
					// construction, and when it changed but the key sets matched, with the handles
					// that needsRebuild opened.
					if (this.database != null)
						this.database.close();
					if (this.backupDatabase != null)
						this.backupDatabase.close();
				}				
			}
			
			// True on a first start with no file, or when the copy inside needsRebuild did not
			// produce one; after a successful rebuild the file exists and this is skipped.
			if (!file.exists()) {
				InputStream in = null;
				try {
					AssetManager assets = this.context.getAssets();
					in = assets.open(dbNames[i]);
				} catch (IOException ioException) {
					OnePassLogger.e(EMPTY, xorTransform(""), decode("") + ioException.getMessage());
				}
				if (in == null) {
					// Without the asset, no file is created, and the constructor's later open has
					// nothing to work with.
					return;
				}				
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
					byte[] buffer = new byte[4096];
					int r = in.read(buffer, 0, 4096);
					while (r > 0) {
						out.write(buffer, 0, r);
						r = in.read(buffer, 0, 4096);
					}
					out.flush();
				} catch (Exception e) {
					OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
				} finally {
					try {
						if (in != null)
							in.close();
						if (out != null)
							out.close();
					} catch (IOException ioException) {
						OnePassLogger.e(EMPTY, xorTransform(""), decode("") + ioException.getMessage());
					}
				}
			}
		}
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	}

	/**
	 * Starts a non-exclusive transaction with a TransactionListener only when none is active, so
	 * repeated calls do not nest. Callers pair it with setTransactionSuccessful and then
	 * endTransaction; ending without the success flag rolls the work back.
	 */
	public void beginTransaction() {
	    OnePassLogger.d(EMPTY, xorTransform(""), decode(""));		
		setLockFile(false);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + database.inTransaction());
		if (!database.inTransaction()) {
			database.beginTransactionWithListenerNonExclusive(new TransactionListener(this));
	    }
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	}

	/**
	 * Closes only the main handle; the singleton keeps the closed handle, and backupDatabase is
	 * left untouched.
	 */
	public void closeDatabase() {
	    OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	    setLockFile(false);
	    database.close();
	    setLockFile(true);
	    OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	}

	/**
	 * Deletes rows matching both values; the row count from delete is ignored, so true means only
	 * that no exception occurred, even when nothing matched.
	 */
	public boolean deleteByTwoKeys(String aaid, String keyId) {	
	    OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		
		if (aaid == null) {
    		OnePassLogger.w(EMPTY, xorTransform(""), decode(""));    	
    		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));    	
    		return false;        		
        }		
		
		if (keyId == null) {
    		OnePassLogger.w(EMPTY, xorTransform(""), decode(""));    	
    		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));    	
    		return false;        		
        }	

		setLockFile(false);		
		try {
			String where = "";
			where += xorTransform("") +  aaid + decode("") + 
					"" +  	xorTransform("") +  keyId +  decode("");
			database.delete("", where, null);
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return true;
	}
		
	/**
	 * Deletes rows matching a single value with no null check; like deleteByTwoKeys, it returns
	 * true whether or not any row matched.
	 */
	public boolean deleteByKey(String aaid) {
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		OnePassLogger.i(EMPTY, decode(""), xorTransform("") + aaid);
		try {
			setLockFile(false);
			String where = "";
			where += 	decode("") +  aaid + xorTransform("");
			database.delete("", where, null);
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, decode(""), xorTransform("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
			return false;
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		return true;
	}

	/**
	 * Ends the current transaction only when one is active; whether it commits depends on an
	 * earlier setTransactionSuccessful call.
	 */
	public void endTransaction() {
	    OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	    setLockFile(false);
	    OnePassLogger.i(EMPTY, xorTransform(""), decode("") + database.inTransaction());
	    if (database.inTransaction()) {
			database.endTransaction();
		}	    
	    OnePassLogger.i(EMPTY, xorTransform(""), decode("") + database.inTransaction());
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	}

	// With isAll false, only keys whose AAID is in the allowed list are returned.
	public RegistrationRecord[] queryKeys(boolean isAll) {
		// Reads all key rows from the main handle in the order set by orderBy, building each row
		// with readKey.
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + isAll);
		
		Cursor cursor = null;		
		try {
			setLockFile(false);
			String orderBy = "";
			cursor = database.query("", null, null, null, null, null, orderBy);
			int count = cursor.getCount();
			if (count > 0) {
				ArrayList<RegistrationRecord> records = new ArrayList<RegistrationRecord>();
				cursor.moveToFirst();
				do {
					RegistrationRecord record = readKey(cursor);
					if (isAll) {
						records.add(record);
					} else {
						// A null or empty allowed list disables the filter, so every row is kept.
						if (ASMProcessorActivity.ALLOWED_AAID_LIST != null && ASMProcessorActivity.ALLOWED_AAID_LIST.length > 0) {
							String strAAID = new String(record.getName());
							for(int i = 0 ; i < ASMProcessorActivity.ALLOWED_AAID_LIST.length ; i++) {
								// Matching is case-insensitive on the record name, and a row is
								// added at most once because of the break.
								if(ASMProcessorActivity.ALLOWED_AAID_LIST[i].equalsIgnoreCase(strAAID)) {
									records.add(record);
									break;
								}
							}
							
							// Scanning stops once as many rows have been kept as the list has
							// entries; with a list of two and rows A, x, B, C where A and B are
							// allowed, C is never read.
							if(ASMProcessorActivity.ALLOWED_AAID_LIST.length == records.size()) {
								break;
							}
						} else {
							records.add(record);
						}
					}
				} while (cursor.moveToNext());
				// The array is sized to the kept count, so filtering can return an empty array,
				// while a table with no rows returns null.
				RegistrationRecord[] result = records.toArray(new RegistrationRecord[records.size()]);
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return result;
			} else {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));						
			return null;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}

	/**
	 * Collects one column's values from distinct rows that match a three-part selection built from
	 * the arguments, reading each with TableColumns.readAppId; it returns null when nothing
	 * matches.
	 */
	public String[] queryStrings3(String get, String match, String select) {		
	    OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + get + 
				xorTransform("") + match + decode("") + select);				

		Cursor c = null;
		try {
			setLockFile(false);
			String strSelection = "";
			strSelection +=  xorTransform("") +  get + decode("") + 
					"" +  	xorTransform("") +  match + decode("") + 
					"" +  	xorTransform("") +  select +  decode("");
			String[] columns = {""};
			// The leading true asks for DISTINCT, so repeated values appear once in the result.
			c=  database.query(true, "", columns, strSelection, null, null, null, null, null);
			
			if(!c.moveToFirst()) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			}
			String[] results = null;
			// After moveToFirst succeeds, getCount gives the exact array size the loop fills.
			results = new String[c.getCount()];
						
			int i = 0;
			do {
				results[i] = TableColumns.readAppId(c);
				i++;
			} while (c.moveToNext());
			
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return results;
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}		
		finally {
			if (c != null) {
				c.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}		
	}

	/**
	 * Maps the cursor's current row onto a RegistrationRecord; the marker writes here run once per
	 * row, inside the bracket of the calling query.
	 */
	private RegistrationRecord readKey(Cursor cursor) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));		
		RegistrationRecord record = new RegistrationRecord();
		setLockFile(false);
		record.setName(AuthenticatorInfoColumns.readAaid(cursor));
		record.setFlags(AuthenticatorInfoColumns.readAuthenticatorIndex(cursor));
		record.setSessionId(AuthenticatorInfoColumns.readAsmVersions(cursor));
		record.setVerified(AuthenticatorInfoColumns.readIsUserEnrolled(cursor));
		record.setActive(AuthenticatorInfoColumns.readHasSettings(cursor));
		record.setUserId(AuthenticatorInfoColumns.readAssertionScheme(cursor));
		record.setAuthStatus(AuthenticatorInfoColumns.readAuthenticationAlg(cursor));
		record.setDeviceName(AuthenticatorInfoColumns.readAttestationTypes(cursor));
		// The level column is read as a wider type and narrowed to short.
		record.setLevel((short) AuthenticatorInfoColumns.readUserVerification(cursor));
		record.setCounter(AuthenticatorInfoColumns.readKeyProtection(cursor));
		record.setPriority(AuthenticatorInfoColumns.readMatcherProtection(cursor));
		// The attachment hint is narrowed to int before it is stored.
		record.setTimestamp((int)AuthenticatorInfoColumns.readAttachmentHint(cursor));
		record.setEnabled(AuthenticatorInfoColumns.readIsSecondFactorOnly(cursor));
		record.setLocked(AuthenticatorInfoColumns.readIsRoamingAuthenticator(cursor));
		record.setClientId(AuthenticatorInfoColumns.readSupportedExtensionIds(cursor));
		record.setRetryCount(AuthenticatorInfoColumns.readTcDisplay(cursor));
		record.setAttestationId(AuthenticatorInfoColumns.readTcContentType(cursor));
		record.setPublicKeyId(AuthenticatorInfoColumns.readBlank(cursor));
		record.setKeyLabel(AuthenticatorInfoColumns.readTitle(cursor));
		record.setChallenge(AuthenticatorInfoColumns.readDescription(cursor));
		record.setRegion(AuthenticatorInfoColumns.readIcon(cursor));
		
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return record;
	}

	/**
	 * Returns the key row whose selection matches the given value; no row, or more than one, gives
	 * null.
	 */
	public RegistrationRecord getKeyById(short sessionId) {
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		
		Cursor cursor = null;	
		try {
			setLockFile(false);
			String selection = decode("");
			// The short is appended as decimal text to the selection prefix.
			selection += sessionId;
			cursor = database.query("", null, selection, null, null, null, null);
			int count = cursor.getCount();
			if (count == 1) {
				cursor.moveToFirst();
				RegistrationRecord record = readKey(cursor);
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return record;
			} else {
				OnePassLogger.w(EMPTY, xorTransform(""), sessionId + decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));				
				return null;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}		
		finally {
			if (cursor != null) {
				cursor.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}	
	}
	
	/**
	 * Same single-match rule as getKeyById, with the name placed between prefix and suffix strings
	 * in the selection.
	 */
	public RegistrationRecord getKeyByName(String name) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + name);
		
		Cursor cursor = null;		
		try {
			setLockFile(false);
			String selection = xorTransform("");
			selection += name;
			selection += decode("");
			cursor = database.query("", null, selection, null, null, null, null);
			int count = cursor.getCount();
			if (count == 1) {
				cursor.moveToFirst();
				RegistrationRecord record = readKey(cursor);
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return record;
			} else {
				OnePassLogger.w(EMPTY, xorTransform(""), name + decode(""));
				setLockFile(true);
				return null;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}		
		finally {
			if (cursor != null) {
				cursor.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}		
	}

	/**
	 * Looks up one token row by two values; both must be non-null.
	 */
	public TokenRecord getEntry(String match1, String match2) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		Cursor c = null;
		if (match1 == null) {
			OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}
		if (match2 == null) {
			OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match1);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match2);
		try {
			setLockFile(false);
			String strSelection = xorTransform("") + match1 + decode("") +
					"" + xorTransform("") + match2 + decode("");
			c = database.query("", null, strSelection, null, null, null, null);
			int count = c.getCount();
			// Zero matches and more than one match both return null; only a unique match builds a
			// record.
			if (count == 0) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			} else if (count == 1) {
				TokenRecord entry = new TokenRecord();
				c.moveToFirst();
				entry.setUserName(TableColumns.readAaid(c));
				entry.setDeviceId(TableColumns.readCallerId(c));
				entry.setSessionToken(TableColumns.readPersonaId(c));
				entry.setPublicKey(TableColumns.readAppId(c));
				entry.setTransactionId(TableColumns.readKeyHandle(c));
				entry.setOrigin(TableColumns.readKeyId(c));
				entry.setCreatedAt(TableColumns.readTimestamp(c));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return entry;
			} else {
				OnePassLogger.w(EMPTY, xorTransform(""), decode("") +
						match1 + xorTransform("") + match2 + decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}
		finally {
			if (c != null) {
				c.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}
	
	/**
	 * Keeps the instance and its open handles and removes only the context; the next getInstance
	 * call puts a context back through updateContext. Until then, methods that reach setLockFile
	 * or the assets have no context to use.
	 */
	public static void clearInstance() {
		if (instance != null) {
			instance.detachContext();
		}
		
	}
	
   public void detachContext() {
	   OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
	   this.context = null;
	   OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
   }
	  
   // Compares the stored asset hash with the current one and stores the new hash on mismatch.
   private boolean checkAssetHash() {
	   // Compares the stored digest string with a fresh digest of the asset.
	   OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	   SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
	   String savedHash = prefs.getString("", "");
	   String currentHash = computeAssetDigest();
	   OnePassLogger.i(EMPTY, xorTransform(""), decode("") + savedHash);
	   OnePassLogger.i(EMPTY, xorTransform(""), decode("") + currentHash);
	   // On a mismatch, the new digest is stored before returning false, so a second call right
	   // afterwards returns true.
	   if (savedHash.equals(currentHash) != true) {
		   OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
		   SharedPreferences.Editor ed = prefs.edit();
		   ed.putString("", currentHash);
		   // commit writes synchronously, so the stored digest is in place before needsRebuild
		   // goes on.
		   ed.commit();
		   OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	   	   return false;
	   }
	   OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	   return true;
   }
   
   /**
    * Recomputes the asset digest and stores it under the same preference key that checkAssetHash
    * reads.
    */
   private void saveAssetHash() {
	   OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	   SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);	   
	   String currentHash = computeAssetDigest();
	   OnePassLogger.i(EMPTY, xorTransform(""), decode("") + currentHash);
	   SharedPreferences.Editor ed = prefs.edit();
	   ed.putString("", currentHash);
	   ed.commit();	   
	   OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
   }
   
   // Hex digest of the bundled database asset, or null if it cannot be read.
   public String computeAssetDigest() {
      // Streams the asset through a MessageDigest, then turns the digest bytes into lowercase hex.
      OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
	   byte[] out = null;
	   MessageDigest algorithm = null;
	   try {
		   InputStream is = this.context.getAssets().open(name);
		   int len = -1;
		   byte[] data = new byte[4096];
		   
		   // The digest algorithm name comes from xorTransform.
		   algorithm = MessageDigest.getInstance(xorTransform(""));
		   	   
		   // Reads until -1; a read of 0 bytes adds nothing to the digest and the loop continues.
		   while (true) {
			   len = is.read(data);
			   if (len > 0) {			   
				   algorithm.update(data, 0, len);
			   }
			   
			   if (len == -1)
				   break;
		   }
		   
		   is.close();
		   data = algorithm.digest();
		   out = data;
	   } catch (Exception e) {
		   OnePassLogger.e(EMPTY, decode(""), xorTransform("") + e.getMessage());
	   }
	   
	   // Any exception while opening, reading or hashing leaves out null, and the method returns
	   // null.
	   if (out == null) {
		   OnePassLogger.w(EMPTY, decode(""), xorTransform(""));		   
		   OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		   return null;
	   }
	   
	   StringBuffer md5Sb = new StringBuffer();
	   for (int i = 0; i < out.length; i++) {
		   // Adding 0x100 forces three hex digits, and dropping the first keeps two with a leading
		   // zero: 0x0a gives 266, "10a", then "0a"; the byte -1 gives 511, "1ff", then "ff".
		   md5Sb.append(Integer.toString((out[i] & 0xff) + 0x100, 16).substring(1));
	   }	   
	   String result = md5Sb.toString();
	   
	   OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
	  
	   return result;
   }

	/**
	 * Returns TableColumns.readKeyId values from rows matching a single-value selection, or null
	 * when none match.
	 */
	public String[] queryNames(String gets) {
	    OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + gets);

		Cursor cursor = null;
		try {
			setLockFile(false);
			String selection = "";
			selection +=  xorTransform("") +  gets + decode("");

			cursor = database.query("", null, selection, null, null, null, null);
			if(!cursor.moveToFirst()) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			}
			
			String[] results = null;
			results = new String[cursor.getCount()];
			int i = 0;
			do {
				results[i] = TableColumns.readKeyId(cursor);
				i++;
			} while (cursor.moveToNext());
			
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return results;
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}

	/**
	 * Returns the key handle from the one row that matches a four-part selection; no match, or
	 * more than one, gives null.
	 */
	public String queryValue4(String gets0, String match1, String get1, String match2) {
	    OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + gets0);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match1);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + get1);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match2);
		
		Cursor c = null;
		try {
			setLockFile(false);
			String strSelection = "";
	    	strSelection += 	xorTransform("") + gets0 + decode("") + 
	    			"" + 	xorTransform("") + match1+ decode("") +
	    			"" + 	xorTransform("") + get1 + decode("") + 
	    			"" + 	xorTransform("") + match2+ decode("");

	    	c = database.query("", null, strSelection, null, null, null, null);
	    	int count = c.getCount();
	    	if(count == 0) {
	    		OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
	    	} else if(count == 1) {
	    		c.moveToFirst();
				setLockFile(true);
				// The return expression is evaluated before the finally block closes the cursor,
				// so reading after the marker write still sees an open cursor.
				return TableColumns.readKeyHandle(c);
	    	} else {
	    		OnePassLogger.w(EMPTY, xorTransform(""), decode("") + match2 + xorTransform(""));
				setLockFile(true);
				return null;
	    	}
	    	
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, decode(""), xorTransform("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
			return null;
		}
		finally {
			if (c != null) {
				c.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}

	public String getDatabaseName() {
		return "";
	}

    /**
     * Same single-result rule as queryValue4, with a fifth value added to the selection.
     */
    public String queryField(String gets0, String match1, String get1, String match2, String match3) {
        OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + gets0);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match1);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + get1);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match2);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match3);

		Cursor c = null;
		try {
			setLockFile(false);
			String strSelection = "";
	    	strSelection += 	xorTransform("") + gets0 + decode("") + 
	    			"" + 	xorTransform("") + match1+ decode("") +
	    			"" + 	xorTransform("") + get1 + decode("") + 
	    			"" + 	xorTransform("") + match2+ decode("")+
	    			"" + 	xorTransform("") + match3+ decode("");

	    	c = database.query("", null, strSelection, null, null, null, null);
	    	int count = c.getCount();
	    	if(count == 0) {
	    		OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
	    	} else if(count == 1) {
	    		c.moveToFirst();
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return TableColumns.readKeyHandle(c);
	    	} else {
	    		OnePassLogger.w(EMPTY, xorTransform(""), decode("") + match1 + xorTransform("") + match3 + decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
	    	}    	
	   
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}
		finally {
			if (c != null) {
				c.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}
	/**
	 * Returns key handles from every row matching the four-part selection, rather than requiring a
	 * single row.
	 */
	public String[] queryFields(String gets0, String match1, String get1, String match2) {
	    OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + gets0);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match1);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + get1);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match2);
		
		Cursor c = null;
		try {
			setLockFile(false);
			String strSelection = "";
	    	strSelection += 	xorTransform("") + gets0 + decode("") + 
	    			"" + 	xorTransform("") + match1+ decode("") +
	    			"" + 	xorTransform("") + get1 + decode("") + 
	    			"" + 	xorTransform("") + match2+ decode("");

	    	c = database.query("", null, strSelection, null, null, null, null);
			if(!c.moveToFirst()) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			}
			
			String[] results = null;
			results = new String[c.getCount()];
			int i = 0;
			do {
				results[i] = TableColumns.readKeyHandle(c);
				i++;
			} while (c.moveToNext());
			
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return results;
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}
		finally {
			if (c != null) {
				c.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}

	/**
	 * Returns key handles from every row matching a single-value selection, or null when none
	 * match.
	 */
	public String[] queryKeyHandles(String gets) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + gets);

		Cursor cursor = null;
		try {
			setLockFile(false);
			String selection = xorTransform("") + gets + decode("");
			cursor = database.query("", null, selection, null, null, null, null);
			if(!cursor.moveToFirst()) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			}

			String[] results = new String[cursor.getCount()];
			int i = 0;
			do {
				results[i] = TableColumns.readKeyHandle(cursor);
				i++;
			} while (cursor.moveToNext());

			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return results;
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}
	
	/**
	 * Returns TableColumns.readKeyId values from rows matching a two-part selection; an empty
	 * result is logged at info level rather than as a warning.
	 */
	public String[] queryIds(String match1, String get1) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + match1);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + get1);
		
		Cursor c = null;
		try {
			setLockFile(false);
			String strSelection = "";
	    	strSelection += 	xorTransform("") + match1+ decode("") +
	    			"" + 	xorTransform("") + get1 + decode("");

	    	c = database.query("", null, strSelection, null, null, null, null);
			if(!c.moveToFirst()) {
				OnePassLogger.i(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			}
			
			String[] results = null;
			results = new String[c.getCount()];
			int i = 0;
			do {
				results[i] = TableColumns.readKeyId(c);
				i++;
			} while (c.moveToNext());
			
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return results;
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return null;
		}
		finally {
			if (c != null) {
				c.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}
	
	/**
	 * Returns the UV token blob of the single token row selected by the key handle; zero or
	 * several matches give null.
	 */
	public byte[] getTokenBlob(String keyHandle) {		
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + keyHandle);
		String strSelection = xorTransform("");
		strSelection += keyHandle;
		strSelection += decode("");
		
		Cursor cursor = null;	
		try {
			setLockFile(false);
			cursor = database.query("", null, strSelection, null, null, null, null);
			int count = cursor.getCount();
			if (count == 1) {
				cursor.moveToFirst();
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				// This path does not write the marker before returning; the finally block writes
				// it after the read.
				return TokenColumns.readUvToken(cursor);
			} else {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return null;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));			
			return null;
		}		
		finally {
			if (cursor != null) {
				cursor.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}

	/**
	 * Returns the ASM token bytes of the single row matching the caller's value; zero or several
	 * matches give null.
	 */
	public byte[] getBytes(String selection) {
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		OnePassLogger.i(EMPTY, decode(""), xorTransform("") + selection);
		String strSelection = decode("") + selection + xorTransform("");
		
		Cursor cursor = null;	
		try {
			setLockFile(false);
			cursor = database.query("", null, strSelection, null, null, null, null);
			int count = cursor.getCount();
			if (count == 1) {
				cursor.moveToFirst();
				setLockFile(true);
				OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
				return TokenColumns.readAsmToken(cursor);
			} else {
				OnePassLogger.w(EMPTY, decode(""), xorTransform(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
				return null;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, decode(""), xorTransform("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));			
			return null;
		}		
		finally {
			if (cursor != null) {
				cursor.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		}
	}

	// Reads the single status row; -1 when it is missing or unreadable.
	public short getStatus() {
		// Queries the whole status table and expects it to hold exactly one row.
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		
		Cursor cursor = null;	
		try {
			setLockFile(false);
			cursor = database.query("", null, null, null, null, null, null);
			int count = cursor.getCount();
			if (count == 1) {
				cursor.moveToFirst();
				setLockFile(true);
				return ConfigColumns.readAuthIndex(cursor);
			} else {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));				
				// -1 covers both an empty table and a table with more than one row.
				return -1;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return -1;
		}		
		finally {
			if (cursor != null) {
				cursor.close();
			}
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		}
	}

	/**
	 * Builds one key row from a RegistrationRecord and inserts it through the main handle;
	 * booleans are stored as the integers 1 and 0.
	 */
	public boolean insertKey(RegistrationRecord record) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		ContentValues values = new ContentValues();
		Integer falseValue = 0;
		setLockFile(false);
		values.put("", record.getName());
		values.put("", Short.valueOf(record.getFlags()));
		values.put("", record.getSessionId());
		boolean verified = record.isVerified();
		Integer trueValue = 1;
		if (verified) {
			values.put("", trueValue);
		} else {
			values.put("", falseValue);
		}
		if (record.isActive()) {
			values.put("", trueValue);
		} else {
			values.put("", falseValue);
		}
		values.put("", record.getUserId());
		values.put("", Short.valueOf(record.getAuthStatus()));
		values.put("", record.getDeviceName());
		// The level is widened to Integer, the opposite of the narrowing to short in readKey.
		values.put("", Integer.valueOf(record.getLevel()));
		values.put("", Short.valueOf(record.getCounter()));
		values.put("", Short.valueOf(record.getPriority()));
		values.put("", Integer.valueOf(record.getTimestamp()));
		if (record.isEnabled()) {
			values.put("", trueValue);
		} else {
			values.put("", falseValue);
		}
		if (record.isLocked()) {
			values.put("", trueValue);
		} else {
			values.put("", falseValue);
		}
		values.put("", record.getClientId());
		// The retry count is cast to short before it is stored.
		values.put("", Short.valueOf((short) record.getRetryCount()));
		values.put("", record.getAttestationId());
		values.put("", record.getPublicKeyId());
		values.put("", record.getKeyLabel());
		values.put("", record.getChallenge());
		values.put("", record.getRegion());
		try {
			// Constraint violations come as exceptions from insertOrThrow and are caught below, so
			// both failure paths return false.
			if (database.insertOrThrow("", null, values) == -1) {
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return true;
	}

	/**
	 * Inserts one token row through the main handle, unlike insertEntries, which writes to
	 * backupDatabase.
	 */
	public boolean insertEntry(TokenRecord entry) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		ContentValues values = new ContentValues();
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + entry.toString());
		setLockFile(false);
		values.put("", entry.getUserName());
		values.put("", entry.getDeviceId());
		values.put("", entry.getSessionToken());
		values.put("", entry.getPublicKey());
		values.put("", entry.getTransactionId());
		values.put("", entry.getOrigin());
		values.put("", Long.valueOf(entry.getCreatedAt()));
		try {
			if (database.insertOrThrow("", null, values) == -1) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return true;
	}

	// Inserts one token row with the default value for every allowed key.
	public boolean insertDefaultTokens() {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		ContentValues values = new ContentValues();
		// getAllKeys writes its own marker bracket before this method's setLockFile(false) runs.
		RegistrationRecord[] records = getAllKeys();
		setLockFile(false);
		// The same ContentValues object is refilled on each pass; rows inserted before a failure
		// stay in the table.
		for (int i = 0; i < records.length; i++) {
			values.put("", records[i].getName());
			// A fresh value from TokenColumns.generateToken is stored for each key.
			values.put("", TokenColumns.generateToken());
			try {
				if (database.insertOrThrow("", null, values) == -1) {
					setLockFile(true);
					OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
					return false;
				}
			} catch (Exception e) {
				OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			}
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return true;
	}

	/**
	 * Marks the active transaction so that endTransaction commits it; outside a transaction it
	 * does nothing.
	 */
	public void setTransactionSuccessful() {
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		setLockFile(false);
		OnePassLogger.i(EMPTY, decode(""), xorTransform("") + database.inTransaction());
		if (database.inTransaction()) {
			database.setTransactionSuccessful();
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
	}

	/**
	 * Sets a short column on the row matched by key; success requires exactly one changed row.
	 */
	public boolean updateShortField(String key, short value) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + key);
		try {
			ContentValues values = new ContentValues();
			setLockFile(false);
			String where = xorTransform("") + key + decode("");
			values.put("", Short.valueOf(value));
			if (database.update("", values, where, null) != 1) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return true;
	}

	/**
	 * The null where clause covers every row in the table, so success requires the table to hold
	 * exactly one row; with two rows, both would change and the method would still return false.
	 */
	public boolean setStatus(short value) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		try {
			ContentValues values = new ContentValues();
			setLockFile(false);
			values.put("", Short.valueOf(value));
			if (database.update("", values, null, null) != 1) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return true;
	}

	/**
	 * Same one-row rule as updateShortField, for a byte array value.
	 */
	public boolean updateBlobField(String key, byte[] value) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + key);
		try {
			ContentValues values = new ContentValues();
			setLockFile(false);
			String where = xorTransform("") + key + decode("");
			values.put("", value);
			if (database.update("", values, where, null) != 1) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return true;
	}

	/**
	 * Same one-row rule, for a text value; the marker is written before the try, so it covers the
	 * clause building as well.
	 */
	public boolean updateTextField(String key, String value) {
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + key);
		OnePassLogger.i(EMPTY, xorTransform(""), decode("") + value);
		ContentValues values = new ContentValues();
		setLockFile(false);
		try {
			String where = xorTransform("") + key + decode("");
			values.put("", value);
			if (database.update("", values, where, null) != 1) {
				OnePassLogger.w(EMPTY, xorTransform(""), decode(""));
				setLockFile(true);
				OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
				return false;
			}
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, xorTransform(""), decode("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
			return false;
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, xorTransform(""), decode(""));
		return true;
	}

	/**
	 * Deletes rows matching the key after a null check; like the other deletes, it returns true
	 * whether or not any row matched.
	 */
	public boolean deleteEntry(String key) {
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		if (key == null) {
			OnePassLogger.w(EMPTY, decode(""), xorTransform(""));
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
			return false;
		}
		OnePassLogger.i(EMPTY, decode(""), xorTransform("") + key);
		setLockFile(false);
		try {
			String where = decode("") + key + xorTransform("");
			database.delete("", where, null);
		} catch (Exception e) {
			OnePassLogger.e(EMPTY, decode(""), xorTransform("") + e.getMessage());
			setLockFile(true);
			OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
			return false;
		}
		setLockFile(true);
		OnePassLogger.d(EMPTY, decode(""), xorTransform(""));
		return true;
	}

}
