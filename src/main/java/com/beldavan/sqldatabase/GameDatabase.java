/*
 * Seeds and updates the game's saved state through a shared static DatabaseAdapter: player stats,
 * item, collection and stage lock states, the coin total and enemy stats. InitDatabase queries
 * each table and inserts default rows only into tables that come back empty, so calling it again
 * on a filled database writes nothing. stageRerease and collectionRerease each scan one table and
 * set the row whose name matches the chosen number to RELEASE. Every method dereferences
 * dbAdapter, so it must be assigned before any of them runs.
 */
package com.beldavan.sqldatabase;

import android.database.Cursor;

import com.beldavan.gamemanager.Global;

/**
 * @brief 데이터베이스 Helper 클래스<br>
 * <li>데이터베이스 핸들링 담당<br>
 * */

public class GameDatabase {

  /**
   * Shared adapter used by every method here; it stays null until some caller assigns it, and each
   * method would throw a NullPointerException if run before that.
   */
  public static DatabaseAdapter dbAdapter;

  // 플레이어 기본 파라미터들
  public static final String DEFAULT_NAME = "Player";
  /**
   * Starting values for the single player row written when the player table is empty;
   * insertPlayerParam takes them in the order name, level, exp, life, power, defense, which
   * differs from the order declared here.
   */
  public static final int DEFAULT_PLAYER_EXP = 0;
  public static final int DEFAULT_PLAYER_LEVEL = 1;
  public static final int DEFAULT_PLAYER_LIFE = 10;
  public static final int DEFAULT_PLAYER_POWER = 1;
  public static final int DEFAULT_PLAYER_DEFENSE = 1;
  /**
   * Coin total stored under the COIN key when the coin table is empty.
   */
  public static final int DEFAULT_COIN = 200;

  /**
   * Integer lock states written into the item, collection and stage tables: 0 is locked, 1 is
   * released, and the two release methods only ever write RELEASE.
   */
  public static final int LOCK = 0;
  public static final int RELEASE = 1;

  /**
   * @brief 디비 등록 스테이지 데이터 명칭 명세
   * */
  public static final String STAGE1 = "stage1";
  /**
   * Row keys for the stage table; stageRerease maps its number argument 1 to 12 onto these, so
   * stage 5 selects STAGE5.
   */
  public static final String STAGE2 = "stage2";
  public static final String STAGE3 = "stage3";
  public static final String STAGE4 = "stage4";
  public static final String STAGE5 = "stage5";
  public static final String STAGE6 = "stage6";
  public static final String STAGE7 = "stage7";
  public static final String STAGE8 = "stage8";
  public static final String STAGE9 = "stage9";
  public static final String STAGE10 = "stage10";
  public static final String STAGE11 = "stage11";
  public static final String STAGE12 = "stage12";

  /**
   * Row keys for the collection table; collectionRerease maps its number argument 1 to 12 onto
   * these in the same way.
   */
  public static final String COLLECTION1_1 = "collection1_1";
  public static final String COLLECTION1_2 = "collection1_2";
  public static final String COLLECTION1_3 = "collection1_3";
  public static final String COLLECTION1_4 = "collection1_4";
  public static final String COLLECTION1_5 = "collection1_5";
  public static final String COLLECTION1_6 = "collection1_6";
  public static final String COLLECTION1_7 = "collection1_7";
  public static final String COLLECTION1_8 = "collection1_8";
  public static final String COLLECTION1_9 = "collection1_9";
  public static final String COLLECTION1_10 = "collection1_10";
  public static final String COLLECTION1_11 = "collection1_11";
  public static final String COLLECTION1_12 = "collection1_12";

  // 아이템 정보
  public static final String ITEM1_1 = "item1_1";
  /**
   * Item row keys in two groups of five; ITEM1_1 and ITEM2_1 are also passed as the last two
   * values of the player row.
   */
  public static final String ITEM1_2 = "item1_2";
  public static final String ITEM1_3 = "item1_3";
  public static final String ITEM1_4 = "item1_4";
  public static final String ITEM1_5 = "item1_5";
  public static final String ITEM2_1 = "item2_1";
  public static final String ITEM2_2 = "item2_2";
  public static final String ITEM2_3 = "item2_3";
  public static final String ITEM2_4 = "item2_4";
  public static final String ITEM2_5 = "item2_5";

