/*
 * Runs a weapon shop screen with two rows of five weapons, where the player browses each row in a
 * gallery, picks a quantity in a spinner and buys with coins kept in the game database. onCreate
 * binds the views, loads owned counts into the count arrays and installs the gallery and spinner
 * listeners. Gallery clicks update the preview and record a 1-based selection in mGalleryItem1 or
 * mGalleryItem2, and spinners store the quantity. A buy button turns that state into an item key
 * and price, confirms with a dialog, then itemPurchase deducts coins, writes the new count, and
 * refreshes the labels through itemInit and setCoin.
 */
package com.beldavan.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.beldavan.coin.CoinActivity;
import com.beldavan.gamemanager.Global;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.status.StatusActivity;
import com.beldavan.swordhero.R;

public class ShopActivity extends Activity {

	public static final String ALERT_TITLE_JP = "注意";
	public static final String ALERT_TEXT_JP = "1度に所持できる数を超えます。\n数を減らしてから、再度ご購入してください。";
	public static final String ALERT_TITLE_EG = "Alert";
	/**
	 * itemPurchase shows the English title and text pair when the player has too few coins.
	 */
	public static final String ALERT_TEXT_EG = "Not enough coin";

	/**
	 * Both cursors are opened and closed within onCreate and are not read anywhere else.
	 */
	Cursor playerCursor;
	Cursor itemCursor;


    //! データシート///////////////////////////////////////////////////////////
	 
	// ギャラリー//////////////////////
	
	private Gallery mGallery1;			// ギャラリーアイテム１
	private Gallery mGallery2;			// ギャラリーアイテム２
	
	/**
	 * Indexed by gallery position 0 to 4; its length is also the item count that ImageAdapterItem1
	 * reports to the gallery.
	 */
	private Integer[] mImageIdsItem1 = {	// ギャラリーアイテム１
			R.drawable.sword1,
			R.drawable.sword2,
			R.drawable.sword3,
			R.drawable.sword4,
			R.drawable.sword5
	};
	
	private Integer[] mImageIdsItem2 = {	// ギャラリーアイテム２
			R.drawable.knife1,
			R.drawable.knife2,
			R.drawable.knife3,
			R.drawable.knife4,
			R.drawable.knife5
	};
	
	// テキスト////////////////////////
	
	// 表示用テキストビュー
	private TextView mTextViewItem1;	// アイテム１名前
	private TextView mTextViewItem2;	// アイテム２名前
	private TextView mTextViewItemPrice1;	// 購入価格
	private TextView mTextViewItemPrice2;	// 購入価格
	private TextView mTextViewItemExplanation1;	// 説明
	private TextView mTextViewItemExplanation2;	// 説明
	private TextView mTextViewItemNumber1;	// アイテム数
	private TextView mTextViewItemNumber2;	// アイテム数

	// アイテム表示用ビュー
	private ImageView mImageViewItem1;
	private ImageView mImageViewItem2;
	private String mItem1;
	private String mItem2;
	
	/**
	 * Indexed by gallery position, in the same order as mImageIdsItem1, so the name always matches
	 * the preview image.
	 */
	private String[] mItemName1 = {
			"一文字",
			"三日月",
			"阿修羅",
			"正宗",
			"神威"
	};
	
	private String[] mItemName2 = {
			"鉄鋲",
			"円月",
			"風斬",
			"国光",
			"朱雀"
	};
	
	// アイテム数格納用
	private int[] mItemNumber1 = new int[5];
	/**
	 * Slot 0 is never displayed, because position 0 shows "：∞" instead of a count; slots 1 to 4
	 * are shown when their item is selected.
	 */
	private int[] mItemNumber2 = new int[5];
	
	/**
	 * Indexed by gallery position; the empty first entry leaves the description blank for the free
	 * starting weapon.
	 */
	private String[] mItemExplanation1 = {
			"",
			"maiking higher rate of hit than Ichimonji",
			"maiking higher rate of hit than Mikazuki",
			"maiking higher rate of hit than Ashura",
			"maiking higher rate of hit than Masamune"
	};
	
	private String[] mItemExplanation2 = {
			"",
			"maiking higher rate of hit than Tethubyo",
			"maiking higher rate of hit than Engethu",
			"maiking higher rate of hit than Kazakiri",
			"maiking higher rate of hit than Kunimitsu"
	};
	
	
	// リスト//////////////////////////
	
