package com.beldavan.swordhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import com.beldavan.GameDriver;
import com.beldavan.coin.CoinActivity;
import com.beldavan.gamemanager.GameManagerActivity;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.more.MoreActivity;
import com.beldavan.ranking.RankingActivity;
import com.beldavan.shop.ShopActivity;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.status.StatusActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity mMain;

	@Before
	public void start() {
		Global.isDebuggable = true;
		mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void end() {
		Global.isDebuggable = false;
	}

	@Test
	public void theDebugMenuOpensEachScreen() throws Exception {
		int[] buttons = {R.id.buttonRanking, R.id.buttonStatus, R.id.buttonShop, R.id.buttonMore, R.id.buttonCoin};
		Class<?>[] screens = {RankingActivity.class, StatusActivity.class, ShopActivity.class, MoreActivity.class, CoinActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			mMain.findViewById(buttons[i]).performClick();
			@SuppressWarnings("unchecked")
			Class<Activity> screen = (Class<Activity>) screens[i];
			GameDriver.next(mMain, screen);
		}

		mMain.findViewById(R.id.buttonGame).performClick();
		GameManagerActivity game = GameDriver.next(mMain, GameManagerActivity.class).get();
		Field field = GameManagerActivity.class.getDeclaredField("mGameThread");
		field.setAccessible(true);
		MyGameThread thread = (MyGameThread) field.get(game);
		assertTrue(thread.isAlive());
		Global.mGameScene = Global.END;
		thread.join(10000);
	}

	@Test
	public void theMenuPreparesTheDatabaseWithEveryCollectionReleased() {
		Cursor cursor = GameDatabase.dbAdapter.getCollectionParam();
		assertEquals(12, cursor.getCount());
		while (cursor.moveToNext()) {
			assertEquals(GameDatabase.RELEASE, cursor.getInt(2));
		}
		cursor.close();
	}

	@Test
	public void theScreensButtonsMoveThroughTheDebugTransition() throws InterruptedException {
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
		shop.findViewById(R.id.buttonStatus).performClick();
		assertTrue(shop.isFinishing());
		StatusActivity status = GameDriver.next(mMain, StatusActivity.class).get();

		status.findViewById(R.id.buttonShop).performClick();
		assertTrue(status.isFinishing());
		shop = GameDriver.next(mMain, ShopActivity.class).get();

		shop.findViewById(R.id.buttonCoin).performClick();
		assertTrue(shop.isFinishing());
		GameDriver.next(mMain, CoinActivity.class);

		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		ranking.findViewById(R.id.buttonMore).performClick();
		assertTrue(ranking.isFinishing());
		GameDriver.next(mMain, MoreActivity.class);
	}
}