  /**
   * Single key under which the shared coin total is stored.
   */
  public static final String COIN = "coin";

  /**
   * Enemy row keys; InitDatabase seeds rows for ENEMY1_1 through ENEMY1_10, so ENEMY1_11 and
   * ENEMY1_12 get no row from it.
   */
  public static final String ENEMY1_1 = "enemy1_1"; 
  public static final String ENEMY1_2 = "enemy1_2"; 
  public static final String ENEMY1_3 = "enemy1_3"; 
  public static final String ENEMY1_4 = "enemy1_4"; 
  public static final String ENEMY1_5 = "enemy1_5"; 
  public static final String ENEMY1_6 = "enemy1_6"; 
  public static final String ENEMY1_7 = "enemy1_7"; 
  public static final String ENEMY1_8 = "enemy1_8"; 
  public static final String ENEMY1_9 = "enemy1_9"; 
  public static final String ENEMY1_10 = "enemy1_10"; 
  public static final String ENEMY1_11 = "enemy1_11"; 
  public static final String ENEMY1_12 = "enemy1_12"; 
  
  /**
   * @brief 플레이어 데이터 데이터베이스 초기화 메소드 
   * */
  public static void InitDatabase() {

    // 플레이어 정보 등록
    Cursor crPlayerParam = dbAdapter.getPlayerParam();
    // A count of zero means the table has never been seeded; any existing row, even one, skips the
    // insert so stored values are not overwritten.
    if (crPlayerParam.getCount() <= 0) {
      // 게임에 사용될 player 를 테이블에 삽입합니다.
      dbAdapter.insertPlayerParam(DEFAULT_NAME, DEFAULT_PLAYER_LEVEL,
          DEFAULT_PLAYER_EXP, DEFAULT_PLAYER_LIFE, DEFAULT_PLAYER_POWER, DEFAULT_PLAYER_DEFENSE,ITEM1_1,ITEM2_1);
    }

    Cursor crItemParam = dbAdapter.getItemParam();
    // Every item starts as LOCK, including ITEM1_1 and ITEM2_1 that the player row names.
    if (crItemParam.getCount() <= 0) {
      // 게임에 사용될 아이템을 테이블에 삽입합니다.
      dbAdapter.insertItemParam(ITEM1_1, LOCK);
      dbAdapter.insertItemParam(ITEM1_2, LOCK);
      dbAdapter.insertItemParam(ITEM1_3, LOCK);
      dbAdapter.insertItemParam(ITEM1_4, LOCK);
      dbAdapter.insertItemParam(ITEM1_5, LOCK);
      dbAdapter.insertItemParam(ITEM2_1, LOCK);
      dbAdapter.insertItemParam(ITEM2_2, LOCK);
      dbAdapter.insertItemParam(ITEM2_3, LOCK);
      dbAdapter.insertItemParam(ITEM2_4, LOCK);
      dbAdapter.insertItemParam(ITEM2_5, LOCK);
    }
    
    Cursor crCollectionParam = dbAdapter.getCollectionParam();
    if(crCollectionParam.getCount() <= 0){
      int stageDefault;
      // In a debuggable build all twelve collections start as RELEASE (1); in any other build all
      // twelve start as LOCK (0).
      if (Global.isDebuggable)
        stageDefault = RELEASE;
      else
        stageDefault = LOCK;
      
      dbAdapter.insertCollectionParam(COLLECTION1_1, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_2, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_3, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_4, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_5, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_6, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_7, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_8, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_9, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_10, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_11, stageDefault);
      dbAdapter.insertCollectionParam(COLLECTION1_12, stageDefault);
    }
    
    // 게임 전반적 코인 정보
    Cursor crCoinParam = dbAdapter.getCoinParam();
    // Seeds exactly one row, COIN with 200, and only when the coin table has no rows.
    if (crCoinParam.getCount() <= 0) {
      dbAdapter.insertCoinParam(COIN, DEFAULT_COIN);
    }
    // 스테이지 잠금 상황 초기화
    Cursor crStageParam = dbAdapter.getStageParam();
    if (crStageParam.getCount() <= 0) {
      int stageDefault;
      // Same build rule as for collections, applied to stages 2 to 12 only.
      if (Global.isDebuggable)
        stageDefault = RELEASE;
      else
        stageDefault = LOCK;
      // STAGE1 is inserted as RELEASE in every build, so a fresh non-debuggable database has
      // exactly one released stage and eleven locked ones.
      dbAdapter.insertStageParam(STAGE1, RELEASE);
      dbAdapter.insertStageParam(STAGE2, stageDefault);
      dbAdapter.insertStageParam(STAGE3, stageDefault);
      dbAdapter.insertStageParam(STAGE4, stageDefault);
      dbAdapter.insertStageParam(STAGE5, stageDefault);
      dbAdapter.insertStageParam(STAGE6, stageDefault);
      dbAdapter.insertStageParam(STAGE7, stageDefault);
      dbAdapter.insertStageParam(STAGE8, stageDefault);
      dbAdapter.insertStageParam(STAGE9, stageDefault);
      dbAdapter.insertStageParam(STAGE10, stageDefault);
      dbAdapter.insertStageParam(STAGE11, stageDefault);
      dbAdapter.insertStageParam(STAGE12, stageDefault);
    }

    // 적들 초기화
    Cursor crTroopParam = dbAdapter.getEnemyParam();
    // Seeds enemy rows only when the enemy table is empty; ten inserts follow, one per name from
    // ENEMY1_1 to ENEMY1_10.
    if (crTroopParam.getCount() <= 0) {
    // One EnemyParam instance is reused for every insert; setParam reloads its fields for the
    // given name, and those fields are read right after each call, so each insert gets the values
    // just loaded for that name.
    EnemyParam inputData = new EnemyParam(ENEMY1_1);
    inputData.setParam(ENEMY1_1);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    inputData.setParam(ENEMY1_2);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    inputData.setParam(ENEMY1_3);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    inputData.setParam(ENEMY1_4);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    inputData.setParam(ENEMY1_5);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    inputData.setParam(ENEMY1_6);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    inputData.setParam(ENEMY1_7);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    inputData.setParam(ENEMY1_8);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    inputData.setParam(ENEMY1_9);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    inputData.setParam(ENEMY1_10);
    dbAdapter.insertEnemyParam(inputData.name, inputData.exp, inputData.level, inputData.life,
        inputData.power, inputData.defense, inputData.speed);
    
    }
    // All six cursors stay open until every seeding step is done; each was opened even when its
    // table needed no seeding, so each one is closed here.
    crPlayerParam.close();
    crItemParam.close();
    crCollectionParam.close();
    crCoinParam.close();
    crStageParam.close();
    crTroopParam.close();

  }

