/*
 * Opens the status screen from the title's status button and checks what it shows. The stored
 * state is an equipped sword and knife, their counts and 900 coins. Picking in a gallery equips
 * that item at once, and equipped reads the player row back to show it was saved. The last test
 * follows the coin and shop buttons out of the screen.
 */
package com.beldavan.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.GameDriver;
import com.beldavan.coin.CoinActivity;
import com.beldavan.gamemanager.Global;
import com.beldavan.shop.ShopActivity;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.swordhero.R;
import com.beldavan.title.ButtonManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
	@Rule
	public GameDriver mDriver = new GameDriver();
	private StatusActivity mStatus;

	@Before
	public void start() throws InterruptedException {
		// 装備と所持数はステータス画面を開く前に入れておく
		GameDatabase.dbAdapter.updatePlayerParam("item1_3", "item2_2");
		GameDatabase.dbAdapter.updateItemParam("item1_3", 4);
		GameDatabase.dbAdapter.updateItemParam("item2_2", 7);
		GameDatabase.dbAdapter.updateItemParam("item2_5", 2);
		GameDatabase.dbAdapter.updateCoinParam("coin", 900);
		mDriver.tap(mDriver.thread().mTitle.mButton.mButtons[ButtonManager.STATUS]);
		mStatus = GameDriver.next(mDriver.game(), StatusActivity.class).get();
	}

	@Test
	public void showsTheEquippedSwordAndKnifeWithTheirCountsAndTheCoins() {
		// The labels follow the equipped row: item1_3 with count 4, item2_2 with count 7.
		assertEquals(R.drawable.sword3, image(R.id.imageViewItem1));
		assertEquals("阿修羅", text(R.id.textViewItem1));
		assertEquals("：4", text(R.id.textViewItem1Number));
		assertEquals(R.drawable.knife2, image(R.id.imageViewItem2));
		assertEquals("円月", text(R.id.textViewItem2));
		assertEquals("：7", text(R.id.textViewItem2Number));
		assertEquals("900", text(R.id.textViewCoinNumberCurrent));
	}

	@Test
	public void pickingInAGalleryEquipsItAndSavesItInThePlayerRow() {
		// Position 4 of the knife gallery is item2_5, whose count of 2 was stored in start; the
		// sword stays item1_3.
		pick(R.id.galleryItem2, 4);
		assertEquals(R.drawable.knife5, image(R.id.imageViewItem2));
		assertEquals("朱雀", text(R.id.textViewItem2));
		assertEquals("：2", text(R.id.textViewItem2Number));
		assertEquals("item1_3 item2_5", equipped());

		// Position 0 is the first sword, which shows ∞ in place of a count.
		pick(R.id.galleryItem1, 0);
		assertEquals("一文字", text(R.id.textViewItem1));
		assertEquals("：∞", text(R.id.textViewItem1Number));
		assertEquals("item1_1 item2_5", equipped());
	}

	@Test
	public void coinLeavesTheStatusOpenAndShopClosesIt() throws InterruptedException {
		// Coin opens CoinActivity over the status screen; shop replaces it, so the screen is
		// finishing.
		mStatus.findViewById(R.id.buttonCoin).performClick();
		GameDriver.next(Global.mMainActivity, CoinActivity.class);
		assertFalse(mStatus.isFinishing());

		mStatus.findViewById(R.id.buttonShop).performClick();
		GameDriver.next(Global.mMainActivity, ShopActivity.class);
		assertTrue(mStatus.isFinishing());
	}

	private void pick(int galleryId, int position) {
		Gallery gallery = mStatus.findViewById(galleryId);
		// The view is null and the row id equals the position, as in the shop test's pick.
		gallery.performItemClick(null, position, position);
	}

	private int image(int id) {
		// Returns the drawable resource id the image was made from, for comparing with R.drawable
		// values.
		return shadowOf(((ImageView) mStatus.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private String text(int id) {
		return ((TextView) mStatus.findViewById(id)).getText().toString();
	}

	private static String equipped() {
		Cursor cursor = GameDatabase.dbAdapter.getPlayerParam();
		cursor.moveToFirst();
		// Joins the sword and knife names with one space, and closes the cursor before returning.
		String items = cursor.getString(DatabaseConstants.PLAYER_ITEM1) + " " + cursor.getString(DatabaseConstants.PLAYER_ITEM2);
		cursor.close();
		return items;
	}
}
