/*
 * Creates and upgrades the SQLite database behind DownloadDao. The one-argument constructor that
 * DownloadDao uses supplies a fixed name, version 10 and the default cursor factory.
 */
package app.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import decoder.StringDecoder;

public class DownloadOpenHelper extends SQLiteOpenHelper{

	private static final int DATABASE_VERSION = 10;

	public DownloadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	public DownloadOpenHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}
	
	public DownloadOpenHelper(Context context, String name) {
		this(context, name, DATABASE_VERSION);
	}
	
	public DownloadOpenHelper(Context context){
		this(context, "");
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		String secondSql = StringDecoder.decodePayload("");
		// firstSql runs before secondSql, whatever the declaration order. If the first statement
		// fails, the second is skipped and the error is only printed.
		String firstSql = StringDecoder.decodePayload("");
		try {
			sqLiteDatabase.execSQL(firstSql);
		    sqLiteDatabase.execSQL(secondSql);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Runs when the stored version is below DATABASE_VERSION: it executes one statement, then
		// rebuilds the schema through onCreate.
		sqLiteDatabase.execSQL(StringDecoder.decodePayload(""));
		onCreate(sqLiteDatabase);
	}

}
