/*
 * Describes the log table: its name, column names, create statement, status and type codes, and a
 * row object. The cursor constructor fills only the columns its type flag uses. API rows therefore
 * leave privateLog empty, and private rows leave api, param and result empty.
 */
package com.zalrira.pushagent.daegubank.bean;

import android.database.Cursor;

public class Logs {
	
	public static final String TABLE_NAME = "TBL_LOGS";

	public static final String _ID = "_ID";// integer
	public static final String _DATE = "_DATE";
	public static final String _TIME = "_TIME";
	public static final String LOG_TYPE_FLAG = "LOG_TYPE_FLAG";
	public static final String API = "API";
	public static final String PARAM = "PARAM";
	public static final String RESULT = "RESULT";
	public static final String PRIVATELOG = "PRIVATELOG";

	public static final String START = "0";
	public static final String SUCCSESS = "1";
	public static final String FAIL = "2";
	public static final String STOP = "3";
	
	/**
	 * Values of LOG_TYPE_FLAG that decide which columns the cursor constructor reads.
	 */
	public static final String TYPE_A = "A";	// api
	public static final String TYPE_P = "P";	// private
	
	public static final String CREAT_LOGS = "CREATE TABLE "+ TABLE_NAME + "("
			+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ _DATE + " TEXT, " 
			+ _TIME + " TEXT, "
			+ LOG_TYPE_FLAG + " TEXT, " 
			+ API + " TEXT, "
			+ PARAM + " TEXT, "
			+ RESULT + " TEXT, " 
			+ PRIVATELOG + " TEXT );";
	public String date = "";
	public String time = "";
	/**
	 * Stays "-1" until the object is read from a cursor; the AUTOINCREMENT id is then read back as
	 * a string.
	 */
	public String id = "-1";
	public String logFlag = "";
	public String api = "";
	public String param = "";
	public String result = "";
	public String privateLog = "";
	
	public Logs() {
	}
	
	/**
	 * The cursor must already be positioned on a row. getColumnIndexOrThrow throws if a column is
	 * missing. A flag other than A or P leaves every field except id and logFlag at its default.
	 */
	public Logs(Cursor cursor) {
		id = cursor.getString(cursor.getColumnIndexOrThrow(_ID));
		logFlag = cursor.getString(cursor.getColumnIndexOrThrow(LOG_TYPE_FLAG));
		if(TYPE_A.equals(logFlag)) {
			date = cursor.getString(cursor.getColumnIndexOrThrow(_DATE));
			time = cursor.getString(cursor.getColumnIndexOrThrow(_TIME));
			api = cursor.getString(cursor.getColumnIndexOrThrow(API));
			param = cursor.getString(cursor.getColumnIndexOrThrow(PARAM));
			result = cursor.getString(cursor.getColumnIndexOrThrow(RESULT));	
		}
		else if(TYPE_P.equals(logFlag)) {
			date = cursor.getString(cursor.getColumnIndexOrThrow(_DATE));
			time = cursor.getString(cursor.getColumnIndexOrThrow(_TIME));
			privateLog = cursor.getString(cursor.getColumnIndexOrThrow(PRIVATELOG));
		}
	}
}
