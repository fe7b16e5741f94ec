package com.beldavan.sqldatabase;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

	@Test
	public void scoresStoreAnEmptyNameAsPlayerAndListTheHighestFirst() {
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.addScore("Ann", 120, 3, "2026-12-01 10:00:00", "JP");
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
