/*
 * Owns the StudyApplication.db SQLite file at version 1, whose single created table
 * LaunchedApplication caches app listings. onCreate builds that table, and onUpgrade drops and
 * rebuilds it, losing all cached rows. getDatabase opens a writable handle and remembers it in a
 * field, so getAllApplications can close it once its read finishes. Other callers close it through
 * the helper.
 */
package com.selvavan.BirdShooter.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvavan.BirdShooter.services.ApplicationInformation;

import java.util.ArrayList;
import java.util.List;

public class StudyAppSqliteDatabase extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "StudyApplication.db";

	public static final String CONTACTS_TABLE_NAME = "contacts";
	public static final String CONTACTS_COLUMN_ID = "id";
	public static final String CONTACTS_COLUMN_NAME = "name";
	public static final String CONTACTS_COLUMN_EMAIL = "email";
	public static final String CONTACTS_COLUMN_STREET = "street";
	public static final String CONTACTS_COLUMN_CITY = "place";
	public static final String CONTACTS_COLUMN_PHONE = "phone";

	/**
	 * Holds the last handle returned by getDatabase. It is closed after each getAllApplications
	 * call, so get a fresh one through getDatabase instead of reusing it.
	 */
	SQLiteDatabase database;

	public StudyAppSqliteDatabase(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE IF NOT EXISTS LaunchedApplication(ID NUMBER,NAME VARCHAR,LOGOPATH VARCHAR,LOGOIMAGE BLOB,URL VARCHAR,ISPUBLISHED NUMBER,DESC VARCHAR);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.execSQL("DROP TABLE IF EXISTS LaunchedApplication");
		
		onCreate(db);

	}

	public SQLiteDatabase getDatabase() {

		database = this.getWritableDatabase();

		return database;

	}
	public List<ApplicationInformation> getAllApplications() {
	 

		List<ApplicationInformation> appInfoList = null;
		Cursor cursor=null;
		try {
			// Rows whose id is 2 are left out. The column order here sets the cursor indices 0 to
			// 5 used below, and ispublished is not selected, so setPublished is never called on
			// these objects.
			String query = "Select id,name,logopath,logoimage,url,desc from LaunchedApplication where id != '2'";
			cursor = this.getDatabase().rawQuery(query,null);
				
			// If there are no rows or any exception occurs, the result stays null rather than
			// becoming an empty list, and callers treat that as an empty cache.
			if(cursor!=null && cursor.getCount()>0)
			{
				appInfoList = new ArrayList<ApplicationInformation>();
				
				cursor.moveToFirst();

				while (cursor.isAfterLast() == false) {
					ApplicationInformation appInfo = new ApplicationInformation();
					appInfo.setId(cursor.getInt(0));
					appInfo.setName(cursor.getString(1));
					appInfo.setLogo_path(cursor.getString(2));
					appInfo.setLogo_path_image(cursor.getBlob(3));
					appInfo.setGoogle_play_url(cursor.getString(4));
					appInfo.setDesc(cursor.getString(5));
					
					appInfoList.add(appInfo);
					cursor.moveToNext();
				}
			}
				
		} catch (Exception e) {
			
			System.out.println("Exception "+e.getMessage());

		}
		
		finally
		{
			if(cursor!=null)
				cursor.close();
			
			if(database!=null)
				database.close();
		}

		return appInfoList;
	}
}
