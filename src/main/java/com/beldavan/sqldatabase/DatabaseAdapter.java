/*
 * Wraps one writable SQLite database and offers insert, update and read methods for seven game
 * tables: scores, the player, items, collections, coins, stages and enemies. open() must run
 * first, because it creates the helper and fills the database field that every other method uses;
 * close() then closes through that helper. Each table follows the same path: a private builder
 * turns arguments into ContentValues keyed by DatabaseConstants column names, and a public insert
 * or update passes them to SQLiteDatabase. Read methods return a live Cursor over SELECT *, which
 * the caller owns and must close. The player table is addressed as the single row player_id 1.
 */
package com.beldavan.sqldatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAdapter {
	/**
	 * Kept from the constructor so open() can build the helper later; the constructor itself opens
	 * nothing.
	 */
	private Context context = null;
	private DatabaseOpenHelper dbHelper;
	/**
	 * Null until open() runs, so calling any query, insert or update before that throws
	 * NullPointerException.
	 */
	private SQLiteDatabase database;
	
	public DatabaseAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Returns this so a caller can write new DatabaseAdapter(context).open() in one expression.
	 * getWritableDatabase can throw SQLiteException, a subclass of SQLException, when the database
	 * cannot be opened for writing.
	 */
	public DatabaseAdapter open()throws SQLException{
		dbHelper = new DatabaseOpenHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Needs open() to have run, or dbHelper is still null. The database field keeps its handle, so
	 * open() must be called again before further queries.
	 */
	public void close(){
		dbHelper.close();
	}		

//================================================================ Score Param	
	private ContentValues createScoreContentValues(String name, float point, int level, String date, String country){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SCORE_NAME, name);
		values.put(DatabaseConstants.COL_SCORE_POINT, point);
		values.put(DatabaseConstants.COL_SCORE_LEVEL, level);
		values.put(DatabaseConstants.COL_SCORE_DATE, date);
		values.put(DatabaseConstants.COL_SCORE_COUNTRY, country);
		return values;
	}
	/**
	 * Only the exact empty string is replaced by "Player"; a name of spaces is stored as given,
	 * and a null name throws NullPointerException. Returns the new row id, or -1 when
	 * SQLiteDatabase.insert fails.
	 */
	public long addScore(String name, float point, int level, String date, String country){
		String n = "Player";
		if(!name.equalsIgnoreCase(""))
			n = name;
		ContentValues cv = createScoreContentValues(n, point, level, date, country);
		return database.insert(DatabaseConstants.TBL_SCORE, null, cv);
	}
	public Cursor getAllScore(){
		// Highest score_point first; rows with equal points come back in no defined order.
		Cursor cur = database.rawQuery("SELECT * FROM "+DatabaseConstants.TBL_SCORE+" ORDER BY "+DatabaseConstants.COL_SCORE_POINT+" desc ", null);
		return cur;
	}
	public Cursor getNewScore(){
		// Same rows as getAllScore, ordered by the date column descending instead of by points.
		Cursor cur = database.rawQuery("SELECT * FROM "+DatabaseConstants.TBL_SCORE+" ORDER BY "+DatabaseConstants.COL_SCORE_DATE+" desc ", null);
		return cur;
	}
//================================================================ Player Param
	private ContentValues createPlayerContentValues(String name, int level, int exp, int life, int power, int defense, String item1, String item2){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_PLAYER_NAME, name);
		values.put(DatabaseConstants.COL_PLAYER_LEVEL, level);
		values.put(DatabaseConstants.COL_PLAYER_EXP, exp);
		values.put(DatabaseConstants.COL_PLAYER_LIFE, life);
		values.put(DatabaseConstants.COL_PLAYER_POWER, power);
		values.put(DatabaseConstants.COL_PLAYER_DEFENSE, defense);
		values.put(DatabaseConstants.COL_PLAYER_ITEM1, item1);
		values.put(DatabaseConstants.COL_PLAYER_ITEM2, item2);
		return values;
	}	
	public long insertPlayerParam(String name, int level, int exp, int life, int power, int defense, String item1, String item2){
		ContentValues cv = createPlayerContentValues(name, level, exp, life, power, defense, item1, item2);
		return database.insert(DatabaseConstants.TBL_PLAYER, null, cv);
	}
	/**
	 * Changes only the name: it reads the other fields from the first row of the player table,
	 * then writes them back with the new name to player_id 1. If the table is empty it first
	 * inserts a default row (level, exp and stats 0, items item1_1 and item2_1) and then runs the
	 * update. Returns the number of rows updated.
	 */
	public long updatePlayerParam(String name){
		int level=0, exp=0, life=0, power=0, defense=0;
		String item1 = "item1_1", item2 = "item2_1";
		final Cursor cur = getPlayerParam();
		// On an empty cursor moveToFirst returns false, and the count check sends control to the
		// else branch.
		cur.moveToFirst();
		if(cur.getCount()>0){
			// Numeric columns are read as strings and parsed, so a stored value that is not an
			// integer string throws NumberFormatException.
			level = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_LEVEL));
			exp = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_EXP));
			life = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_LIFE));
			power = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_POWER));
			defense = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_DEFENSE));
			item1 = cur.getString(DatabaseConstants.PLAYER_ITEM1);
			item2 = cur.getString(DatabaseConstants.PLAYER_ITEM2);
		}else
			insertPlayerParam("Player", 0, 0, life, power, defense, item1, item2);
		cur.close();
		ContentValues cv = createPlayerContentValues(name, level, exp, life, power, defense, item1, item2);
		return database.update(DatabaseConstants.TBL_PLAYER, cv, DatabaseConstants.COL_PLAYER_ID+" = 1", null);
	}
	/**
	 * Same read, merge and write as the name overload, but level and exp come from the caller.
	 * Example: a row with life 5 and power 2, called with (3, 40), becomes level 3 and exp 40,
	 * with life 5 and power 2 kept.
	 */
	public long updatePlayerParam(int level, int exp){
		String name = "Player", item1 = "item1_1", item2 = "item2_1";
		int life=0, power=0, defense=0;
		final Cursor cur = getPlayerParam();
		cur.moveToFirst();
		if(cur.getCount()>0){
			name = cur.getString(DatabaseConstants.PLAYER_NAME);
			life = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_LIFE));
			power = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_POWER));
			defense = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_DEFENSE));
			item1 = cur.getString(DatabaseConstants.PLAYER_ITEM1);
			item2 = cur.getString(DatabaseConstants.PLAYER_ITEM2);
		}else
			insertPlayerParam("Player", 0, 0, life, power, defense, item1, item2);
		cur.close();
		ContentValues cv = createPlayerContentValues(name, level, exp, life, power, defense, item1, item2);
		return database.update(DatabaseConstants.TBL_PLAYER, cv, DatabaseConstants.COL_PLAYER_ID+" = 1", null);
	}
	/**
	 * Replaces only the two item columns; name, level, exp and stats come from the first stored
	 * row. On an empty table the default row inserted here already carries the caller's items.
	 */
	public long updatePlayerParam(String item1, String item2){
		String name = "Player";
		int level=0, exp=0, life=0, power=0, defense=0;
		final Cursor cur = getPlayerParam();
		cur.moveToFirst();
		if(cur.getCount()>0){
			name = cur.getString(DatabaseConstants.PLAYER_NAME);
			level = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_LEVEL));
			exp = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_EXP));
			life = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_LIFE));
			power = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_POWER));
			defense = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_DEFENSE));
		}else
			insertPlayerParam("Player", 0, 0, life, power, defense, item1, item2);
		cur.close();
		ContentValues cv = createPlayerContentValues(name, level, exp, life, power, defense, item1, item2);
		return database.update(DatabaseConstants.TBL_PLAYER, cv, DatabaseConstants.COL_PLAYER_ID+" = 1", null);
	}
	/**
	 * Overwrites every column of player_id 1 without reading first; if no row has that id, nothing
	 * changes and 0 is returned.
	 */
	public long updatePlayerParam(String name, int level, int exp, int life, int power, int defense, String item1, String item2){
		ContentValues cv = createPlayerContentValues(name, level, exp, life, power, defense, item1, item2);
		return database.update(DatabaseConstants.TBL_PLAYER, cv, DatabaseConstants.COL_PLAYER_ID+" = 1", null);
	}
	
	public Cursor getPlayerParam(){
		// No WHERE or ORDER BY, so the update overloads read whichever row SQLite returns first,
		// while they always write to player_id 1.
		Cursor cur = database.rawQuery("SELECT * FROM "+DatabaseConstants.TBL_PLAYER, null);
		return cur;
	}
