/*
 * Shows a ranking list in three areas and four time spans. The private area lists the player's own
 * scores from the local game database, while the domestic and world areas fetch a ranking from a
 * web service. Choosing an area or span stores the request in fields, empties the list, shows a
 * spinner and starts a worker thread running run(), which reads the stored player name and calls
 * the service. run() then posts an empty message to handler, whose handleMessage runs loadAction
 * on the UI thread to turn the JSON answer into RankingBean rows for ListAdapter, and then closes
 * the spinner. The fields category, country, name and response carry state between the UI thread
 * and the worker, and button records the area so span clicks and loadAction know whether a server
 * list applies.
 */
package com.beldavan.ranking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldavan.android.common.database.model.UserPointDto;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.gamemanager.Global;
import com.beldavan.more.MoreActivity;
import com.beldavan.shop.ShopActivity;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.status.StatusActivity;
import com.beldavan.swordhero.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements Runnable so the activity itself is the body of the worker thread that setWait starts;
 * run() and loadAction communicate only through this object's fields.
 */
public class RankingActivity extends Activity implements Runnable {

    /**
     * Span codes stored in radio; the field starts at 0, DAILY, which matches the daily button
     * checked in onCreate.
     */
    public static final int DAILY = 0;
    public static final int WEEKLY = 1;
    public static final int MONTHLY = 2;
    public static final int ALL = 3;

    /**
     * Area codes stored in button, which starts at 0, PRIVATE; radioPrivate, radioDomestic and
     * radioWorld set it, and the span methods and loadAction switch on it.
     */
    public static final int PRIVATE = 0;
    public static final int DOMESTIC = 1;
    public static final int WORLD = 2;

    /**
     * Appended to every score in both the local and the server list, so 1500 shows as "1500pt";
     * LEVEL_UNIT is put in front of the zero-padded level. Both are static and not final, so a
     * change applies to every instance of this screen.
     */
    public static String SCORE_UNIT = "pt";
    public static String LEVEL_UNIT = "Lv.";

    /**
     * Progress dialog.
     */
    private static ProgressDialog waitDialog;

    /**
     * Country code sent as country_code: the device locale's country for the private and domestic
     * areas, and the literal "world" for the world area. It is written on the UI thread and read
     * by run() on the worker thread.
     */
    private String country;
    /**
     * Span keyword sent as category, one of "today", "weekly", "monthly" or "all", stored by
     * populateRankingData just before the worker starts.
     */
    private String category;
    /**
     * The stored user name and the server's answer, both read by run() on the worker thread. The
     * answer is null when the request failed.
     */
    private String name, response;

    /**
     * Daily Weekly Monthly All Radio button.
     */
    private RadioGroup radioGroup_interval;
    /**
     * Kept as fields so each span method can check its own button and uncheck the other three by
     * hand.
     */
    private RadioButton mRadioDaily, mRadioWeekly, mRadioMonthly, mRadioAll;
    /**
     * Last chosen span code, set by the four span methods.
     */
    private int radio = 0;

    /**
     * Current area code (PRIVATE, DOMESTIC or WORLD). It starts as PRIVATE, so span clicks do not
     * reach the server until a domestic or world area has been chosen.
     */
    private int button = 0;

    /**
     * Thread
     */
    private Thread thread;
    /**
     * Handler
     */
    private Handler handler = new Handler() {
        // The Handler is created while the activity is constructed on the main thread, so it is
        // bound to that thread's looper and handleMessage runs where views may be touched. The
        // list is filled before the spinner closes, and waitDialog is cleared afterwards so the
        // null check stops a later message from dismissing the same dialog again.
        public void handleMessage(Message msg) {
            loadAction();
            if (waitDialog != null) {
                waitDialog.dismiss();
                waitDialog = null;
            }
        }
    };

    /**
     * Window features are requested before setContentView, because requestWindowFeature has to be
     * called before content is added. The daily span and the private area are checked as the
     * starting state, matching the default values of radio and button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        /** Calling the parent method. */
        super.onCreate(savedInstanceState);

        /** Hide title. */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /** Full screen display. */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /** Prevent sleep. */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /** Load layout. */
        setContentView(R.layout.ranking);

        /** Google analytics .*/
        Global.tracker.trackPageView("Ranking");

        /** Admob. */
        Global.setAd(this);

        /** Daily Weekly Monthly All Radio button. */
        mRadioDaily = (RadioButton) findViewById(R.id.radioDaily);
        mRadioWeekly = (RadioButton) findViewById(R.id.radioWeekly);
        mRadioMonthly = (RadioButton) findViewById(R.id.radioMonthly);
        mRadioAll = (RadioButton) findViewById(R.id.radioAll);
        mRadioDaily.setChecked(true);
        mRadioWeekly.setChecked(false);
        mRadioMonthly.setChecked(false);
        mRadioAll.setChecked(false);
        // onCreate itself does not call radioPrivate, so the list starts empty until an area
        // method runs.
        RadioGroup group = (RadioGroup) findViewById(R.id.radioGroupArea);
        group.check(R.id.radioPrivate);

