/*
 * Gathers the player's level and life managers, reads power and defense from the player record,
 * and updates both managers together.
 */
package com.beldavan.stage;

import android.database.Cursor;

import com.beldavan.sqldatabase.GameDatabase;

public class PlayerManager {
	
	public LevelManager mLevel;
	public LifeManager mLife;

	public float mPower;
	public float mDefense;
	
	public PlayerManager()
	{
		mLevel = new LevelManager();
		mLife = new LifeManager();
		
		// データベースより攻撃力と防御力を読み込み
		Cursor c = GameDatabase.dbAdapter.getPlayerParam();
		c.moveToFirst();
		// Columns 5 and 6 are parsed as floats. This expects a row to exist, since the row count
		// is not checked here.
		mPower = Float.parseFloat(c.getString(5));
		mDefense = Float.parseFloat(c.getString(6));
		c.close();
	}
	

	public void update()
	{
		mLevel.update();
		mLife.update();
	}
}