	// スピナー
	private int mSpinnerItem1 = 0;
	/**
	 * The quantity parsed from the spinner's text; it stays 0 until the spinner reports a
	 * selection, and a purchase with 0 changes neither coins nor item count.
	 */
	private int mSpinnerItem2 = 0;
	
	// ギャラリー
	private int mGalleryItem1 = 1;
	/**
	 * Holds the gallery position plus one (1 to 5), so 1 is the first weapon; the buy buttons and
	 * itemInit switch on this 1-based value.
	 */
	private int mGalleryItem2 = 1;
	
	// ダイアログ
	public static final String BUY_DIALOG_TITLE = "Purchase";
	public static final String BUY_DIALOG_TEXT = "Do you purchase it?\nIf you purchase it, you lose some coins you have.";
	
    //! End of データシート////////////////////////////////////////////////////
    
    //! 初期化///////////////////////////////////////////////////////////
	// ショップ画面生成時
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 全画面表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Applied after requestWindowFeature and before setContentView, because the no-title
		// feature must be requested before content is set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // 表示フォーマット
        setContentView(R.layout.shop);
        
        // 広告
        Global.setAd(this);
        Global.tracker.trackPageView("Shop");
        
        // データシート生成

	   	///////////////////////////
	   	// ギャラリー（アイテム１）
		mImageViewItem1 
    		= (ImageView)findViewById(R.id.imageViewItem1);
		// Shows the first weapon of each row at start, which matches mGalleryItem1 and
		// mGalleryItem2 starting at 1.
		mImageViewItem1.setImageResource(mImageIdsItem1[0]);
		mImageViewItem2 
		= (ImageView)findViewById(R.id.imageViewItem2);
		mImageViewItem2.setImageResource(mImageIdsItem2[0]);

		// 武器名
		mTextViewItem1 
    		= (TextView)findViewById(R.id.textViewItem1);
		mTextViewItem2 
		= (TextView)findViewById(R.id.textViewItem2);
		mTextViewItem1.setText(mItemName1[0]);
		mTextViewItem2.setText(mItemName2[0]);

		// 所持アイテム数
		mTextViewItemNumber1
    		= (TextView)findViewById(R.id.textViewItem1Number);
		mTextViewItemNumber2 
		= (TextView)findViewById(R.id.textViewItem2Number);

		// 購入価格
		mTextViewItemPrice1
			= (TextView)findViewById(R.id.textViewCoinNumber1);
		mTextViewItemPrice2
			= (TextView)findViewById(R.id.textViewCoinNumber2);
		mTextViewItemPrice1.setText("0");
		mTextViewItemPrice2.setText("0");
		
		// 説明
		mTextViewItemExplanation1 
    		= (TextView)findViewById(R.id.textViewExplanation1);
		mTextViewItemExplanation1.setText(mItemExplanation1[0]);
		mTextViewItemExplanation2 
    		= (TextView)findViewById(R.id.textViewExplanation2);
		mTextViewItemExplanation2.setText(mItemExplanation2[0]);
		
		// データベースからデータ取得
		// プレイヤーデータ
		playerCursor = GameDatabase.dbAdapter.getPlayerParam();
		// Both cursors are moved to their first row before reading; the player cursor is read only
		// at that first row.
		playerCursor.moveToFirst();
		// アイテムデータ
		itemCursor = GameDatabase.dbAdapter.getItemParam();
		itemCursor.moveToFirst();

		int i1 = 0;
		int i2 = 0;
		// Fills the count arrays in the order the rows arrive (column 1 is the item key, column 2
		// the count), so slot k matches suffix k+1 only if the table returns item1_1 to item1_5 in
		// that order; at most five rows per prefix fit each array.
		for(int i = 0; i < itemCursor.getCount(); i++)
		{
			String itemName = itemCursor.getString(1);
			if(   itemName.equalsIgnoreCase("item1_1")
			   || itemName.equalsIgnoreCase("item1_2")
			   || itemName.equalsIgnoreCase("item1_3")
			   || itemName.equalsIgnoreCase("item1_4")
			   || itemName.equalsIgnoreCase("item1_5")
				)
			{
				// 所持数
				mItemNumber1[i1] = Integer.parseInt(itemCursor.getString(2));
				i1++;
			}
			if(   itemName.equalsIgnoreCase("item2_1")
			   || itemName.equalsIgnoreCase("item2_2")
			   || itemName.equalsIgnoreCase("item2_3")
			   || itemName.equalsIgnoreCase("item2_4")
			   || itemName.equalsIgnoreCase("item2_5")
				)
			{
				// 所持数
				mItemNumber2[i2] = Integer.parseInt(itemCursor.getString(2));
				i2++;
			}
			itemCursor.moveToNext();
		}
		
