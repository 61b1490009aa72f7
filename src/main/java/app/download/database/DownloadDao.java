/*
 * Stores DownloadInfo records in a SQLite table opened through DownloadOpenHelper, and looks rows
 * up using the download URL (or a caller-supplied key) as the only selection argument. Each public
 * operation takes the static sLock and reopens the database if an earlier call closed it. It then
 * does its work inside a transaction, and finally ends the transaction and closes the database, so
 * every call opens it again. insert acts as an upsert: it patches an existing row with the
 * non-empty fields, or writes the full row built by putData. query reads every row back into
 * DownloadInfo objects, and the clear and update methods delete or patch rows. query prints
 * exceptions, while the other operations ignore them, so a failure shows up only as an unchanged
 * table.
 */
package app.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import decoder.StringDecoder;

public class DownloadDao {

	public static final String TABLE = "download";
	public static final String PATH = "path";
	public static final String TYPE = "type";
	public static final String NAME = "name";
	public static final String STATUS = "status";
	public static final String PACKAGE  = "pkg";
	public static final String SIZE = "size";
	public static final String DOWNLOAD_URL = "url";
	/**
	 * The projection for insert's lookup and for query holds seven names, with the URL first and
	 * the package last. query reads values by name through getColumnIndex rather than by position,
	 * so a new column must be added here, in putData and in query.
	 */
	public static  final String [] COLUMNS = {DOWNLOAD_URL,
			StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""), PACKAGE};
	private SQLiteDatabase db;
	/**
	 * This lock is static, so calls from separate DownloadDao instances are serialized too; the
	 * zero-length array only serves as a monitor.
	 */
	public static final byte[] sLock = new byte[0];
	private DownloadOpenHelper mDatabaseHelper;
	private Context mContext;

	/**
	 * The database is opened here, but the first operation closes it, and every later call reopens
	 * it through mDatabaseHelper.
	 */
	public DownloadDao(Context context) {
		mContext = context;
		mDatabaseHelper = new DownloadOpenHelper(mContext);
		db = mDatabaseHelper.getWritableDatabase();
	}
	
	/**
	 * Builds a complete row that includes null or empty fields, unlike the update paths, which
	 * skip them; returns null when info is null.
	 */
	public ContentValues putData(DownloadInfo info){
		if (info == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put(DOWNLOAD_URL, info.getUrl());
		values.put(StringDecoder.decodePayload(""),info.getType());
	
		values.put(StringDecoder.decodePayload(""),info.getName());
		values.put(StringDecoder.decodePayload(""),info.getSize());
		values.put(StringDecoder.decodePayload(""),info.getStatus());
		values.put(StringDecoder.decodePayload(""),info.getPath());
		values.put(PACKAGE, info.getPackageName());
		return values;
	}

	// 插入数据库
	public void insert(DownloadInfo info) {
		if (info == null){
			return;
		}
		try {
			synchronized (sLock) {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String selection = StringDecoder.decodePayload("");
				String[] selectionArgs = new String[] { info.getUrl() };
				Cursor cursor = db.query(StringDecoder.decodePayload(""),COLUMNS, selection,
						selectionArgs, null, null, null);
				// A non-zero count means a row already exists for this URL, so it is patched
				// instead of inserted and the table does not gain a second row.
				if (cursor.getCount() > 0) {
						ContentValues values = new ContentValues();
						// Only non-empty fields are copied, and name is never written on this
						// path. An info holding just a URL and a status therefore yields a single
						// value and leaves the stored size, type, package and path intact.
						if (!TextUtils.isEmpty(info.getStatus()))values.put(StringDecoder.decodePayload(""), info.getStatus());
						if (!TextUtils.isEmpty(info.getSize()) && !"".equals(info.getSize()))values.put(StringDecoder.decodePayload(""), info.getSize());
						if (!TextUtils.isEmpty(info.getType())) values.put(StringDecoder.decodePayload(""), info.getType());
						if (!TextUtils.isEmpty(info.getPackageName())) values.put(PACKAGE, info.getPackageName());
						if (!TextUtils.isEmpty(info.getPath())) values.put(StringDecoder.decodePayload(""), info.getPath());
						db.update(StringDecoder.decodePayload(""),values, StringDecoder.decodePayload(""),
								new String[] { info.getUrl() });
				}else {
					ContentValues values = putData(info);
					// When no row matches, the full putData row is written.
					db.replace(StringDecoder.decodePayload(""), null, values);

				}
				cursor.close();
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
		}finally{
			// Runs after an exception as well; because setTransactionSuccessful was not reached,
			// the transaction is rolled back before the database is closed.
			db.endTransaction();
			if (db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * 查询数据库
	 */
	public List<DownloadInfo> query() {

		synchronized (sLock) {
			List<DownloadInfo> downloadInfos = new ArrayList<>();
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				Cursor cursor = db.query(StringDecoder.decodePayload(""),COLUMNS, null, null,
						null, null, null);
				// On an empty table moveToFirst fails and isAfterLast is already true, so the loop
				// is skipped and an empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					DownloadInfo info = new DownloadInfo();
					info.setUrl(cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL)));
					info.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decodePayload(""))));
					info.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decodePayload(""))));
					info.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decodePayload(""))));
					info.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decodePayload(""))));
					info.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decodePayload(""))));
					info.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE)));
					// Inserting at index 0 reverses the order, so the last row the cursor returns
					// comes first in the list.
					downloadInfos.add(0,info);
					cursor.moveToNext();
				}
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
			// If an exception stops the loop partway, the rows read so far are still returned.
			return downloadInfos;
		}

	}

	/**
	 * 删除数据库中的记录
	 */
	public void clear(String downloadUrl) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String selection = StringDecoder.decodePayload("");
				String [] selectionArgs = new String[]{downloadUrl};
				// Deletes every row that matches the selection; this may be zero rows or several.
				db.delete(StringDecoder.decodePayload(""), selection, selectionArgs);
				db.setTransactionSuccessful();
			} catch (Exception e) {
			}finally{
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
	/**
	 * 清除表中所有数据
	 */
	public void clear() {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				// A null where clause deletes every row in the table.
				db.delete(StringDecoder.decodePayload(""), null, null);
				db.setTransactionSuccessful();
			} catch (Exception e) {
			}finally{
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	/**
	 * 更新数据库
	 */
	public void update(String types, DownloadInfo info) {

		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();
				// As in insert, only non-empty fields are written, and name is skipped. If all of
				// them are empty, the values stay empty, Android's update throws, and the
				// exception is swallowed, so the row is unchanged. A null info also ends in the
				// swallowed catch.
				if (!TextUtils.isEmpty(info.getStatus()))values.put(StringDecoder.decodePayload(""),info.getStatus());
				if (!TextUtils.isEmpty(info.getSize()) && !"".equals(info.getSize()))values.put(StringDecoder.decodePayload(""),info.getSize());
				if (!TextUtils.isEmpty(info.getType()))values.put(StringDecoder.decodePayload(""),info.getType());
				if (!TextUtils.isEmpty(info.getPackageName()))values.put(PACKAGE, info.getPackageName());
				if (!TextUtils.isEmpty(info.getPath()))values.put(StringDecoder.decodePayload(""),info.getPath());

				// Despite its name, types is the only selection argument for the rows to update.
				db.update(StringDecoder.decodePayload(""), values,StringDecoder.decodePayload(""),new String[] {types});
				db.setTransactionSuccessful();
			} catch (Exception e) {	
			}finally{
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}


	/**
	 * 更新数据库中的status
	 */
	public void updateStatus(String types, String status) {

		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();
				// A null status leaves the values empty, so update throws inside the try and
				// nothing changes.
				if (status != null)
					values.put(StringDecoder.decodePayload(""),status);
				db.update(StringDecoder.decodePayload(""), values,StringDecoder.decodePayload(""),new String[] { types });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			}finally{
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
	/**
	 * 更新数据库中的status 和 Size
	 */
	public void updateSize(String types, String status,String size) {

		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();
				if (status != null)
					values.put(StringDecoder.decodePayload(""),status);
				// status is written whenever it is non-null, even as an empty string, but size is
				// written only when it is non-empty. For example, updateSize(key, "", "") clears
				// the status and leaves the size as it was.
				if (!TextUtils.isEmpty(size)) values.put(StringDecoder.decodePayload(""), size);
				db.update(StringDecoder.decodePayload(""), values,StringDecoder.decodePayload(""),new String[] { types });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			}finally{
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
}