        // Kept as a field because the three area methods read its checked id to pick the span
        // keyword.
        radioGroup_interval = (RadioGroup) findViewById(R.id.radioGroupSpan);
        radioGroup_interval.check(R.id.radioDaily);
    }

    /**
     * You'll return to the title screen when you press the title button.
     *
     * @param view the view
     */
    public void buttonTitle(View view) {
        /** Back to the title scene. */
        Global.mGameScene = Global.TITLE;
        // The title scene is recorded in Global.mGameScene before this activity finishes, in the
        // same way as on the back key.
        Global.tracker.trackEvent("Ranking", "Click", "Ranking_Title", 1);
        finish();
    }

    /**
     * You'll go to the more page when you press the more button.
     *
     * @param view the view
     */
    public void buttonMore(View view) {
        Global.tracker.trackEvent("Ranking", "Click", "Ranking_More", 1);
        // In a debuggable build the move goes through Global.transitionDebuggable with the MORE
        // scene. Otherwise MoreActivity is started from Global.mMainActivity and this screen is
        // finished so it does not stay behind it.
        if (Global.isDebuggable) {
            Global.transitionDebuggable(this, Global.MORE);
        } else {
            Intent intent = new Intent(Global.mMainActivity, MoreActivity.class);
            Global.mMainActivity.startActivity(intent);
            finish();
        }
    }

    /**
     * You'll go to the status page when you press the status button.
     *
     * @param view the view
     */
    public void buttonStatus(View view) {
        Global.tracker.trackEvent("Ranking", "Click", "Ranking_Status", 1);
        // Same pattern as buttonMore, with the STATUS scene and StatusActivity.
        if (Global.isDebuggable) {
            Global.transitionDebuggable(this, Global.STATUS);
        } else {
            Intent intent = new Intent(Global.mMainActivity, StatusActivity.class);
            Global.mMainActivity.startActivity(intent);
            finish();
        }
    }

    /**
     * You'll go to the shop page when you press the shop button.
     *
     * @param view the view
     */
    public void buttonShop(View view) {
        Global.tracker.trackEvent("Ranking", "Click", "Ranking_Shop", 1);
        // Same pattern as buttonMore, with the SHOP scene and ShopActivity.
        if (Global.isDebuggable) {
            Global.transitionDebuggable(this, Global.SHOP);
        } else {
            Intent intent = new Intent(Global.mMainActivity, ShopActivity.class);
            Global.mMainActivity.startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPause() {
        /** Calling the parent method. */
        super.onPause();
    }

    /**
     * Back to the title scene on back key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the key-down half of a back press is handled, so the scene is set and finish is
        // requested once per press and not again on key-up.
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
        // Every event, back included, is still passed on to the parent after finish has been
        // requested.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets the ranking.
     */
    public void getPrivateRanking() {
        // Builds the private list from every locally stored score. Rank numbers are the row
        // positions 1, 2, 3 in the order getAllScore returns them, so any sorting comes from that
        // query.
        List<RankingBean> list = new ArrayList<RankingBean>();
        ListView listView = (ListView) findViewById(R.id.listViewRanking);

        /** Prepare the cursor for all data. */
        Cursor scoreLog = GameDatabase.dbAdapter.getAllScore();

        /** Move to first position. */
        scoreLog.moveToFirst();

        /** Loop the number of records. */
        for (int index = 0; index < scoreLog.getCount(); index++) {

            // The level in column 3 is padded to three digits: "7" becomes "Lv.007", "42" becomes
            // "Lv.042", and three or more digits are left as they are.
            String level_zero = "";
            if (scoreLog.getString(3).length() == 1) {
                level_zero = "00";
            } else if (scoreLog.getString(3).length() == 2) {
                level_zero = "0";
            }

            // Columns used are 1 name, 2 score, 3 level, 4 date and 5 country code. With an empty
            // cursor the loop does not run and an empty list is shown.
            list.add(setRanking(String.valueOf(index + 1), scoreLog.getString(2) + SCORE_UNIT, scoreLog.getString(1), (LEVEL_UNIT + level_zero + scoreLog.getString(3)), scoreLog.getString(4), scoreLog.getString(5)));
            /** Move to next position. */
            scoreLog.moveToNext();
        }
        // The cursor is closed once all rows are copied into beans, which no longer depend on it.
        scoreLog.close();

        /** ListView adapter. */
        ListAdapter adapter = new ListAdapter(getApplicationContext(), list);

        /** Set the adapter only when the list view is present. */
        if (listView != null) {
            // Unlike dropView, this checks for a missing list view before setting the adapter.
            listView.setAdapter(adapter);
        }
    }

    /**
     * Replaces the list with an empty adapter so rows from the previous area or span disappear
     * while a server load is running.
     */
    public void dropView() {
        List<RankingBean> list = new ArrayList<RankingBean>();
        ListView listView = (ListView) findViewById(R.id.listViewRanking);

        /** ListView adapter. */
        ListAdapter adapter = new ListAdapter(getApplicationContext(), list);

        listView.setAdapter(adapter);

    }

    /**
     * ランキングをセットします。
     */
    public RankingBean setRanking(String number, String score, String name, String level, String date, String country) {

        // Builds one row bean from strings that are already formatted; number, score, name and
        // level are stored as given.
        RankingBean rankingBean = new RankingBean();

        rankingBean.setNumber(number);
        rankingBean.setScore(score);
        rankingBean.setName(name);
        rankingBean.setLevel(level);

        // The date is parsed and printed back with the same pattern, so a parsable value with
        // single-digit fields comes back zero-padded to the fixed pattern. A value that does not
        // match throws ParseException, which is ignored, so the bean's date is then simply not
        // set.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date_ = simpleDateFormat1.parse(date);
            rankingBean.setDate(simpleDateFormat2.format(date_));
        } catch (ParseException e) {
        }
        // The country code is stored unchanged; ListAdapter later maps it to a flag image.
        rankingBean.setCountryName(country);

        return rankingBean;
    }

    /**
     * Daily radio button.
     */
    public void radioDaily(View view) {

        // Checks only this span button and clears the other three, then records DAILY.
        mRadioDaily.setChecked(true);
        mRadioWeekly.setChecked(false);
        mRadioMonthly.setChecked(false);
        mRadioAll.setChecked(false);

        radio = DAILY;
        // Only the domestic and world areas reload from the server, both with the keyword "today";
        // the two areas differ only in the country field set earlier. In the private area nothing
        // is reloaded, so the local list stays as it is.
        switch (button) {
            case DOMESTIC:
                populateRankingData("today");
                break;
            case WORLD:
                populateRankingData("today");
                break;
            default:
                break;
        }

    }

    /**
     * Weekly radio button.
     */
    public void radioWeekly(View view) {

        // Same pattern as radioDaily, for the weekly button.
        mRadioDaily.setChecked(false);
        mRadioWeekly.setChecked(true);
        mRadioMonthly.setChecked(false);
        mRadioAll.setChecked(false);

        radio = WEEKLY;
        // Domestic and world both reload with the keyword "weekly"; the private area is left
        // unchanged.
        switch (button) {
            case DOMESTIC:
                populateRankingData("weekly");
                break;
            case WORLD:
                populateRankingData("weekly");
                break;
            default:
                break;
        }

    }

    /**
     * Monthly of the radio button.
     */
    public void radioMonthly(View view) {

        // Same pattern as radioDaily, for the monthly button.
        mRadioDaily.setChecked(false);
        mRadioWeekly.setChecked(false);
        mRadioMonthly.setChecked(true);
        mRadioAll.setChecked(false);

        radio = MONTHLY;
        // Domestic and world both reload with the keyword "monthly"; the private area is left
        // unchanged.
        switch (button) {
            case DOMESTIC:
                populateRankingData("monthly");
                break;
            case WORLD:
                populateRankingData("monthly");
                break;
            default:
                break;
        }

    }

    /**
     * All radio button.
     */
    public void radioAll(View view) {

        // Same pattern as radioDaily, for the all-time button.
        mRadioDaily.setChecked(false);
        mRadioWeekly.setChecked(false);
        mRadioMonthly.setChecked(false);
        mRadioAll.setChecked(true);

        radio = ALL;
        // Domestic and world both reload with the keyword "all"; the private area is left
        // unchanged.
        switch (button) {
            case DOMESTIC:
                populateRankingData("all");
                break;
            case WORLD:
                populateRankingData("all");
                break;
            default:
                break;
        }

    }

    /**
     * Private button.
     */
    public void radioPrivate(View view) {
        // Sets the area first, then fills the list straight from the local database on the UI
        // thread, with no worker thread or spinner.
        button = PRIVATE;

        getPrivateRanking();

        /** Current ranking view */
        TextView textViewCurrent = (TextView) findViewById(R.id.textViewCurrent);
        // The own-rank text is cleared, since a rank fetched for another area does not apply to
        // the local list.
        textViewCurrent.setText("");
        // country is taken from the device locale, as in radioDomestic.
        country = getResources().getConfiguration().locale.getCountry();

        String selected = "";
        // The span keyword comes from the checked button in radioGroup_interval: daily gives
        // "today", weekly "weekly", monthly "monthly" and all "all". The local RadioButton named
        // radio hides the int field of the same name inside this method.
        RadioButton radio = (RadioButton) findViewById(radioGroup_interval.getCheckedRadioButtonId());
        switch (radio.getId()) {
            case R.id.radioDaily:
                selected = "today";
                break;
            case R.id.radioWeekly:
                selected = "weekly";
                break;
            case R.id.radioMonthly:
                selected = "monthly";
                break;
            case R.id.radioAll:
                selected = "all";
                break;
        }
        /** GET action. */
        if (button != 0) {
            populateRankingData(selected);
        }
    }


    /**
     * Domestic button.
     */
    public void radioDomestic(View view) {
        // Sets the area to DOMESTIC before the request, so loadAction later finds the list view
        // for this area.
        button = DOMESTIC;

        // The locale's country code is read again on each click and sent as country_code, so a
        // locale change takes effect on the next load.
        country = getResources().getConfiguration().locale.getCountry();
        String selected = "";
        // Same span lookup as in radioPrivate.
        RadioButton radio = (RadioButton) findViewById(radioGroup_interval.getCheckedRadioButtonId());
        switch (radio.getId()) {
            case R.id.radioDaily:
                selected = "today";
                break;
            case R.id.radioWeekly:
                selected = "weekly";
                break;
            case R.id.radioMonthly:
                selected = "monthly";
                break;
            case R.id.radioAll:
                selected = "all";
                break;
        }
        /** GET action. */
        if (button != 0) {
            // button is DOMESTIC here, so the server load always starts with the checked span's
            // keyword.
            populateRankingData(selected);
        }
    }

    /**
     * World button.
     */
    public void radioWorld(View view) {
        // Sets the area to WORLD; country is the fixed word "world" here instead of a locale code.
        button = WORLD;

        country = "world";
        String selected = "";
        // Same span lookup as in radioPrivate.
        RadioButton radio = (RadioButton) findViewById(radioGroup_interval.getCheckedRadioButtonId());
        switch (radio.getId()) {
            case R.id.radioDaily:
                selected = "today";
                break;
            case R.id.radioWeekly:
                selected = "weekly";
                break;
            case R.id.radioMonthly:
                selected = "monthly";
                break;
            case R.id.radioAll:
                selected = "all";
                break;
        }
        /** GET action. */
        if (button != 0) {
            // As in radioDomestic, button is nonzero here, so the server load always starts.
            populateRankingData(selected);
        }
    }

    /**
     * The category is kept in a field because run() reads it later, after the wait on the worker
     * thread. The list is emptied first so rows from the previous area or interval do not
     * stay on screen while loading.
     */
    private void populateRankingData(String category) {
        this.category = category;
        dropView();
        setWait();
    }

    private void setWait() {
        // Each load creates a new spinner and stores it in the static waitDialog, where
        // handleMessage finds it to dismiss it.
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("Loading...");
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.show();

        // A new thread is started for each load, and the field keeps only the most recent one.
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Runnable.
     */
    public void run() {
        // Runs on the worker thread started by setWait. It waits one second, asks the server off
        // the main thread, and then hands control back through the handler. If the sleep is
        // interrupted, the message is still sent, so the load always goes ahead.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // The stored player name is read fresh on each load, from column 1 of the first row of
        // getPlayerParam.
        Cursor allParam = GameDatabase.dbAdapter.getPlayerParam();
        /**
         * Moves a cursor to a first row.
         */
        allParam.moveToFirst();

        /** User name */
        name = allParam.getString(1);
        allParam.close();

        // With an empty name no request is made and response keeps whatever it held before;
        // loadAction checks the same name and then leaves the emptied list as it is.
        if (name.length() != 0) {
            /** Telephony manager. */
            TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            /** WebServiceClient */
            RestWebServiceClient client = new RestWebServiceClient("http://203.0.113.10:8080/swordheroweb/get_ranking.rs");

            /** GET Parameter. */
            Map<String, String> params = new HashMap<String, String>();
            // The four query parameters are the span keyword, the area's country code, the player
            // name and the device id from TelephonyManager.
            params.put("category", category);
            params.put("country_code", country);
            params.put("user_name", name);
            params.put("device_id", tel.getDeviceId());
            // webGet runs on this worker thread, so waiting for the network does not block the UI
            // thread; its result is left in the field for loadAction.
            response = client.webGet("", params);
        }
        // The message carries no data; handleMessage reads the results from the fields instead.
        handler.sendEmptyMessage(0);
    }

    /**
     * Load action.
     */
    private void loadAction() {
        /** Connection with the web. */
        if (name.length() != 0) {
            // Expects a JSON object with an int self_rank and an array list_rank of user entries.
            // Any exception while parsing it or filling the views is caught below and turned into
            // a failure dialog.
            try {
                JSONTokener json = new JSONTokener(response);
                JSONObject obj = (JSONObject) json.nextValue();
                int myRanking = obj.getInt("self_rank");
                JSONArray rankList = obj.getJSONArray("list_rank");
                List<UserPointDto> filledList = new ArrayList<UserPointDto>();
                for (int i = 0; i < rankList.length(); i++) {
                    JSONObject userInfo = rankList.getJSONObject(i);
                    // Each entry is turned back into text and mapped onto UserPointDto by Gson,
                    // one new Gson instance per entry.
                    filledList.add(new Gson().fromJson(userInfo.toString(), UserPointDto.class));
                }
                /** Display the ranking. */
                //　私のランキング
                TextView textViewCurrent = (TextView) findViewById(R.id.textViewCurrent);
                // The rank suffix is chosen by value: 1 gives "1st", 2 "2nd", 3 "3rd" and any
                // other rank "th", so 4 gives "4th" and 12 gives "12th". A self_rank of -1 leaves
                // the text empty.
                textViewCurrent.setText("");
                if (myRanking != -1) {
                    textViewCurrent.setText(myRanking + "th");
                    if (myRanking == 1) {
                        textViewCurrent.setText(myRanking + "st");
                    }
                    if (myRanking == 2) {
                        textViewCurrent.setText(myRanking + "nd");
                    }
                    if (myRanking == 3) {
                        textViewCurrent.setText(myRanking + "rd");
                    }
                }
                if (myRanking == -1) {
                    textViewCurrent.setText("");
                }

                List<RankingBean> list = new ArrayList<RankingBean>();
                ListView listViewRanking = null;

                /** Hide or show ranking. */
                switch (button) {
                    // The list view is looked up only for the server areas. If the area was
                    // switched to private while the load was running, it stays null and the server
                    // rows are not shown.
                    case DOMESTIC:
                        listViewRanking = (ListView) findViewById(R.id.listViewRanking);
                        break;

                    case WORLD:
                        listViewRanking = (ListView) findViewById(R.id.listViewRanking);
                        break;
                }

                // Rank numbers are counted from 1 in the order of list_rank; they are not read
                // from the entries.
                int i = 0;
                for (UserPointDto ranking : filledList) {
                    i++;
                    String level_zero = "";
                    // Same three-digit level padding as the private list, so level 9 becomes
                    // "Lv.009" and level 120 stays "Lv.120".
                    if (String.valueOf(ranking.getUserLevel()).length() == 1) {
                        level_zero = "00";
                    } else if (String.valueOf(ranking.getUserLevel()).length() == 2) {
                        level_zero = "0";
                    }
                    // The point value is cast to int before "pt" is appended, and the country code
                    // is passed on for the flag.
                    list.add(setRanking(String.valueOf(i), String.valueOf((int) ranking.getUserPoint()) + SCORE_UNIT, ranking.getUserName(), (LEVEL_UNIT + level_zero + String.valueOf(ranking.getUserLevel())), ranking.getInsertTime(), ranking.getCountryCode()));
                }

                // Pad the ranking list with two blank rows.
                for (i = 0; i < 2; i++) {
                    // Both padding rows are made of empty strings; ListAdapter leaves their flag
                    // hidden because their country name is empty.
                    list.add(setRanking("", "", "", "", "", ""));
                }

                ListAdapter adapter = new ListAdapter(getApplicationContext(), list);

                /** Set the adapter only when the list view is present. */
                if (listViewRanking != null) {
                    listViewRanking.setAdapter(adapter);
                }

            } catch (Exception e) {
                // Any failure in the block above ends here, and the list keeps the empty adapter
                // that dropView set before the load.
                showDialog("Failure", "Connection Failure!");
            }


        }
    }

    /**
     * @param title   the title
     * @param message the message
     */
    public void showDialog(String title, String message) {
        // Shows a plain alert with one OK button; with a null listener the button only closes the
        // dialog.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(title);
        ad.setMessage(message);
        ad.setPositiveButton("OK", null);
        ad.show();
    }

    /** ListView adapter inner class. */
    public class ListAdapter extends ArrayAdapter<RankingBean> {

        /** Layout inflater. */
        private LayoutInflater mInflater;

        /** TextView. */
        private TextView name, level, date, number, countryName;

        /** Flag image. */
        private ImageView imageViewFlag;

        /** Constructor. */
        public ListAdapter(Context context, List<RankingBean> objects) {
            // Resource id 0 is passed because getView inflates ranking_list itself instead of
            // using a default view from the base class.
            super(context, 0, objects);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /** Called the method each time TextView is updated. */
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list offers one and inflates a new row otherwise. Since
            // rows are recycled, every view in the row is set again for each position.
            View view;
            if (convertView == null) {
                view = mInflater.inflate(R.layout.ranking_list, null);
            } else {
                view = convertView;
            }

            // A null item leaves the view as it was inflated or recycled.
            RankingBean obj = getItem(position);
            if (obj != null) {
                number = (TextView) view.findViewById(R.id.textViewNumber);
                number.setText(obj.getNumber());

                name = (TextView) view.findViewById(R.id.textViewName);
                name.setText(obj.getName());

                countryName = (TextView) view.findViewById(R.id.textViewCountry);
                countryName.setText(obj.getCountryName());

                imageViewFlag = (ImageView) view.findViewById(R.id.imageViewFlag);
                // The flag is hidden first so a recycled row never keeps the previous row's flag
                // when this row's code has no image.
                imageViewFlag.setVisibility(View.INVISIBLE);

                // make blank if Country name is nothing
                try {
                    // An empty code keeps the flag hidden, and an unknown code makes flagSellect
                    // return -1, which also leaves it hidden. A null country name throws here and
                    // is caught, so the level and date below are still filled.
                    if(obj.getCountryName().equalsIgnoreCase("")){
                        imageViewFlag.setVisibility(View.INVISIBLE);
                    }else{
                        int flag = flagSellect(obj.getCountryName());
                        if(flag != -1){
                            imageViewFlag.setVisibility(View.VISIBLE);
                            // The drawable is loaded through the outer activity's resources.
                            imageViewFlag.setImageDrawable(getResources().getDrawable(flag));
                        }
                    }
                }catch (Exception e) {
                }

                level = (TextView) view.findViewById(R.id.textViewLevel);
                level.setText(obj.getLevel());

                date = (TextView) view.findViewById(R.id.textViewDate);
                date.setText(obj.getDate());
            }
            return view;
        }

        /**
         * Compares the code case-insensitively with a fixed list of two-letter country codes and
         * returns the matching drawable id, or -1 when nothing matches. Every test runs in turn,
         * so the id from the last matching test is the one returned.
         */
        public int flagSellect(String countryName){
    	   // -1 is the no-flag value that getView checks before showing the image.
    	   int flag = -1;
    		if(countryName.equalsIgnoreCase("IS")){
    			flag = R.drawable.is;
    		}
    		if(countryName.equalsIgnoreCase("IE")){
    			flag = R.drawable.ie;
    		}
    		if(countryName.equalsIgnoreCase("AZ")){
    			flag = R.drawable.az;
    		}
    		if(countryName.equalsIgnoreCase("AF")){
    			flag = R.drawable.af;
    		}
    		// Because of equalsIgnoreCase, both "US" and "us" select this drawable, as for every
    		// other code here.
    		if(countryName.equalsIgnoreCase("US")){
    			flag = R.drawable.us;
    		}
    		if(countryName.equalsIgnoreCase("VI")){
    			flag = R.drawable.vi;
    		}
    		if(countryName.equalsIgnoreCase("AS")){
    			flag = R.drawable.as;
    		}
    		if(countryName.equalsIgnoreCase("AE")){
    			flag = R.drawable.ae;
    		}
    		if(countryName.equalsIgnoreCase("DZ")){
    			flag = R.drawable.dz;
    		}
    		if(countryName.equalsIgnoreCase("AR")){
    			flag = R.drawable.ar;
    		}
    		if(countryName.equalsIgnoreCase("AW")){
    			flag = R.drawable.aw;
    		}
    		if(countryName.equalsIgnoreCase("AL")){
    			flag = R.drawable.al;
    		}
    		if(countryName.equalsIgnoreCase("AM")){
    			flag = R.drawable.am;
    		}
    		if(countryName.equalsIgnoreCase("AI")){
    			flag = R.drawable.ai;
    		}
    		if(countryName.equalsIgnoreCase("AO")){
    			flag = R.drawable.ao;
    		}
    		if(countryName.equalsIgnoreCase("AG")){
    			flag = R.drawable.ag;
    		}
    		if(countryName.equalsIgnoreCase("AD")){
    			flag = R.drawable.ad;
    		}
    		if(countryName.equalsIgnoreCase("YE")){
    			flag = R.drawable.ye;
    		}
    		if(countryName.equalsIgnoreCase("GB")){
    			flag = R.drawable.gb;
    		}
    		if(countryName.equalsIgnoreCase("IO")){
    			flag = R.drawable.io;
    		}
    		if(countryName.equalsIgnoreCase("VG")){
    			flag = R.drawable.vg;
    		}
    		if(countryName.equalsIgnoreCase("IL")){
    			flag = R.drawable.il;
    		}
    		if(countryName.equalsIgnoreCase("IT")){
    			flag = R.drawable.it;
    		}
    		if(countryName.equalsIgnoreCase("IQ")){
    			flag = R.drawable.iq;
    		}
    		if(countryName.equalsIgnoreCase("IR")){
    			flag = R.drawable.ir;
    		}
    		if(countryName.equalsIgnoreCase("IN")){
    			flag = R.drawable.in;
    		}
    		if(countryName.equalsIgnoreCase("ID")){
    			flag = R.drawable.id;
    		}
    		if(countryName.equalsIgnoreCase("UG")){
    			flag = R.drawable.ug;
    		}
    		if(countryName.equalsIgnoreCase("UA")){
    			flag = R.drawable.ua;
    		}
    		if(countryName.equalsIgnoreCase("UZ")){
    			flag = R.drawable.uz;
    		}
    		if(countryName.equalsIgnoreCase("UY")){
    			flag = R.drawable.uy;
    		}
    		if(countryName.equalsIgnoreCase("EC")){
    			flag = R.drawable.ec;
    		}
    		if(countryName.equalsIgnoreCase("EE")){
    			flag = R.drawable.ee;
    		}
    		if(countryName.equalsIgnoreCase("ET")){
    			flag = R.drawable.et;
    		}
    		if(countryName.equalsIgnoreCase("ER")){
    			flag = R.drawable.er;
    		}
    		if(countryName.equalsIgnoreCase("SV")){
    			flag = R.drawable.sv;
    		}
    		if(countryName.equalsIgnoreCase("AU")){
    			flag = R.drawable.au;
    		}
    		if(countryName.equalsIgnoreCase("AT")){
    			flag = R.drawable.at;
    		}
    		if(countryName.equalsIgnoreCase("OM")){
    			flag = R.drawable.om;
    		}
    		if(countryName.equalsIgnoreCase("NL")){
    			flag = R.drawable.nl;
    		}
    		if(countryName.equalsIgnoreCase("AN")){
    			flag = R.drawable.an;
    		}
    		if(countryName.equalsIgnoreCase("GH")){
    			flag = R.drawable.gh;
    		}
    		if(countryName.equalsIgnoreCase("GG")){
    			flag = R.drawable.gg;
    		}
    		if(countryName.equalsIgnoreCase("GY")){
    			flag = R.drawable.gy;
    		}
    		if(countryName.equalsIgnoreCase("KZ")){
    			flag = R.drawable.kz;
    		}
    		if(countryName.equalsIgnoreCase("QA")){
    			flag = R.drawable.qa;
    		}
    		if(countryName.equalsIgnoreCase("CA")){
    			flag = R.drawable.ca;
    		}
    		if(countryName.equalsIgnoreCase("CV")){
    			flag = R.drawable.cv;
    		}
    		if(countryName.equalsIgnoreCase("GA")){
    			flag = R.drawable.ga;
    		}
    		if(countryName.equalsIgnoreCase("CM")){
    			flag = R.drawable.cm;
    		}
    		if(countryName.equalsIgnoreCase("GM")){
    			flag = R.drawable.gm;
    		}
    		if(countryName.equalsIgnoreCase("KH")){
    			flag = R.drawable.kh;
    		}
    		if(countryName.equalsIgnoreCase("MP")){
    			flag = R.drawable.mp;
    		}
    		if(countryName.equalsIgnoreCase("GN")){
    			flag = R.drawable.gn;
    		}
    		if(countryName.equalsIgnoreCase("GW")){
    			flag = R.drawable.gw;
    		}
    		if(countryName.equalsIgnoreCase("CY")){
    			flag = R.drawable.cy;
    		}
    		if(countryName.equalsIgnoreCase("CU")){
    			flag = R.drawable.cu;
    		}
    		if(countryName.equalsIgnoreCase("GR")){
    			flag = R.drawable.gr;
    		}
    		if(countryName.equalsIgnoreCase("KI")){
    			flag = R.drawable.ki;
    		}
    		if(countryName.equalsIgnoreCase("KG")){
    			flag = R.drawable.kg;
    		}
    		if(countryName.equalsIgnoreCase("GT")){
    			flag = R.drawable.gt;
    		}
    		if(countryName.equalsIgnoreCase("GU")){
    			flag = R.drawable.gu;
    		}
    		if(countryName.equalsIgnoreCase("KW")){
    			flag = R.drawable.kw;
    		}
    		if(countryName.equalsIgnoreCase("CK")){
    			flag = R.drawable.ck;
    		}
    		if(countryName.equalsIgnoreCase("GL")){
    			flag = R.drawable.gl;
    		}
    		if(countryName.equalsIgnoreCase("CX")){
    			flag = R.drawable.cx;
    		}
    		if(countryName.equalsIgnoreCase("GE")){
    			flag = R.drawable.ge;
    		}
    		if(countryName.equalsIgnoreCase("GD")){
    			flag = R.drawable.gd;
    		}
    		if(countryName.equalsIgnoreCase("HR")){
    			flag = R.drawable.hr;
    		}
    		if(countryName.equalsIgnoreCase("KY")){
    			flag = R.drawable.ky;
    		}
    		if(countryName.equalsIgnoreCase("KE")){
    			flag = R.drawable.ke;
    		}
    		if(countryName.equalsIgnoreCase("CI")){
    			flag = R.drawable.ci;
    		}
    		if(countryName.equalsIgnoreCase("CC")){
    			flag = R.drawable.cc;
    		}
    		if(countryName.equalsIgnoreCase("CR")){
    			flag = R.drawable.cr;
    		}
    		if(countryName.equalsIgnoreCase("KM")){
    			flag = R.drawable.km;
    		}
    		if(countryName.equalsIgnoreCase("CO")){
    			flag = R.drawable.co;
    		}
    		if(countryName.equalsIgnoreCase("CG")){
    			flag = R.drawable.cg;
    		}
    		if(countryName.equalsIgnoreCase("CD")){
    			flag = R.drawable.cd;
    		}
    		if(countryName.equalsIgnoreCase("SA")){
    			flag = R.drawable.sa;
    		}
    		if(countryName.equalsIgnoreCase("WS")){
    			flag = R.drawable.ws;
    		}
    		if(countryName.equalsIgnoreCase("ST")){
    			flag = R.drawable.st;
    		}
    		if(countryName.equalsIgnoreCase("ZM")){
    			flag = R.drawable.zm;
    		}
    		if(countryName.equalsIgnoreCase("PM")){
    			flag = R.drawable.pm;
    		}
    		if(countryName.equalsIgnoreCase("SM")){
    			flag = R.drawable.sm;
    		}
    		if(countryName.equalsIgnoreCase("SL")){
    			flag = R.drawable.sl;
    		}
    		if(countryName.equalsIgnoreCase("DJ")){
    			flag = R.drawable.dj;
    		}
    		if(countryName.equalsIgnoreCase("GI")){
    			flag = R.drawable.gi;
    		}
    		if(countryName.equalsIgnoreCase("JE")){
    			flag = R.drawable.je;
    		}
    		if(countryName.equalsIgnoreCase("JM")){
    			flag = R.drawable.jm;
    		}
    		if(countryName.equalsIgnoreCase("SY")){
    			flag = R.drawable.sy;
    		}
    		if(countryName.equalsIgnoreCase("SG")){
    			flag = R.drawable.sg;
    		}
    		if(countryName.equalsIgnoreCase("ZW")){
    			flag = R.drawable.zw;
    		}
    		if(countryName.equalsIgnoreCase("CH")){
    			flag = R.drawable.ch;
    		}
    		if(countryName.equalsIgnoreCase("SE")){
    			flag = R.drawable.se;
    		}
    	    if(countryName.equalsIgnoreCase("SD")){
    			flag = R.drawable.sd;
    		}
    		if(countryName.equalsIgnoreCase("SJ")){
    			flag = R.drawable.sj;
    		}
    		if(countryName.equalsIgnoreCase("ES")){
    			flag = R.drawable.es;
    		}
    		if(countryName.equalsIgnoreCase("SR")){
    			flag = R.drawable.sr;
    		}
    		if(countryName.equalsIgnoreCase("LK")){
    			flag = R.drawable.lk;
    		}
    		if(countryName.equalsIgnoreCase("SK")){
    			flag = R.drawable.sk;
    		}
    		if(countryName.equalsIgnoreCase("SI")){
    			flag = R.drawable.si;
    		}
    		if(countryName.equalsIgnoreCase("SZ")){
    			flag = R.drawable.sz;
    		}
    		if(countryName.equalsIgnoreCase("SC")){
    			flag = R.drawable.sc;
    		}
    		if(countryName.equalsIgnoreCase("GQ")){
    			flag = R.drawable.gq;
    		}
    		if(countryName.equalsIgnoreCase("SN")){
    			flag = R.drawable.sn;
    		}
    		if(countryName.equalsIgnoreCase("RS")){
    			flag = R.drawable.rs;
    		}
    		if(countryName.equalsIgnoreCase("KN")){
    			flag = R.drawable.kn;
    		}
    		if(countryName.equalsIgnoreCase("VC")){
    			flag = R.drawable.vc;
    		}
    		if(countryName.equalsIgnoreCase("SH")){
    			flag = R.drawable.sh;
    		}
    		if(countryName.equalsIgnoreCase("LC")){
    			flag = R.drawable.lc;
    		}
    		if(countryName.equalsIgnoreCase("SO")){
    			flag = R.drawable.so;
    		}
    		if(countryName.equalsIgnoreCase("SB")){
    			flag = R.drawable.sb;
    		}
    		if(countryName.equalsIgnoreCase("TC")){
    			flag = R.drawable.tc;
    		}
    		if(countryName.equalsIgnoreCase("TH")){
    			flag = R.drawable.th;
    		}
    		if(countryName.equalsIgnoreCase("KR")){
    			flag = R.drawable.kr;
    		}
    		if(countryName.equalsIgnoreCase("TW")){
    			flag = R.drawable.tw;
    		}
    		if(countryName.equalsIgnoreCase("TJ")){
    			flag = R.drawable.tj;
    		}
    		if(countryName.equalsIgnoreCase("TZ")){
    			flag = R.drawable.tz;
    		}
    		if(countryName.equalsIgnoreCase("CZ")){
    			flag = R.drawable.cz;
    		}
    		if(countryName.equalsIgnoreCase("TD")){
    			flag = R.drawable.td;
    		}
    		if(countryName.equalsIgnoreCase("CF")){
    			flag = R.drawable.cf;
    		}
    		if(countryName.equalsIgnoreCase("CN")){
    			flag = R.drawable.cn;
    		}
    		if(countryName.equalsIgnoreCase("TN")){
    			flag = R.drawable.tn;
    		}
    		if(countryName.equalsIgnoreCase("KP")){
    			flag = R.drawable.kp;
    		}
    		if(countryName.equalsIgnoreCase("CL")){
    			flag = R.drawable.cl;
    		}
    		if(countryName.equalsIgnoreCase("TV")){
    			flag = R.drawable.tv;
    		}
    		if(countryName.equalsIgnoreCase("DK")){
    			flag = R.drawable.dk;
    		}
    		if(countryName.equalsIgnoreCase("DE")){
    			flag = R.drawable.de;
    		}
    		if(countryName.equalsIgnoreCase("TG")){
    			flag = R.drawable.tg;
    		}
    		if(countryName.equalsIgnoreCase("TK")){
    			flag = R.drawable.tk;
    		}
    		if(countryName.equalsIgnoreCase("DO")){
    			// The code "DO" maps to the drawable named doe.
    			flag = R.drawable.doe;
    		}
    		if(countryName.equalsIgnoreCase("DM")){
    			flag = R.drawable.dm;
    		}
    		if(countryName.equalsIgnoreCase("TT")){
    			flag = R.drawable.tt;
    		}
    		if(countryName.equalsIgnoreCase("TM")){
    			flag = R.drawable.tm;
    		}
    		if(countryName.equalsIgnoreCase("TR")){
    			flag = R.drawable.tr;
    		}
    		if(countryName.equalsIgnoreCase("TO")){
    			flag = R.drawable.to;
    		}
    		if(countryName.equalsIgnoreCase("NG")){
    			flag = R.drawable.ng;
    		}
    		if(countryName.equalsIgnoreCase("NR")){
    			flag = R.drawable.nr;
    		}
    		if(countryName.equalsIgnoreCase("NA")){
    			flag = R.drawable.na;
    		}
    		if(countryName.equalsIgnoreCase("NU")){
    			flag = R.drawable.nu;
    		}
    		if(countryName.equalsIgnoreCase("NI")){
    			flag = R.drawable.ni;
    		}
    		if(countryName.equalsIgnoreCase("NE")){
    			flag = R.drawable.ne;
    		}
    		if(countryName.equalsIgnoreCase("JP")){
    			flag = R.drawable.jp;
    		}
    		if(countryName.equalsIgnoreCase("EH")){
    			flag = R.drawable.eh;
    		}
    		if(countryName.equalsIgnoreCase("NC")){
    			flag = R.drawable.nc;
    		}
    		if(countryName.equalsIgnoreCase("NZ")){
    			flag = R.drawable.nz;
    		}
    		if(countryName.equalsIgnoreCase("NP")){
    			flag = R.drawable.np;
    		}
    		if(countryName.equalsIgnoreCase("NF")){
    			flag = R.drawable.nf;
    		}
    		if(countryName.equalsIgnoreCase("NO")){
    			flag = R.drawable.no;
    		}
    		if(countryName.equalsIgnoreCase("BH")){
    			flag = R.drawable.bh;
    		}
    		if(countryName.equalsIgnoreCase("HT")){
    			flag = R.drawable.ht;
    		}
    		if(countryName.equalsIgnoreCase("PK")){
    			flag = R.drawable.pk;
    		}
    		if(countryName.equalsIgnoreCase("VA")){
    			flag = R.drawable.va;
    		}
    		if(countryName.equalsIgnoreCase("PA")){
    			flag = R.drawable.pa;
    		}
    		if(countryName.equalsIgnoreCase("VU")){
    			flag = R.drawable.vu;
    		}
    		if(countryName.equalsIgnoreCase("BS")){
    			flag = R.drawable.bs;
    		}
    		if(countryName.equalsIgnoreCase("PG")){
    			flag = R.drawable.pg;
    		}
    		if(countryName.equalsIgnoreCase("BM")){
    			flag = R.drawable.bm;
    		}
    		if(countryName.equalsIgnoreCase("PW")){
    			flag = R.drawable.pw;
    		}
    		if(countryName.equalsIgnoreCase("PY")){
    			flag = R.drawable.py;
    		}
    		if(countryName.equalsIgnoreCase("BB")){
    			flag = R.drawable.bb;
    		}
    		if(countryName.equalsIgnoreCase("PS")){
    			flag = R.drawable.ps;
    		}
    		if(countryName.equalsIgnoreCase("HU")){
    			flag = R.drawable.hu;
    		}
    		if(countryName.equalsIgnoreCase("BD")){
    			flag = R.drawable.bd;
    		}
    		if(countryName.equalsIgnoreCase("TL")){
    			flag = R.drawable.tl;
    		}
    		if(countryName.equalsIgnoreCase("PN")){
    			flag = R.drawable.pn;
    		}
    		if(countryName.equalsIgnoreCase("FJ")){
    			flag = R.drawable.fj;
    		}
    		if(countryName.equalsIgnoreCase("PH")){
    			flag = R.drawable.ph;
    		}
    		if(countryName.equalsIgnoreCase("FI")){
    			flag = R.drawable.fi;
    		}
    		if(countryName.equalsIgnoreCase("BT")){
    			flag = R.drawable.bt;
    		}
    		if(countryName.equalsIgnoreCase("BV")){
    			flag = R.drawable.bv;
    		}
    		if(countryName.equalsIgnoreCase("PR")){
    			flag = R.drawable.pr;
    		}
    		if(countryName.equalsIgnoreCase("FO")){
    			flag = R.drawable.fo;
    		}
    		if(countryName.equalsIgnoreCase("FK")){
    			flag = R.drawable.fk;
    		}
    		if(countryName.equalsIgnoreCase("BR")){
    			flag = R.drawable.br;
    		}
    		if(countryName.equalsIgnoreCase("FR")){
    			flag = R.drawable.fr;
    		}
    		if(countryName.equalsIgnoreCase("GF")){
    			flag = R.drawable.gf;
    		}
    		if(countryName.equalsIgnoreCase("PF")){
    			flag = R.drawable.pf;
    		}
    		if(countryName.equalsIgnoreCase("TF")){
    			flag = R.drawable.tf;
    		}
    		if(countryName.equalsIgnoreCase("BG")){
    			flag = R.drawable.bg;
    		}
    		if(countryName.equalsIgnoreCase("BF")){
    			flag = R.drawable.bf;
    		}
    		if(countryName.equalsIgnoreCase("BN")){
    			flag = R.drawable.bn;
    		}
    		if(countryName.equalsIgnoreCase("BI")){
    			flag = R.drawable.bi;
    		}
    		if(countryName.equalsIgnoreCase("HM")){
    			flag = R.drawable.hm;
    		}
    		if(countryName.equalsIgnoreCase("VN")){
    			flag = R.drawable.vn;
    		}
    		if(countryName.equalsIgnoreCase("BJ")){
    			flag = R.drawable.bj;
    		}
    		if(countryName.equalsIgnoreCase("VE")){
    			flag = R.drawable.ve;
    		}
    		if(countryName.equalsIgnoreCase("BY")){
    			flag = R.drawable.by;
    		}
    		if(countryName.equalsIgnoreCase("BZ")){
    			flag = R.drawable.bz;
    		}
    		if(countryName.equalsIgnoreCase("PE")){
    			flag = R.drawable.pe;
    		}
    		if(countryName.equalsIgnoreCase("BE")){
    			flag = R.drawable.be;
    		}
    		if(countryName.equalsIgnoreCase("PL")){
    			flag = R.drawable.pl;
    		}
    		if(countryName.equalsIgnoreCase("BA")){
    			flag = R.drawable.ba;
    		}
    		if(countryName.equalsIgnoreCase("BW")){
    			flag = R.drawable.bw;
    		}
    		if(countryName.equalsIgnoreCase("BO")){
    			flag = R.drawable.bo;
    		}
    		if(countryName.equalsIgnoreCase("PT")){
    			flag = R.drawable.pt;
    		}
    		if(countryName.equalsIgnoreCase("HK")){
    			flag = R.drawable.hk;
    		}
    		if(countryName.equalsIgnoreCase("HN")){
    			flag = R.drawable.hn;
    		}
    		if(countryName.equalsIgnoreCase("MH")){
    			flag = R.drawable.mh;
    		}
    		if(countryName.equalsIgnoreCase("MO")){
    			flag = R.drawable.mo;
    		}
    		if(countryName.equalsIgnoreCase("MK")){
    			flag = R.drawable.mk;
    		}
    		if(countryName.equalsIgnoreCase("MG")){
    			flag = R.drawable.mg;
    		}
    		if(countryName.equalsIgnoreCase("YT")){
    			flag = R.drawable.yt;
    		}
    		if(countryName.equalsIgnoreCase("MW")){
    			flag = R.drawable.mw;
    		}
    		if(countryName.equalsIgnoreCase("ML")){
    			flag = R.drawable.ml;
    		}
    		if(countryName.equalsIgnoreCase("MT")){
    			flag = R.drawable.mt;
    		}
    		if(countryName.equalsIgnoreCase("MQ")){
    			flag = R.drawable.mq;
    		}
    		if(countryName.equalsIgnoreCase("MY")){
    			flag = R.drawable.my;
    		}
    		if(countryName.equalsIgnoreCase("IM")){
    			flag = R.drawable.im;
    		}
    		if(countryName.equalsIgnoreCase("FM")){
    			flag = R.drawable.fm;
    		}
    		if(countryName.equalsIgnoreCase("ZA")){
    			flag = R.drawable.za;
    		}
    		if(countryName.equalsIgnoreCase("GS")){
    			flag = R.drawable.gs;
    		}
    		if(countryName.equalsIgnoreCase("MM")){
    			flag = R.drawable.mm;
    		}
    		if(countryName.equalsIgnoreCase("MX")){
    			flag = R.drawable.mx;
    		}
    		if(countryName.equalsIgnoreCase("MU")){
    			flag = R.drawable.mu;
    		}
    		if(countryName.equalsIgnoreCase("MR")){
    			flag = R.drawable.mr;
    		}
    		if(countryName.equalsIgnoreCase("MZ")){
    			flag = R.drawable.mz;
    		}
    		if(countryName.equalsIgnoreCase("MC")){
    			flag = R.drawable.mc;
    		}
    		if(countryName.equalsIgnoreCase("MV")){
    			flag = R.drawable.mv;
    		}
    		if(countryName.equalsIgnoreCase("MD")){
    			flag = R.drawable.md;
    		}
    		if(countryName.equalsIgnoreCase("MA")){
    			flag = R.drawable.ma;
    		}
    		if(countryName.equalsIgnoreCase("MN")){
    			flag = R.drawable.mn;
    		}
    		if(countryName.equalsIgnoreCase("ME")){
    			flag = R.drawable.me;
    		}
    		if(countryName.equalsIgnoreCase("MS")){
    			flag = R.drawable.ms;
    		}
    		if(countryName.equalsIgnoreCase("JO")){
    			flag = R.drawable.jo;
    		}
    		if(countryName.equalsIgnoreCase("LA")){
    			flag = R.drawable.la;
    		}
    		if(countryName.equalsIgnoreCase("LV")){
    			flag = R.drawable.lv;
    		}
    		if(countryName.equalsIgnoreCase("LT")){
    			flag = R.drawable.lt;
    		}
    		if(countryName.equalsIgnoreCase("LY")){
    			flag = R.drawable.ly;
    		}
    		if(countryName.equalsIgnoreCase("LI")){
    			flag = R.drawable.li;
    		}
    		if(countryName.equalsIgnoreCase("LR")){
    			flag = R.drawable.lr;
    		}
    		if(countryName.equalsIgnoreCase("RO")){
    			flag = R.drawable.ro;
    		}
    		if(countryName.equalsIgnoreCase("LU")){
    			flag = R.drawable.lu;
    		}
    		if(countryName.equalsIgnoreCase("RW")){
    			flag = R.drawable.rw;
    		}
    		if(countryName.equalsIgnoreCase("LS")){
    			flag = R.drawable.ls;
    		}
    		if(countryName.equalsIgnoreCase("LB")){
    			flag = R.drawable.lb;
    		}
    		if(countryName.equalsIgnoreCase("RE")){
    			flag = R.drawable.re;
    		}
    		if(countryName.equalsIgnoreCase("RU")){
    			flag = R.drawable.ru;
    		}
    		if(countryName.equalsIgnoreCase("WF")){
    			flag = R.drawable.wf;
    		}

    		// Still -1 here if none of the tests above matched, including for an empty string.
    		return flag;
    	}
        
    }
}