  /**
   * @brief 스테이지 해제 하기
   * @param int stage 해제할 스테이지 번호  
   * 
   * */
  public static void stageRerease(int stage) {
    // Reads the stage table once; updates made inside the loop go through dbAdapter and are not
    // read back from this cursor.
    Cursor crStageParam = dbAdapter.getStageParam();
    crStageParam.moveToFirst();
    // Walks the rows by count; on an empty table the body never runs, so getString is never called
    // on a cursor with no current row.
    for (int i = 0; i < crStageParam.getCount(); i++) {
      // The switch only chooses which name to look for; a stage number outside 1 to 12 matches no
      // case, so the whole scan updates nothing. For stage 3 over rows stage1 to stage12, only the
      // row named stage3 matches and triggers updateStageParam(STAGE3, RELEASE).
      switch (stage) {
      case 1:
        // Column 1 holds the stage name; the comparison ignores case, and if two rows carried the
        // same name the update would be issued once per matching row.
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE1))
          dbAdapter.updateStageParam(STAGE1, RELEASE);
        break;
      case 2:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE2))
          dbAdapter.updateStageParam(STAGE2, RELEASE);
        break;
      case 3:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE3))
          dbAdapter.updateStageParam(STAGE3, RELEASE);
        break;
      case 4:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE4))
          dbAdapter.updateStageParam(STAGE4, RELEASE);
        break;
      case 5:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE5))
          dbAdapter.updateStageParam(STAGE5, RELEASE);
        break;
      case 6:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE6))
          dbAdapter.updateStageParam(STAGE6, RELEASE);
        break;
      case 7:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE7))
          dbAdapter.updateStageParam(STAGE7, RELEASE);
        break;
      case 8:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE8))
          dbAdapter.updateStageParam(STAGE8, RELEASE);
        break;
      case 9:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE9))
          dbAdapter.updateStageParam(STAGE9, RELEASE);
        break;
      case 10:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE10))
          dbAdapter.updateStageParam(STAGE10, RELEASE);
        break;
      case 11:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE11))
          dbAdapter.updateStageParam(STAGE11, RELEASE);
        break;
      case 12:
        if (crStageParam.getString(1).equalsIgnoreCase(STAGE12))
          dbAdapter.updateStageParam(STAGE12, RELEASE);
        break;
      }
      // Advances before the next count check; without it every pass would test the first row
      // again.
      crStageParam.moveToNext();
    }
    // A new cursor is opened on each call, so nothing is carried between calls.
    crStageParam.close();
  }

  /**
   * @brief 컬렉션 해제 하기
   * @param int collection 해제할 컬렉션 번호
   * */
  public static void collectionRerease(int collection) {
    // Same scan as stageRerease over the collection table: the row whose column 1 equals the
    // chosen name, ignoring case, is set to RELEASE.
    Cursor crCollectionParam = dbAdapter.getCollectionParam();
    crCollectionParam.moveToFirst();
    for (int i = 0; i < crCollectionParam.getCount(); i++) {
      // A number outside 1 to 12 matches no case and leaves every collection unchanged; for 12,
      // only a row named collection1_12 is updated.
      switch (collection) {
      case 1:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_1))
          dbAdapter.updateCollectionParam(COLLECTION1_1, RELEASE);
        break;
      case 2:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_2))
          dbAdapter.updateCollectionParam(COLLECTION1_2, RELEASE);
        break;
      case 3:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_3))
          dbAdapter.updateCollectionParam(COLLECTION1_3, RELEASE);
        break;
      case 4:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_4))
          dbAdapter.updateCollectionParam(COLLECTION1_4, RELEASE);
        break;
      case 5:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_5))
          dbAdapter.updateCollectionParam(COLLECTION1_5, RELEASE);
        break;
      case 6:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_6))
          dbAdapter.updateCollectionParam(COLLECTION1_6, RELEASE);
        break;
      case 7:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_7))
          dbAdapter.updateCollectionParam(COLLECTION1_7, RELEASE);
        break;
      case 8:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_8))
          dbAdapter.updateCollectionParam(COLLECTION1_8, RELEASE);
        break;
      case 9:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_9))
          dbAdapter.updateCollectionParam(COLLECTION1_9, RELEASE);
        break;
      case 10:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_10))
          dbAdapter.updateCollectionParam(COLLECTION1_10, RELEASE);
        break;
      case 11:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_11))
          dbAdapter.updateCollectionParam(COLLECTION1_11, RELEASE);
        break;
      case 12:
        if (crCollectionParam.getString(1).equalsIgnoreCase(COLLECTION1_12))
          dbAdapter.updateCollectionParam(COLLECTION1_12, RELEASE);
        break;
      }
      // Moves to the next row so that, over getCount passes, each row is checked once.
      crCollectionParam.moveToNext();
    }
    crCollectionParam.close();
  }
  
}
