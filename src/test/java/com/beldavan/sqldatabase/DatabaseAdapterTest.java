/*
 * Checks the database adapter and the GameDatabase helpers against a Robolectric SQLite database.
 * The first two tests open an adapter, store it in GameDatabase.dbAdapter and seed it through
 * InitDatabase, because the release helpers work on that shared field. The other tests open their
 * own adapter and insert rows directly. Columns are read by the DatabaseConstants indexes, and
 * column 1 of stage and collection rows holds the row's name.
 */
package com.beldavan.sqldatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

	@Test
	public void aNewDatabaseIsSeededOnceWithTheDefaults() {
		GameDatabase.dbAdapter = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		GameDatabase.InitDatabase();
		// A second seeding must add nothing. The counts below (one player, 10 items, 12
		// collections, 10 enemies, 12 stages) are those of a single seeding.
		GameDatabase.InitDatabase();
		DatabaseAdapter db = GameDatabase.dbAdapter;

		Cursor player = db.getPlayerParam();
		assertEquals(1, player.getCount());
		player.moveToFirst();
		assertEquals(GameDatabase.DEFAULT_NAME, player.getString(DatabaseConstants.PLAYER_NAME));
		assertEquals("1", player.getString(DatabaseConstants.PLAYER_LEVEL));
		assertEquals("0", player.getString(DatabaseConstants.PLAYER_EXP));
		assertEquals("10", player.getString(DatabaseConstants.PLAYER_LIFE));
		assertEquals(GameDatabase.ITEM1_1, player.getString(DatabaseConstants.PLAYER_ITEM1));
		assertEquals(GameDatabase.ITEM2_1, player.getString(DatabaseConstants.PLAYER_ITEM2));
		assertEquals(10, db.getItemParam().getCount());
		assertEquals(12, db.getCollectionParam().getCount());
		assertEquals(10, db.getEnemyParam().getCount());
		Cursor coin = db.getCoinParam();
		coin.moveToFirst();
		// A new save begins with 200 coins.
		assertEquals("200", coin.getString(DatabaseConstants.COIN_QUANTITY));

		Cursor stage = db.getStageParam();
		assertEquals(12, stage.getCount());
		// The cursor starts before the first row, so the first moveToNext lands on row 0, the only
		// stage seeded as RELEASE. The stage's name serves as the failure message.
		while (stage.moveToNext()) {
			int expected = stage.getPosition() == 0 ? GameDatabase.RELEASE : GameDatabase.LOCK;
			assertEquals(stage.getString(1), String.valueOf(expected), stage.getString(DatabaseConstants.STAGE_MODE));
		}
	}

	@Test
	public void releasingAStageOrCollectionChangesOnlyThatRow() {
		GameDatabase.dbAdapter = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		GameDatabase.InitDatabase();
		GameDatabase.stageRerease(5);
		GameDatabase.collectionRerease(12);
		// 13 is past the twelve seeded stages; the count of two released rows shows it released
		// nothing.
		GameDatabase.stageRerease(13);

		Cursor stage = GameDatabase.dbAdapter.getStageParam();
		int released = 0;
		while (stage.moveToNext()) {
			if (stage.getInt(DatabaseConstants.STAGE_MODE) == GameDatabase.RELEASE) {
				released++;
				assertTrue(stage.getString(1).equals("stage1") || stage.getString(1).equals("stage5"));
			}
		}
		// Two rows: stage1 from the seeding and stage5 from the call above.
		assertEquals(2, released);
		Cursor collection = GameDatabase.dbAdapter.getCollectionParam();
		// collectionRerease(12) changed only the last row, collection1_12; the first row keeps
		// LOCK.
		collection.moveToLast();
		assertEquals("collection1_12", collection.getString(1));
		assertEquals(GameDatabase.RELEASE, collection.getInt(DatabaseConstants.COLLECTION_MODE));
		collection.moveToFirst();
		assertEquals(GameDatabase.LOCK, collection.getInt(DatabaseConstants.COLLECTION_MODE));
	}

	@Test
	public void eachPlayerUpdateKeepsTheFieldsItDoesNotName() {
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.insertPlayerParam("Ann", 2, 30, 10, 1, 1, "item1_1", "item2_1");
		// Each of the three updates names only some fields, so the final row must still hold the
		// life of 10 inserted here.
		db.updatePlayerParam(5, 120);
		db.updatePlayerParam("item1_3", "item2_4");
		db.updatePlayerParam("Bob");
		Cursor player = db.getPlayerParam();
		player.moveToFirst();
		assertEquals("Bob", player.getString(DatabaseConstants.PLAYER_NAME));
		assertEquals("5", player.getString(DatabaseConstants.PLAYER_LEVEL));
		assertEquals("120", player.getString(DatabaseConstants.PLAYER_EXP));
		assertEquals("10", player.getString(DatabaseConstants.PLAYER_LIFE));
		assertEquals("item1_3", player.getString(DatabaseConstants.PLAYER_ITEM1));
		assertEquals("item2_4", player.getString(DatabaseConstants.PLAYER_ITEM2));
	}

	@Test
	public void enemiesAreUpdatedByName() {
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.insertEnemyParam("enemy1_1", 1, 1, 1, 1, 1, 1);
		db.insertEnemyParam("enemy1_2", 0, 0, 0, 0, 0, 0);
		// updateEnemyParam returns the number of rows it changed: 1 for an enemy found by name, 0
		// for a name not stored.
		assertEquals(1, db.updateEnemyParam("enemy1_2", 5, 2, 3, 4, 1, 2));
		assertEquals(0, db.updateEnemyParam("enemy9"));
		Cursor enemy = db.getEnemyParam();
		// enemy1_2 was inserted last, so the last row shows its updated values.
		enemy.moveToLast();
		assertEquals("3", enemy.getString(DatabaseConstants.ENEMY_LIFE));
		assertEquals("2", enemy.getString(DatabaseConstants.ENEMY_SPEED));
	}

	@Test
	public void scoresStoreAnEmptyNameAsPlayerAndListTheHighestFirst() {
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.addScore("Ann", 120, 3, "2026-12-01 10:00:00", "JP");
		// An empty name is stored as Player. With 450 points this row comes before Ann's 120, as
		// the list runs from the highest point down.
		db.addScore("", 450, 7, "2026-12-02 10:00:00", "US");
		Cursor cur = db.getAllScore();
		assertEquals(2, cur.getCount());
		cur.moveToFirst();
		assertEquals("Player", cur.getString(DatabaseConstants.SCORE_NAME));
		assertEquals("450", cur.getString(DatabaseConstants.SCORE_POINT));
		assertEquals("7", cur.getString(DatabaseConstants.SCORE_LEVEL));
		assertEquals("US", cur.getString(DatabaseConstants.SCORE_COUNTRY));
		cur.moveToNext();
		assertEquals("Ann", cur.getString(DatabaseConstants.SCORE_NAME));
		db.close();
	}
}