//==================================================================== Item
	private ContentValues createItemContentValues(String name, int quantity){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_ITEM_NAME, name);
		values.put(DatabaseConstants.COL_ITEM_QUANTITY, quantity);
		return values;
	}
	public long insertItemParam(String name, int quantity){
		ContentValues cv = createItemContentValues(name, quantity);
		return database.insert(DatabaseConstants.TBL_ITEM, null, cv);
	}
	/**
	 * Matches rows by name through a bound argument and rewrites name and quantity. A name with no
	 * row updates nothing and returns 0; it does not insert.
	 */
	public long updateItemParam(String name, int quantity){
		ContentValues cv = createItemContentValues(name, quantity);
		return database.update(DatabaseConstants.TBL_ITEM, cv, DatabaseConstants.COL_ITEM_NAME+"=?", new String[]{name});
	}
	public long updateItemParam(int id, String name, int quantity){
		ContentValues cv = createItemContentValues(name, quantity);
		// Matches by id instead, so the stored name can be changed through this overload.
		return database.update(DatabaseConstants.TBL_ITEM, cv, DatabaseConstants.COL_ITEM_ID+" = "+id, null);
	}
	public Cursor getItemParam(){
		Cursor cur = database.rawQuery("SELECT * FROM "+DatabaseConstants.TBL_ITEM, null);
		return cur;
	}
