/*
 * Shows a full-screen web page with the screen kept on, and logs a "More" page view through the
 * Analytics wrapper whenever the screen is created or resumed. Pressing back sets the shared scene
 * value to the title before the key goes on to the default handling.
 */
package com.beldavan.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.beldavan.gamemanager.Analytics;
import com.beldavan.gamemanager.Global;
import com.beldavan.swordhero.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class MoreActivity extends Activity {
   Analytics tracker;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      // full screen mode & always LCD on mode
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      
      setContentView(R.layout.more);
      
      Global.setAd(this);
      
      WebView webView = (WebView)findViewById(R.id.webView_more);
      
      // JavaScript is switched on so that scripts on the loaded page can run in the WebView.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.loadUrl("https://more-games.example");
      
      tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
      tracker.trackPageView("More");
   }
   
   @Override
   public void onResume() {
      // onResume also runs straight after onCreate, so a fresh start logs "More" twice and each
      // later return logs it once more.
      super.onResume();
      tracker.trackPageView("More");
   }
   
   @Override
   public void onPause() {
      super.onPause();
   }
   
   @Override
   public boolean dispatchKeyEvent (KeyEvent event){
      if (event.getAction()==KeyEvent.ACTION_DOWN) {
         switch (event.getKeyCode()) {
         case KeyEvent.KEYCODE_BACK:
            Global.mGameScene = Global.TITLE;
            break;
         }
      }
      // The event is always passed on, so back still reaches the default Activity handling after
      // the scene value has been changed.
      return super.dispatchKeyEvent(event);
   }
}
