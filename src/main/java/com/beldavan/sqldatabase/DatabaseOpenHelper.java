/*
 * Builds and resets the game's SQLite schema through SQLiteOpenHelper. When the database file does
 * not exist yet, onCreate runs the seven CREATE TABLE statements in order; when the stored version
 * is lower than DATABASE_VERSION, onUpgrade drops every table and creates it again empty, so saved
 * players, scores and items do not survive a version change.
 */
package com.beldavan.sqldatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the game's tables. The columns are declared in the order of the index constants in
 * DatabaseConstants, because the adapter reads every row by those indexes.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
	/**
	 * Fragment for each table's first column; it ends in a comma and space so the next column name
	 * follows directly, and AUTOINCREMENT keeps ids of deleted rows from being handed out again.
	 */
	private static final String ID = " INTEGER PRIMARY KEY AUTOINCREMENT, ";
	private static final String[] CREATE_TABLES = {
		"CREATE TABLE " + DatabaseConstants.TBL_SCORE + " (" + DatabaseConstants.COL_SCORE_ID + ID
			+ DatabaseConstants.COL_SCORE_NAME + " TEXT, " + DatabaseConstants.COL_SCORE_POINT + " INTEGER, "
			+ DatabaseConstants.COL_SCORE_LEVEL + " INTEGER, " + DatabaseConstants.COL_SCORE_DATE + " TEXT, "
			+ DatabaseConstants.COL_SCORE_COUNTRY + " TEXT)",
		"CREATE TABLE " + DatabaseConstants.TBL_PLAYER + " (" + DatabaseConstants.COL_PLAYER_ID + ID
			+ DatabaseConstants.COL_PLAYER_NAME + " TEXT, " + DatabaseConstants.COL_PLAYER_LEVEL + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_EXP + " INTEGER, " + DatabaseConstants.COL_PLAYER_LIFE + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_POWER + " INTEGER, " + DatabaseConstants.COL_PLAYER_DEFENSE + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_ITEM1 + " TEXT, " + DatabaseConstants.COL_PLAYER_ITEM2 + " TEXT)",
		"CREATE TABLE " + DatabaseConstants.TBL_ITEM + " (" + DatabaseConstants.COL_ITEM_ID + ID
			+ DatabaseConstants.COL_ITEM_NAME + " TEXT, " + DatabaseConstants.COL_ITEM_QUANTITY + " INTEGER)",
		"CREATE TABLE " + DatabaseConstants.TBL_COLLECTION + " (" + DatabaseConstants.COL_COLLECTION_ID + ID
			+ DatabaseConstants.COL_COLLECTION_NAME + " TEXT, " + DatabaseConstants.COL_COLLECTION_MODE + " INTEGER)",
		"CREATE TABLE " + DatabaseConstants.TBL_COIN + " (" + DatabaseConstants.COL_COIN_ID + ID
			+ DatabaseConstants.COL_COIN_NAME + " TEXT, " + DatabaseConstants.COL_COIN_QUANTITY + " INTEGER)",
		"CREATE TABLE " + DatabaseConstants.TBL_STAGE + " (" + DatabaseConstants.COL_STAGE_ID + ID
			+ DatabaseConstants.COL_STAGE_NAME + " TEXT, " + DatabaseConstants.COL_STAGE_MODE + " INTEGER)",
		"CREATE TABLE " + DatabaseConstants.TBL_ENEMY + " (" + DatabaseConstants.COL_ENEMY_ID + ID
			+ DatabaseConstants.COL_ENEMY_NAME + " TEXT, " + DatabaseConstants.COL_ENEMY_EXP + " INTEGER, "
			+ DatabaseConstants.COL_ENEMY_LEVEL + " INTEGER, " + DatabaseConstants.COL_ENEMY_LIFE + " INTEGER, "
			+ DatabaseConstants.COL_ENEMY_POWER + " INTEGER, " + DatabaseConstants.COL_ENEMY_DEFENSE + " INTEGER, "
			+ DatabaseConstants.COL_ENEMY_SPEED + " INTEGER)",
	};
	/**
	 * Must name the same tables as CREATE_TABLES: a table left out here would survive onUpgrade,
	 * and its CREATE TABLE, which has no IF NOT EXISTS, would then fail.
	 */
	private static final String[] TABLES = {
		DatabaseConstants.TBL_SCORE, DatabaseConstants.TBL_PLAYER, DatabaseConstants.TBL_ITEM,
		DatabaseConstants.TBL_COLLECTION, DatabaseConstants.TBL_COIN, DatabaseConstants.TBL_STAGE,
		DatabaseConstants.TBL_ENEMY,
	};

	public DatabaseOpenHelper(Context context) {
		// A null factory means the default cursors; the version number passed here is what
		// SQLiteOpenHelper compares with the file to decide whether to call onUpgrade.
		super(context, DatabaseConstants.DATABASE_NAME, null, DatabaseConstants.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs onCreate inside a transaction, so if one statement throws, none of
		// the tables are kept.
		for (String sql : CREATE_TABLES) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS lets the drop run even when a table is absent from an older file.
		for (String table : TABLES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		// Recreates every table empty, with the current column layout.
		onCreate(db);
	}
}