//=================================================================== Collection
	private ContentValues createCollectionContentValues(String name, int quantity){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_COLLECTION_NAME, name);
		values.put(DatabaseConstants.COL_COLLECTION_MODE, quantity);
		return values;
	}
	public long insertCollectionParam(String name, int mode){
		ContentValues cv = createCollectionContentValues(name, mode);
		return database.insert(DatabaseConstants.TBL_COLLECTION, null, cv);
	}
	public long updateCollectionParam(String name, int quantity){
		ContentValues cv = createCollectionContentValues(name, quantity);
		return database.update(DatabaseConstants.TBL_COLLECTION, cv, DatabaseConstants.COL_COLLECTION_NAME+"=?", new String[]{name});
	}
	public long updateCollectionParam(int id, String name, int quantity){
		ContentValues cv = createCollectionContentValues(name, quantity);
		return database.update(DatabaseConstants.TBL_COLLECTION, cv, DatabaseConstants.COL_COLLECTION_ID+" = "+id, null);
	}
	public Cursor getCollectionParam(){
		Cursor cur = database.rawQuery("SELECT * FROM "+DatabaseConstants.TBL_COLLECTION, null);
		return cur;
	}
//========================================================================= coin
	private ContentValues createCoinContentValues(String name, int quantity){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_COIN_NAME, name);
		values.put(DatabaseConstants.COL_COIN_QUANTITY, quantity);
		return values;
	}
	public long insertCoinParam(String name, int quantity){
		ContentValues cv = createCoinContentValues(name, quantity);
		return database.insert(DatabaseConstants.TBL_COIN, null, cv);
	}
	public long updateCoinParam(String name, int quantity){
		ContentValues cv = createCoinContentValues(name, quantity);
		return database.update(DatabaseConstants.TBL_COIN, cv, DatabaseConstants.COL_COIN_NAME+"=?", new String[]{String.valueOf(name)});
	}
	public long updateCoinParam(int id, String name, int quantity){
		ContentValues cv = createCoinContentValues(name, quantity);
		// Matches coin_id through a bound argument built from the int.
		return database.update(DatabaseConstants.TBL_COIN, cv, DatabaseConstants.COL_COIN_ID+"=?", new String[]{String.valueOf(id)});
	}
	public Cursor getCoinParam(){
		Cursor cur = database.rawQuery("SELECT * FROM "+DatabaseConstants.TBL_COIN, null);
		return cur;
	}
