/*
 * Shows the two equipped items, one from a sword list and one from a knife list, with their price,
 * owned count and description, plus the current coin total. It lets the player pick a new item for
 * each slot from a gallery. onCreate reads the equipped codes and owned counts from GameDatabase
 * cursors and maps each code to an index from 0 to 4. That index selects from the parallel image,
 * name and explanation arrays. Each gallery click rewrites its slot's views and saves both slot
 * codes. Back and the title button return to the title scene, and the coin and shop buttons open
 * other activities.
 */
package com.beldavan.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.gamemanager.Global;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.swordhero.R;

public class StatusActivity extends Activity {

	/**
	 * Current item code for each slot, in the form item1_N or item2_N with N from 1 to 5. Both are
	 * saved together on every gallery click.
	 */
	private String mItem1;
	private String mItem2;

	/**
	 * The image, name and explanation arrays of a slot are parallel and indexed by the same
	 * position, 0 to 4.
	 */
	private Integer[] mImageIdsItem1 = { R.drawable.sword1, R.drawable.sword2,
			R.drawable.sword3, R.drawable.sword4, R.drawable.sword5 };

	private Integer[] mImageIdsItem2 = { R.drawable.knife1, R.drawable.knife2,
			R.drawable.knife3, R.drawable.knife4, R.drawable.knife5 };

	private String[] mItemName1 = { "一文字", "三日月", "阿修羅", "正宗", "神威" };
	private String[] mItemName2 = { "鉄鋲", "円月", "風斬", "国光", "朱雀" };

	/**
	 * Owned count for each slot position, filled in onCreate from the item table.
	 */
	private int[] mItemNumber1 = new int[5];
	private int[] mItemNumber2 = new int[5];

	/**
	 * Index 0 has no explanation text.
	 */
	private String[] mItemExplanation1 = { "",
			"maiking higher rate of hit than Ichimonji",
			"maiking higher rate of hit than Mikazuki",
			"maiking higher rate of hit than Ashura",
			"maiking higher rate of hit than Masamune" };

	private String[] mItemExplanation2 = { "",
			"maiking higher rate of hit than Tethubyo",
			"maiking higher rate of hit than Engethu",
			"maiking higher rate of hit than Kazakiri",
			"maiking higher rate of hit than Kunimitsu" };

	private ImageView mImageViewItem1;
	private ImageView mImageViewItem2;
	private TextView mTextViewItem1;
	private TextView mTextViewItem2;
	private TextView mTextViewItemNumber1;
	private TextView mTextViewItemNumber2;
	private TextView mTextViewItemPrice1;
	private TextView mTextViewItemPrice2;

	private TextView mTextViewItemExplanation1;
	private TextView mTextViewItemExplanation2;

	private Gallery mGallery1;
	private Gallery mGallery2;

