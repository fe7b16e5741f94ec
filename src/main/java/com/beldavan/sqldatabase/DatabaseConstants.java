/*
 * Holds the database file name and version, the table names, and for each table its column names
 * plus the zero-based position of each column. DatabaseAdapter builds SQL and ContentValues from
 * the names and reads Cursor fields by the positions after SELECT *. Each position therefore has
 * to match the order in which the table's columns are created; reordering columns without updating
 * the numbers makes getString read the wrong field.
 */
package com.beldavan.sqldatabase;

public class DatabaseConstants {
	public static final String DATABASE_NAME = "db_game";
	public static final int DATABASE_VERSION = 1;
//Database Tables
	public static final String TBL_SCORE = "tbl_score";
	public static final String TBL_PLAYER = "tbl_player";
	public static final String TBL_ITEM = "tbl_item";
	public static final String TBL_COLLECTION = "tbl_collection";
	public static final String TBL_COIN = "tbl_coin";
	public static final String TBL_STAGE = "tbl_stage";
	public static final String TBL_ENEMY = "tbl_enemy";
	
//Table Columns
	public static final String COL_SCORE_ID = "score_id";
	public static final String COL_SCORE_NAME = "score_name";
	public static final String COL_SCORE_POINT = "score_point";
	public static final String COL_SCORE_LEVEL = "score_level";
	public static final String COL_SCORE_DATE = "score_date";
	public static final String COL_SCORE_COUNTRY = "score_country";
	/**
	 * In every table the id column sits at position 0 and the name column at 1, as the *_ID and
	 * *_NAME constants record.
	 */
	public static final int SCORE_ID = 0;
	public static final int SCORE_NAME = 1;
	public static final int SCORE_POINT = 2;
	public static final int SCORE_LEVEL = 3;
	public static final int SCORE_DATE = 4;
	public static final int SCORE_COUNTRY = 5;
	public static final String COL_PLAYER_ID = "player_id";
	public static final String COL_PLAYER_NAME = "player_name";
	public static final String COL_PLAYER_LEVEL = "player_level";
	public static final String COL_PLAYER_EXP = "player_exp";
	public static final String COL_PLAYER_LIFE = "player_life";
	public static final String COL_PLAYER_POWER = "player_power";
	public static final String COL_PLAYER_DEFENSE = "player_defense";
	public static final String COL_PLAYER_ITEM1 = "player_item1";
	public static final String COL_PLAYER_ITEM2 = "player_item2";	
	/**
	 * Read by the updatePlayerParam overloads; for example PLAYER_LIFE 4 means the fifth column,
	 * player_life.
	 */
	public static final int PLAYER_ID = 0;
	public static final int PLAYER_NAME = 1;
	public static final int PLAYER_LEVEL = 2;
	public static final int PLAYER_EXP = 3;
	public static final int PLAYER_LIFE = 4;
	public static final int PLAYER_POWER = 5;
	public static final int PLAYER_DEFENSE = 6;
	public static final int PLAYER_ITEM1 = 7;
	public static final int PLAYER_ITEM2 = 8;	
	public static final String COL_ITEM_ID = "item_id";
	public static final String COL_ITEM_NAME = "item_name";
	public static final String COL_ITEM_QUANTITY = "item_quantity";
	public static final int ITEM_ID = 0;
	public static final int ITEM_NAME = 1;
	public static final int ITEM_QUANTITY = 2;
	public static final String COL_COLLECTION_ID = "collection_id";
	public static final String COL_COLLECTION_NAME = "collection_name";
	/**
	 * This column receives the value that createCollectionContentValues calls quantity.
	 */
	public static final String COL_COLLECTION_MODE = "collection_mode";
	public static final int COLLECTION_ID = 0;
	public static final int COLLECTION_NAME = 1;
	public static final int COLLECTION_MODE = 2;
	
	public static final String COL_COIN_ID = "coin_id";
	public static final String COL_COIN_NAME = "coin_name";
	public static final String COL_COIN_QUANTITY = "coin_quantity";
	public static final int COIN_ID = 0;
	public static final int COIN_NAME = 1;
	public static final int COIN_QUANTITY = 2;
	public static final String COL_STAGE_ID = "stage_id";
	public static final String COL_STAGE_NAME = "stage_name";
	public static final String COL_STAGE_MODE = "stage_mode";
	public static final int STAGE_ID = 0;
	public static final int STAGE_NAME = 1;
	public static final int STAGE_MODE = 2;
	
	public static final String COL_ENEMY_ID = "enemy_id";
	public static final String COL_ENEMY_NAME = "enemy_name";
	public static final String COL_ENEMY_EXP = "enemy_exp";
	public static final String COL_ENEMY_LEVEL = "enemy_level";
	public static final String COL_ENEMY_LIFE = "enemy_life";
	public static final String COL_ENEMY_POWER = "enemy_power";
	public static final String COL_ENEMY_DEFENSE = "enemy_defense";
	public static final String COL_ENEMY_SPEED = "enemy_speed";
	/**
	 * Used by updateEnemyParam to read each row: ENEMY_NAME 1 for the match, then positions 2 to 7
	 * for exp through speed.
	 */
	public static final int ENEMY_ID = 0;
	public static final int ENEMY_NAME = 1;
	public static final int ENEMY_EXP = 2;
	public static final int ENEMY_LEVEL = 3;
	public static final int ENEMY_LIFE = 4;
	public static final int ENEMY_POWER = 5;
	public static final int ENEMY_DEFENSE = 6;
	public static final int ENEMY_SPEED = 7;
}