//========================================================================== Stage
	private ContentValues createStageContentValues(String name, int mode){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_STAGE_NAME, name);
		values.put(DatabaseConstants.COL_STAGE_MODE, mode);
		return values;
	}
	public long insertStageParam(String name, int mode){
		ContentValues cv = createStageContentValues(name, mode);
		return database.insert(DatabaseConstants.TBL_STAGE, null, cv);
	}
	public long updateStageParam(String name, int mode){
		ContentValues cv = createStageContentValues(name, mode);
		return database.update(DatabaseConstants.TBL_STAGE, cv, DatabaseConstants.COL_STAGE_NAME+"=?", new String[]{name});
	}
	/**
	 * The third argument is written to the stage_mode column.
	 */
	public long updateStageParam(int id, String name, int stage){
		ContentValues cv = createStageContentValues(name, stage);
		return database.update(DatabaseConstants.TBL_STAGE, cv, DatabaseConstants.COL_STAGE_ID+" = "+id, null);
	}
	public Cursor getStageParam(){
		Cursor cur = database.rawQuery("SELECT * FROM "+DatabaseConstants.TBL_STAGE, null);
		return cur;
	}
//========================================================================== Enemy
	private ContentValues createEnemyContentValues(String name, int exp, int level, int life, int power, int defense, int speed){
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_ENEMY_NAME, name);
		values.put(DatabaseConstants.COL_ENEMY_EXP, exp);
		values.put(DatabaseConstants.COL_ENEMY_LEVEL, level);
		values.put(DatabaseConstants.COL_ENEMY_LIFE, life);
		values.put(DatabaseConstants.COL_ENEMY_POWER, power);
		values.put(DatabaseConstants.COL_ENEMY_DEFENSE, defense);
		values.put(DatabaseConstants.COL_ENEMY_SPEED, speed);
		return values;
	}
	public long insertEnemyParam(String name, int exp, int level, int life, int power, int defense, int speed){
		ContentValues cv = createEnemyContentValues(name, exp, level, life, power, defense, speed);
		return database.insert(DatabaseConstants.TBL_ENEMY, null, cv);
	}
	/**
	 * Walks the enemy rows for the first whose name equals name ignoring case, copies its stats,
	 * then writes name and those stats to the rows the SQL = comparison matches. When no row
	 * matches in the scan, all six stats stay 0.
	 */
	public long updateEnemyParam(String name){
		int exp=0, level=0, life=0, power=0, defense=0, speed=0;
		final Cursor cur = getEnemyParam();
		cur.moveToFirst();
		// The counter limits the scan to getCount rows. The cursor advances only in the else
		// branch, and break leaves it on the matching row.
		for(int i=0; i<cur.getCount(); i++){
			if(cur.getString(DatabaseConstants.ENEMY_NAME).equalsIgnoreCase(name)){
				exp = Integer.parseInt(cur.getString(DatabaseConstants.ENEMY_EXP));
				level = Integer.parseInt(cur.getString(DatabaseConstants.ENEMY_LEVEL));
				life = Integer.parseInt(cur.getString(DatabaseConstants.ENEMY_LIFE));
				power = Integer.parseInt(cur.getString(DatabaseConstants.ENEMY_POWER));
				defense = Integer.parseInt(cur.getString(DatabaseConstants.ENEMY_DEFENSE));
				speed = Integer.parseInt(cur.getString(DatabaseConstants.ENEMY_SPEED));
				 break;
			}else{
				cur.moveToNext();
			}
		}
		cur.close();
		ContentValues cv = createEnemyContentValues(name, exp, level, life, power, defense, speed);
		return database.update(DatabaseConstants.TBL_ENEMY, cv, DatabaseConstants.COL_ENEMY_NAME+"=?", new String[]{String.valueOf(name)});
	}
	/**
	 * Overwrites every column of the rows whose name matches; nothing is inserted when none does.
	 */
	public long updateEnemyParam(String name, int exp, int level, int life, int power, int defense, int speed){
		ContentValues cv = createEnemyContentValues(name, exp, level, life, power, defense, speed);
		return database.update(DatabaseConstants.TBL_ENEMY, cv, DatabaseConstants.COL_ENEMY_NAME+"=?", new String[]{String.valueOf(name)});
	}
	public Cursor getEnemyParam(){
		Cursor cur = database.rawQuery("SELECT * FROM " + DatabaseConstants.TBL_ENEMY, null);
		return cur;
	}
	
}