	/**
	 * Both cursors are opened and closed inside onCreate.
	 */
	Cursor playerCursor;
	Cursor itemCursor;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.status);

		Global.setAd(this);

		Global.tracker.trackPageView("Status");

		int select1 = 0;
		int select2 = 0;

		playerCursor = GameDatabase.dbAdapter.getPlayerParam();
		playerCursor.moveToFirst();

		// Columns 7 and 8 of the first player row hold the two equipped item codes.
		mItem1 = playerCursor.getString(7);
		mItem2 = playerCursor.getString(8);
		playerCursor.close();

		// Code N maps to index N-1. A code that matches none leaves the index at 0, the first
		// item.
		if (mItem1.equalsIgnoreCase("item1_1"))
			select1 = 0;
		if (mItem1.equalsIgnoreCase("item1_2"))
			select1 = 1;
		if (mItem1.equalsIgnoreCase("item1_3"))
			select1 = 2;
		if (mItem1.equalsIgnoreCase("item1_4"))
			select1 = 3;
		if (mItem1.equalsIgnoreCase("item1_5"))
			select1 = 4;

		if (mItem2.equalsIgnoreCase("item2_1"))
			select2 = 0;
		if (mItem2.equalsIgnoreCase("item2_2"))
			select2 = 1;
		if (mItem2.equalsIgnoreCase("item2_3"))
			select2 = 2;
		if (mItem2.equalsIgnoreCase("item2_4"))
			select2 = 3;
		if (mItem2.equalsIgnoreCase("item2_5"))
			select2 = 4;

		mImageViewItem1 = (ImageView) findViewById(R.id.imageViewItem1);
		mImageViewItem2 = (ImageView) findViewById(R.id.imageViewItem2);

		mImageViewItem1.setImageResource(mImageIdsItem1[select1]);
		mImageViewItem2.setImageResource(mImageIdsItem2[select2]);

		mTextViewItem1 = (TextView) findViewById(R.id.textViewItem1);
		mTextViewItem2 = (TextView) findViewById(R.id.textViewItem2);
		mTextViewItem1.setText(mItemName1[select1]);
		mTextViewItem2.setText(mItemName2[select2]);

		mTextViewItemNumber1 = (TextView) findViewById(R.id.textViewItem1Number);
		mTextViewItemNumber2 = (TextView) findViewById(R.id.textViewItem2Number);

		mTextViewItemPrice1 = (TextView) findViewById(R.id.textViewCoinNumber1);
		mTextViewItemPrice2 = (TextView) findViewById(R.id.textViewCoinNumber2);

		// Price shown for each index: 0, 200, 300, 400 and 500. The same table is repeated in both
		// gallery listeners, so a price change has to be made in all four switches.
		switch (select1) {
		case 0:
			mTextViewItemPrice1.setText("0");
			break;
		case 1:
			mTextViewItemPrice1.setText("200");
			break;
		case 2:
			mTextViewItemPrice1.setText("300");
			break;
		case 3:
			mTextViewItemPrice1.setText("400");
			break;
		case 4:
			mTextViewItemPrice1.setText("500");
			break;
		}

		switch (select2) {
		case 0:
			mTextViewItemPrice2.setText("0");
			break;
		case 1:
			mTextViewItemPrice2.setText("200");
			break;
		case 2:
			mTextViewItemPrice2.setText("300");
			break;
		case 3:
			mTextViewItemPrice2.setText("400");
			break;
		case 4:
			mTextViewItemPrice2.setText("500");
			break;
		}

		itemCursor = GameDatabase.dbAdapter.getItemParam();
		itemCursor.moveToFirst();

		int number1 = 0;
		int number2 = 0;

		// Column 1 is the item code, and column 2 is its count stored as text. Counts fill each
		// array in the order the rows arrive, so index k matches the k-th matching row, not the N
		// in the code. Example: rows item1_1 then item1_2 put their counts at positions 0 and 1. A
		// count that is not numeric makes parseInt throw.
		for (int i = 0; i < itemCursor.getCount(); i++) {
			String item = itemCursor.getString(1);
			if (item.equalsIgnoreCase("item1_1")
					|| item.equalsIgnoreCase("item1_2")
					|| item.equalsIgnoreCase("item1_3")
					|| item.equalsIgnoreCase("item1_4")
					|| item.equalsIgnoreCase("item1_5")) {
				mItemNumber1[number1] = Integer.parseInt(itemCursor.getString(2));
				number1++;
			}

			if (item.equalsIgnoreCase("item2_1")
					|| item.equalsIgnoreCase("item2_2")
					|| item.equalsIgnoreCase("item2_3")
					|| item.equalsIgnoreCase("item2_4")
					|| item.equalsIgnoreCase("item2_5")) {
				mItemNumber2[number2] = Integer.parseInt(itemCursor.getString(2));
				number2++;
			}
			itemCursor.moveToNext();
		}
		itemCursor.close();

		mTextViewItemNumber1.setText("：" + mItemNumber1[select1]);
		mTextViewItemNumber2.setText("：" + mItemNumber2[select2]);

		mTextViewItemExplanation1 = (TextView) findViewById(R.id.textViewExplanation1);
		mTextViewItemExplanation1.setText(mItemExplanation1[select1]);

		mTextViewItemExplanation2 = (TextView) findViewById(R.id.textViewExplanation2);
		mTextViewItemExplanation2.setText(mItemExplanation2[select2]);

		mGallery1 = (Gallery) findViewById(R.id.galleryItem1);
		mGallery1.setAdapter(new ImageAdapterItem1(this));

		// The gallery position equals the slot index, since the adapter's getItem and getItemId
		// both return the position.
		mGallery1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, final View v,
					int position, long id) {

				mImageViewItem1.setImageResource(mImageIdsItem1[position]);
				mTextViewItem1.setText(mItemName1[position]);
				switch (position) {
				case 0:
					mItem1 = "item1_1";
					mTextViewItemPrice1.setText("0");
					break;
				case 1:
					mItem1 = "item1_2";
					mTextViewItemPrice1.setText("200");
					break;
				case 2:
					mItem1 = "item1_3";
					mTextViewItemPrice1.setText("300");
					break;
				case 3:
					mItem1 = "item1_4";
					mTextViewItemPrice1.setText("400");
					break;
				case 4:
					mItem1 = "item1_5";
					mTextViewItemPrice1.setText("500");
					break;
				}

				// Position 0 shows ∞ instead of a stored count.
				if (position == 0) {
					mTextViewItemNumber1.setText("：∞");
				} else {
					mTextViewItemNumber1.setText("：" + mItemNumber1[position]);
				}
				// Both codes are written together, so the other slot's current code is saved again
				// unchanged.
				GameDatabase.dbAdapter.updatePlayerParam(mItem1, mItem2);
				mTextViewItemExplanation1.setText(mItemExplanation1[position]);
			}
		});

		mGallery2 = (Gallery) findViewById(R.id.galleryItem2);
		mGallery2.setAdapter(new ImageAdapterItem2(this));

		mGallery2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, final View v,
					int position, long id) {

				mImageViewItem2.setImageResource(mImageIdsItem2[position]);
				mTextViewItem2.setText(mItemName2[position]);
				switch (position) {
				case 0:
					mItem2 = "item2_1";
					mTextViewItemPrice2.setText("0");
					break;
				case 1:
					mItem2 = "item2_2";
					mTextViewItemPrice2.setText("200");
					break;
				case 2:
					mItem2 = "item2_3";
					mTextViewItemPrice2.setText("300");
					break;
				case 3:
					mItem2 = "item2_4";
					mTextViewItemPrice2.setText("400");
					break;
				case 4:
					mItem2 = "item2_5";
					mTextViewItemPrice2.setText("500");
					break;
				}
				if (position == 0) {
					mTextViewItemNumber2.setText("：∞");
				} else {
					mTextViewItemNumber2.setText("：" + mItemNumber2[position]);
				}
				GameDatabase.dbAdapter.updatePlayerParam(mItem1, mItem2);
				mTextViewItemExplanation2.setText(mItemExplanation2[position]);
			}
		});

		setCoin();
	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * On the key-down of Back, this sets Global's scene to the title and finishes. Every event is
	 * still passed to super, so default key handling runs as well.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {

			case KeyEvent.KEYCODE_BACK:

				Global.mGameScene = Global.TITLE;
				finish();

				break;
			default:

				break;
			}
		}

		return super.dispatchKeyEvent(event);
	}


	/**
	 * Supplies one image per sword for the first gallery. getView builds a fresh ImageView on
	 * every call and does not reuse convertView.
	 */
	public class ImageAdapterItem1 extends BaseAdapter {
		int mGalleryItemBackground;

		public ImageAdapterItem1(Context c) {
			mContext = c;
			// obtainStyledAttributes belongs to the enclosing activity. Index 0 is the first
			// attribute of the ItemGallery styleable and defaults to resource 0. recycle returns
			// the array and must follow the read.
			TypedArray a = obtainStyledAttributes(R.styleable.ItemGallery);
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();
		}

		public int getCount() {
			return mImageIdsItem1.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = new ImageView(mContext);
			i.setImageResource(mImageIdsItem1[position]);
			i.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			i.setBackgroundResource(mGalleryItemBackground);
			return i;
		}

		private Context mContext;

	}

	/**
	 * Works the same as ImageAdapterItem1, but for the knife slot, reading mImageIdsItem2.
	 */
	public class ImageAdapterItem2 extends BaseAdapter {
		int mGalleryItemBackground;

		public ImageAdapterItem2(Context c) {
			mContext = c;
			TypedArray a = obtainStyledAttributes(R.styleable.ItemGallery);
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();
		}

		public int getCount() {
			return mImageIdsItem2.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = new ImageView(mContext);
			i.setImageResource(mImageIdsItem2[position]);
			i.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			i.setBackgroundResource(mGalleryItemBackground);
			return i;
		}

		private Context mContext;

	}

	/**
	 * Shows column 2 of the first coin row as the current coin total.
	 */
	public void setCoin() {
		Cursor coinCursor = GameDatabase.dbAdapter.getCoinParam();
		coinCursor.moveToFirst();
		TextView ownCoin = (TextView) findViewById(R.id.textViewCoinNumberCurrent);
		ownCoin.setText(coinCursor.getString(2));
		coinCursor.close();
	}

	/**
	 * In debuggable builds, Global.transitionDebuggable handles the switch. Otherwise CoinActivity
	 * is started from Global.mMainActivity, and this screen stays open.
	 */
	public void buttonCoin(View view) {
		Global.tracker.trackEvent("Staus", "Click", "Status_Coin", 1);

		if (Global.isDebuggable) {
			Global.transitionDebuggable(this, Global.COIN);
		} else {
			Intent intent = new Intent(Global.mMainActivity, 
					com.beldavan.coin.CoinActivity.class);
			Global.mMainActivity.startActivity(intent);
		}

	}

	/**
	 * Unlike buttonCoin, the release path finishes this screen after starting ShopActivity.
	 */
	public void buttonShop(View view) {
		Global.tracker.trackEvent("Staus", "Click", "Status_Shop", 1);

		if (Global.isDebuggable) {
			Global.transitionDebuggable(this, Global.SHOP);
		} else {
			Intent intent = new Intent(Global.mMainActivity,
					com.beldavan.shop.ShopActivity.class);
			Global.mMainActivity.startActivity(intent);
			finish();
		}
	}

	/**
	 * Leaves the screen the same way as the Back key.
	 */
	public void buttonTitle(View view) {
		Global.tracker.trackEvent("Staus", "Click", "Status_Title", 1);
		Global.mGameScene = Global.TITLE;
		finish();
	}
}