		// プレイヤーのアイテムデータ
		mItem1 = playerCursor.getString(7);
		// Columns 7 and 8 of the first player row hold the player's item keys for the two rows;
		// the gallery listeners later overwrite these fields with the selected key.
		mItem2 = playerCursor.getString(8);
		playerCursor.close();
		itemCursor.close();

		// アイテム所持数（インデックス番号１）
		mTextViewItemNumber1.setText("：∞");
		// Both rows start on their free first weapon, whose count is shown as unlimited.
		mTextViewItemNumber2.setText("：∞");

		// ギャラリー１（武器）	SetOnItemClickListenerを追加
		mGallery1 = (Gallery) findViewById(R.id.galleryItem1);
		mGallery1.setAdapter(new ImageAdapterItem1(this));
		// アイテムクリック時にイメージ表示を変更させる処理
		mGallery1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// 選択時
			public void onItemClick(
					AdapterView parent, View v, int position, long id)
			{
				// インデックス番号更新
				mImageViewItem1.setImageResource(mImageIdsItem1[position]);
				mTextViewItem1.setText(mItemName1[position]);
				// For example, a click on the third image gives position 2, so mGalleryItem1
				// becomes 3 and the key becomes "item1_3" at price 300.
				mGalleryItem1= position+1;	// 1 ~ 5
				
				// アイテム名変更
				switch(position)
				{
					// These price labels must agree with the prices passed to itemBuyDialog in
					// buttonBuyItem1; the two tables are kept in sync by hand.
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
				// 所持アイテム数
				if(position == 0)
					mTextViewItemNumber1.setText("：∞");
				else
					mTextViewItemNumber1.setText("：" + mItemNumber1[position]);
				// 説明文
				mTextViewItemExplanation1.setText(mItemExplanation1[position]);
			}
		});
		
		// ギャラリー２
		mGallery2 = (Gallery) findViewById(R.id.galleryItem2);
		mGallery2.setAdapter(new ImageAdapterItem2(this));
		// アイテムクリック時にイメージ表示を変更させる処理
		mGallery2.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// 選択時
			public void onItemClick(
					AdapterView parent, View v, int position, long id)
			{
				// インデックス番号更新
				mImageViewItem2.setImageResource(mImageIdsItem2[position]);
				mTextViewItem2.setText(mItemName2[position]);
				// Same 1-based rule as row 1; buttonBuyItem2 and itemInit read this value.
				mGalleryItem2 = position+1;
				
				// アイテム名変更
				switch(position)
				{
					// Keys and prices mirror buttonBuyItem2's table; position 0 is the free weapon
					// and shows price 0.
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
				// 所持アイテム数
				if(position == 0)
					mTextViewItemNumber2.setText("：∞");
				else
				mTextViewItemNumber2.setText("：" + mItemNumber2[position]);
				// 説明文
				mTextViewItemExplanation2.setText(mItemExplanation2[position]);
			}
		});
		
		////////////////////////////////
		
		// スピナー／リスト編集設定
		Spinner spinner1 = (Spinner) findViewById(R.id.spinnerItem1);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Adapterを根本にしたprarentをSpinnerにキャストして、selectedItemプロパティを得る
				Spinner spinner1 = (Spinner) parent;
				// The spinner's entries must be numeric strings, otherwise parseInt throws here.
				String item = (String) spinner1.getSelectedItem();
				// 選択された購入数を保持
				mSpinnerItem1 = Integer.parseInt(item);
			}
			// With no selection the last stored quantity is kept.
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		Spinner spinner2 = (Spinner) findViewById(R.id.spinnerItem2);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Adapterを根本にしたprarentをSpinnerにキャストして、selectedItemプロパティを得る
				Spinner spinner2 = (Spinner) parent;
				String item = (String) spinner2.getSelectedItem();
				// 選択された購入数を保持
				mSpinnerItem2 = Integer.parseInt(item);
			}
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		
		// 所有コイン
		setCoin();
	}
	// end of onCreate
	
	public void onPause(){
		// Nothing is saved on pause; purchases are written to the database when they happen.
		super.onPause();
	}	

	// 戻るボタン
	public boolean dispatchKeyEvent(KeyEvent event){
	       switch(event.getAction()){
	           case KeyEvent.ACTION_DOWN:
	               switch(event.getKeyCode()){
	                   case KeyEvent.KEYCODE_BACK:
            			// On a Back press, the scene flag is set to the title before finishing;
            			// the event still reaches super afterwards.
            			Global.mGameScene = Global.TITLE;		// シーンを更新
            			finish();
	                   	break;
	               }
	               break;
	       }
	       return super.dispatchKeyEvent(event);
	}
    //! End of 初期化//////////////////////////////////////////////////////////

	// コインショップ画面へ
	public void buttonCoin(View view)
	{
		// In debug mode the transition goes through Global; otherwise the coin screen is started
		// from the main activity, and this shop stays open underneath it, unlike buttonStatus,
		// which also finishes.
		Global.tracker.trackEvent("Shop", "Click", "Shop_Coin", 1);
		if(Global.isDebuggable)
			Global.transitionDebuggable(this, Global.COIN);
		else
		{
			Intent intent 
				= new Intent(Global.mMainActivity, CoinActivity.class);
			Global.mMainActivity.startActivity(intent);
		}
	}
	
	// ステータス画面へ
	public void buttonStatus(View view)
	{
		Global.tracker.trackEvent("Shop", "Click", "Shop_Status", 1);
		if(Global.isDebuggable)
			Global.transitionDebuggable(this, Global.STATUS);
		else
		{
			Intent intent 
				= new Intent(Global.mMainActivity, StatusActivity.class);
			Global.mMainActivity.startActivity(intent);
			// Finishing here means returning from the status screen does not come back to this
			// shop.
			finish();
		}
	}

	// タイトル画面へ
	public void buttonTitle(View view)
	{
		Global.tracker.trackEvent("Shop", "Click", "Shop_Title", 1);
		// Records the title scene before finishing, as the Back key handler also does.
		Global.mGameScene = Global.TITLE;		// シーンを更新
		finish();
	}

	
	//!///////////////////
	// 購入ボタン
	public void buttonBuyItem1(View view)
	{
		Global.tracker.trackEvent("Shop", "Click", "Shop_Item1", 1);
		// 武器購入
		switch(mGalleryItem1)
		{
			// Gallery value 1, the free first weapon, has no case, so pressing buy on it does
			// nothing; for example mGalleryItem1 = 4 asks to buy mSpinnerItem1 of "item1_4" at 400
			// each.
			case 2:
				itemBuyDialog("item1_2", mSpinnerItem1, 200);
				break;
			case 3:
				itemBuyDialog("item1_3", mSpinnerItem1, 300);
				break;
			case 4:
				itemBuyDialog("item1_4", mSpinnerItem1, 400);
				break;
			case 5:
				itemBuyDialog("item1_5", mSpinnerItem1, 500);
				break;
		}		
	}

	// アイテム２購入
	public void buttonBuyItem2(View view)
	{
		Global.tracker.trackEvent("Shop", "Click", "Shop_Item2", 1);
		// 武器購入
		switch(mGalleryItem2)
		{
			// Same mapping as buttonBuyItem1 for the second row; the prices must match the labels
			// set by the mGallery2 listener.
			case 2:
				itemBuyDialog("item2_2", mSpinnerItem2, 200);
				break;
			case 3:
				itemBuyDialog("item2_3", mSpinnerItem2, 300);
				break;
			case 4:
				itemBuyDialog("item2_4", mSpinnerItem2, 400);
				break;
			case 5:
				itemBuyDialog("item2_5", mSpinnerItem2, 500);
				break;
		}		
	}

	// 武器ダイアログ処理
	private void itemBuyDialog(final String name, final int num, final int price)
	{
		// ダイアログの生成
   		new AlertDialog.Builder(this)
   	    	.setIcon(R.drawable.icon)	// アイコンを設定
   	    	.setTitle(BUY_DIALOG_TITLE)	// タイトルを設定
   	    	.setMessage(BUY_DIALOG_TEXT)	// メッセージを設定
        	// OK
   	    	.setPositiveButton("Yes",		// OKボタン生成（テキストを指定）
   	    	new DialogInterface.OnClickListener() {
   	      	public void onClick(DialogInterface dialog, int whichButton) {
   	      		itemPurchase(name, num, price);		// アイテム購入処理
   	      	}})
   	    .setNegativeButton("No",		// Cancel:キャンセル生成（テキストを指定）
   	    	new DialogInterface.OnClickListener() {
   	    	public void onClick(DialogInterface dialog, int whichButton) {
   	    	}})
   	    .show();		//表示
	}
	//!/////////////////////
	
	
	// アイテム購入処理
	public void itemPurchase(String itemName, int itemNum, int itemPrice)
	{
		// 金額取得
		Cursor coinCursor = GameDatabase.dbAdapter.getCoinParam();
		// The coin row's column 2 holds the balance as text and is parsed to an int; the cursor is
		// closed before the item rows are scanned.
		coinCursor.moveToFirst();
		int coinNum = Integer.parseInt(coinCursor.getString(2));
		coinCursor.close();
		
		 // アイテムデータを取得
        Cursor itemCursor = GameDatabase.dbAdapter.getItemParam();
        itemCursor.moveToFirst();

        // 読み込み終わるまで繰り返す
        for(int i = 0; i < itemCursor.getCount(); i++)
        {
        	String name = itemCursor.getString(1);		// アイテム名
        	int num = Integer.parseInt(itemCursor.getString(2));	// アイテム数
        	
        	// 一致した場合
        	if(name.equalsIgnoreCase(itemName))
        	{
        		// アイテム数変更
    			num = num + itemNum;
            	// アイテム金額
    			coinNum -= (itemPrice * itemNum);
    			
    			// コイン不足
    			if(coinNum < 0)
    	    		showDialog(this, ALERT_TITLE_EG, ALERT_TEXT_EG);
    			else
    			{
   					// 金額更新
   					GameDatabase.dbAdapter.updateCoinParam("coin", coinNum);
   					
   					// アイテム数更新
       	    		GameDatabase.dbAdapter.updateItemParam(itemName, num);
       	    		// The digit after the six-character prefix selects the slot;
       	    		// "item1_3".substring(6) is "3", so idx is 2.
       	    		int idx = Integer.parseInt(itemName.substring(6)) - 1;
       	    		if(itemName.startsWith("item1_"))
       	    			mItemNumber1[idx] = num;
       	    		else
       	    			mItemNumber2[idx] = num;
       	    		
       	    		// 表示更新
       	    		itemInit();
    			}
        		
            	// Stops after the first matching row, so a duplicated key is charged only once.
            	break;
        	}
        	itemCursor.moveToNext();
        }
        itemCursor.close();
		
		// Runs on every path, including a shortage or no match, so the coin label always shows the
		// stored balance.
		setCoin();
	}
	
	// アイテムの状態変更
	public void itemInit()
	{
        // アイテムデータを取得
        Cursor itemCursor = GameDatabase.dbAdapter.getItemParam();
        itemCursor.moveToFirst();

		TextView text1
    		= (TextView)findViewById(R.id.textViewItem1Number);	// 上
		TextView text2
    		= (TextView)findViewById(R.id.textViewItem2Number);	// 下
        
        // 読み込み終わるまで繰り返す
        for(int i = 0; i < itemCursor.getCount(); i++)
        {
        	String itemName = itemCursor.getString(1);
        	String itemNumber = itemCursor.getString(2);
        	
        	// For example, with mGalleryItem1 = 3, only the "item1_3" row writes text1, and the
        	// other four item1 checks fail.
        	if(   itemName.equalsIgnoreCase("item1_1")
        	   && mGalleryItem1 == 1)
    			text1.setText(itemNumber);
        	
        	if(   itemName.equalsIgnoreCase("item1_2")
        	   && mGalleryItem1 == 2)
    			text1.setText(itemNumber);

        	if(   itemName.equalsIgnoreCase("item1_3")
           	   && mGalleryItem1 == 3)
    			text1.setText(itemNumber);

        	if(   itemName.equalsIgnoreCase("item1_4")
           	   && mGalleryItem1 == 4)
    			text1.setText(itemNumber);

        	if(   itemName.equalsIgnoreCase("item1_5")
           	   && mGalleryItem1 == 5)
    			text1.setText(itemNumber);
        	
        	if(   itemName.equalsIgnoreCase("item2_1")
           	   && mGalleryItem2 == 1)
    			text2.setText(itemNumber);
        	
        	if(   itemName.equalsIgnoreCase("item2_2")
           	   && mGalleryItem2 == 2)
    			text2.setText(itemNumber);

        	if(   itemName.equalsIgnoreCase("item2_3")
           	   && mGalleryItem2 == 3)
    			text2.setText(itemNumber);

        	if(   itemName.equalsIgnoreCase("item2_4")
           	   && mGalleryItem2 == 4)
    			text2.setText(itemNumber);

        	if(   itemName.equalsIgnoreCase("item2_5")
           	   && mGalleryItem2 == 5)
    			text2.setText(itemNumber);
        	
        	itemCursor.moveToNext();
        }
        itemCursor.close();
	}
	
	// 所有コイン数表示更新
	public void setCoin()
	{
		// 所有コイン数
        Cursor cursor = GameDatabase.dbAdapter.getCoinParam();
        cursor.moveToFirst();
        
		TextView ownCoin
			= (TextView) this.findViewById(R.id.textViewCoinNumberCurrent);
		ownCoin.setText(cursor.getString(2));	// 所持資金					
		cursor.close();
	}
	
	
	// 「不足す」ダイアログ
	// タイトルと、メッセージのパラメータを変更
	private static void showDialog(final Context context, String title, String text)
	{
		new AlertDialog.Builder(context)
			.setIcon(R.drawable.icon)
			.setTitle(title)	// タイトルを設定
			.setMessage(text)	// メッセージを設定
			.setPositiveButton("OK",		// OKボタン生成
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// コインショップへ
					Intent intent 
						= new Intent(Global.mMainActivity, CoinActivity.class);
					Global.mMainActivity.startActivity(intent);
					
				}
			})
			.show();
	}

	// ///////////////////////////////
   	// ショップ画面ギャラリー
   	// ギャラリー（アイテム１）
   	public class ImageAdapterItem1 extends BaseAdapter
   	{
	   	int mGalleryItemBackground;
	   	private Context mContext;
	 
	   	public ImageAdapterItem1(Context c)
	      	{
	   		mContext = c;
	        	// obtainStyledAttributes is the outer activity's method; index 0 of ItemGallery
	        	// supplies the frame background, with 0 when it is not set, and recycle returns
	        	// the TypedArray for reuse.
	        	TypedArray attr = obtainStyledAttributes(R.styleable.ItemGallery);
	        	mGalleryItemBackground = attr.getResourceId(0, 0);
	        	attr.recycle();
	   	}
	   	public int getCount()
	   	{
	      	return mImageIdsItem1.length;
	   	}
	   	public Object getItem(int position)
	   	{
	      	return position;
	    }
	   	public long getItemId(int position)
	   	{
	      	return position;
	   	}
	   	public View getView(int position, View convertView, ViewGroup parent)
	   	{
	      	// A new ImageView is built on every call instead of reusing convertView; FIT_XY
	      	// stretches the drawable to the view bounds.
	      	ImageView i = new ImageView(mContext);
	      	i.setImageResource(mImageIdsItem1[position]);
	      	i.setLayoutParams(new Gallery.LayoutParams(
	      			Gallery.LayoutParams.WRAP_CONTENT,
	         	Gallery.LayoutParams.WRAP_CONTENT
	         	));
	      	i.setScaleType(ImageView.ScaleType.FIT_XY);
	      	i.setBackgroundResource(mGalleryItemBackground);
	      	return i;
	   	}
   	}
	
   	// ギャラリー（アイテム２）
   	public class ImageAdapterItem2 extends BaseAdapter
   	{
	   	int mGalleryItemBackground;
	   	private Context mContext;
	 
	   	public ImageAdapterItem2(Context c)
	   	{
	   		mContext = c;
	   		TypedArray attr = obtainStyledAttributes(R.styleable.ItemGallery);
	   		mGalleryItemBackground = attr.getResourceId(0, 0);
	   		attr.recycle();
	   	}
	   	public int getCount()
	   	{
	   		return mImageIdsItem2.length;
	   	}
	   	public Object getItem(int position)
	   	{
	   		return position;
	   	}
	   	public long getItemId(int position)
	   	{
	   		return position;
	   	}
	   	public View getView(int position, View convertView, ViewGroup parent)
	   	{
	   		// Builds a fresh view for each position and applies the same frame background as the
	   		// first row.
	   		ImageView i = new ImageView(mContext);
	    	i.setImageResource(mImageIdsItem2[position]);
	    	i.setLayoutParams(new Gallery.LayoutParams(
	        		Gallery.LayoutParams.WRAP_CONTENT,
	         	Gallery.LayoutParams.WRAP_CONTENT
	        		));
	   		i.setScaleType(ImageView.ScaleType.FIT_XY);
	   		i.setBackgroundResource(mGalleryItemBackground);
	   		return i;
	   	}
   	}
}
