/*
 * Works as the launch screen of the game. In debug mode it shows the main menu layout, creates the
 * analytics tracker and opens and initialises the game database, and each menu button starts
 * another screen. Otherwise it skips the menu and starts GameManagerActivity straight away. It
 * stores itself in Global, and it finishes once another screen has set Global.isGameOver.
 */
package com.beldavan.swordhero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.coin.CoinActivity;
import com.beldavan.gamemanager.Analytics;
import com.beldavan.gamemanager.GameManagerActivity;
import com.beldavan.gamemanager.Global;
import com.beldavan.more.MoreActivity;
import com.beldavan.ranking.RankingActivity;
import com.beldavan.shop.ShopActivity;
import com.beldavan.sqldatabase.DatabaseAdapter;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.status.StatusActivity;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window features below are requested before setContentView, because Android rejects
        // requestWindowFeature once content has been set.
        super.onCreate(savedInstanceState);
        // タイトルバーを非表示にします。
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 情報バーを非表示にします。
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // スリープしなくなります。
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Global.mMainActivity = this;
        // Only this branch sets up the tracker and the database; the other branch sets up neither
        // and shows no layout.
        if(Global.isDebuggable == true){
        /*------------------------------デバッグ時処理------------------------------*/
            //メインレイアウトをセットします。
            setContentView(R.layout.main);

            // 初期化
            // Analyticsクラスの作成
            Global.tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
            // SQL操作クラスの作成
            GameDatabase.dbAdapter = new DatabaseAdapter(this);
            GameDatabase.dbAdapter.open();
            GameDatabase.InitDatabase();
        } else {
            /*------------------------------本番用処理------------------------------*/
            //アクティビティ遷移(すぐにプレイ画面へ移動

            Intent intent = new Intent(this, GameManagerActivity.class);
            // startActivity does not finish this activity, so it stays behind the game screen and
            // its onResume runs again when the game returns.
            startActivity(intent);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        /*------------------------------復帰処理------------------------------*/
        if(Global.isGameOver == true){
            // The flag is cleared before finishing so that the exit happens only once and is not
            // set off again later.
            Global.isGameOver = false;
            //ゲーム終了
            finish();
        }
    }

    /*------------------------------ボタン処理------------------------------*/
    public void buttonGame(View view){
        // Each button method is public and takes one View argument, as Android requires for
        // handlers named in a layout's onClick attribute.
        Intent intent = new Intent(this, GameManagerActivity.class);
        startActivity(intent);
    }
    public void buttonRanking(View view){
        Intent rankingIntent = new Intent(this, RankingActivity.class);
        startActivity(rankingIntent);
    }
    //ステータス
    public void buttonStatus(View view){
        Intent intent = new Intent(this, StatusActivity.class);
        startActivity(intent);
    }
    //購入
    public void buttonShop(View view){
        Intent shopIntent = new Intent(this, ShopActivity.class);
        startActivity(shopIntent);
    }
    //その他
    public void buttonMore(View view){
        Intent intent = new Intent(this, MoreActivity.class);
        startActivity(intent);
    }
    //コイン
    public void buttonCoin(View view){
        Intent intent = new Intent(this, CoinActivity.class);
        startActivity(intent);
    }
}
