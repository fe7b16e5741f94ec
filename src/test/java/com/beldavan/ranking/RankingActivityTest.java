/*
 * Tests the ranking screen reached from the title. Its private list comes from the local score
 * table, and its domestic and world lists come from a GameServer reading tab-separated records
 * from a file. A refused connection and two orderings of background load against main-thread work
 * are covered as well. The screen runs each load on a thread kept in its private field thread and
 * shows a dialog meanwhile. The ListView it fills is flattened by rows() to text, after rows()
 * checks each row's flag. The locale is fixed to en-US so the ordinal rank texts compared are the
 * English ones.
 */
package com.beldavan.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.beldavan.GameDriver;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.swordhero.R;
import com.beldavan.title.ButtonManager;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class RankingActivityTest {
	private static final long HOUR = 60 * 60 * 1000L;
	private static final long DAY = 24 * HOUR;

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Rule
	public GameDriver mDriver = new GameDriver();
	private GameServer mServer;

	/**
	 * mServer stays null in the tests that never call startServer.
	 */
	@After
	public void end() throws InterruptedException {
		System.clearProperty(RestWebServiceClient.SERVER_PROPERTY);
		if (mServer != null) {
			mServer.stop();
		}
	}

	@Test
	public void privateListsTheStoredScoresHighestFirst() throws InterruptedException {
		// Added out of score order; the private list must sort them by score, highest first.
		GameDatabase.dbAdapter.addScore("Hero", 1200f, 7, "2025-06-01 10:00:00", "JP");
		GameDatabase.dbAdapter.addScore("Kai", 3400f, 42, "2025-06-02 11:00:00", "US");
		GameDatabase.dbAdapter.addScore("Amy", 800f, 123, "2025-06-03 12:00:00", "FR");
		RankingActivity ranking = openRanking();

		ranking.findViewById(R.id.radioPrivate).performClick();
		// Scores 3400, 1200, 800 in that order; levels are zero-padded to three digits, 7 showing
		// as 007.
		assertEquals(Arrays.asList("1 Kai Lv.042 US 2025-06-02 11:00:00", "2 Hero Lv.007 JP 2025-06-01 10:00:00",
				"3 Amy Lv.123 FR 2025-06-03 12:00:00"), rows(ranking));
		// The private list shows no own rank.
		assertEquals("", text(ranking, R.id.textViewCurrent));
	}

	@Test
	public void domesticAndWorldListTheServersRowsWithTheOwnRank() throws Exception {
		// The seeded player is "Player"; the device's country is US.
		long now = System.currentTimeMillis();
		// Times are relative to now, so the daily and weekly intervals hold whenever the test
		// runs: 1 to 3 hours ago is within a day, 3 and 4 days ago within a week, and 40 days ago
		// outside both.
		String player = time(now - HOUR);
		String kai = time(now - 2 * HOUR);
		String low = time(now - 3 * HOUR);
		String amy = time(now - 3 * DAY);
		String ben = time(now - 4 * DAY);
		// One record per line, fields tab-separated: name, score, level, time, country.
		startServer("Player\t500\t7\t" + player + "\tUS\n"
				+ "Kai\t900\t42\t" + kai + "\tJP\n"
				+ "Low\t100\t1\t" + low + "\tUS\n"
				+ "Amy\t800\t123\t" + amy + "\tUS\n"
				+ "Ben\t700\t5\t" + ben + "\tUS\n"
				+ "Zoe\t1000\t9\t" + time(now - 40 * DAY) + "\tGB\n");
		RankingActivity ranking = openRanking();

		// Daily is checked from the start.
		load(ranking, R.id.radioDomestic);
		// Daily and domestic keeps the US rows within a day, scores 500 and 100, so the player's
		// 500 ranks first.
		assertEquals("1st", text(ranking, R.id.textViewCurrent));
		assertEquals(Arrays.asList("1 Player Lv.007 US " + player, "2 Low Lv.001 US " + low), rows(ranking));

		load(ranking, R.id.radioWorld);
		// World adds the JP row with 900 from two hours ago, pushing the player to second; the GB
		// row with 1000 is 40 days old and stays out.
		assertEquals("2nd", text(ranking, R.id.textViewCurrent));
		assertEquals(Arrays.asList("1 Kai Lv.042 JP " + kai, "2 Player Lv.007 US " + player, "3 Low Lv.001 US " + low),
				rows(ranking));

		load(ranking, R.id.radioWeekly);
		// The area choice stays on World while the interval changes: the week brings in the US
		// rows with 800 and 700, so 900, 800, 700, 500, 100 puts the player fourth.
		assertEquals("4th", text(ranking, R.id.textViewCurrent));
		assertEquals(Arrays.asList("1 Kai Lv.042 JP " + kai, "2 Amy Lv.123 US " + amy, "3 Ben Lv.005 US " + ben,
				"4 Player Lv.007 US " + player, "5 Low Lv.001 US " + low), rows(ranking));

		load(ranking, R.id.radioDomestic);
		// Weekly stays while the area goes back to domestic, dropping the JP row: 800, 700, 500,
		// 100 puts the player third.
		assertEquals("3rd", text(ranking, R.id.textViewCurrent));
		assertEquals(Arrays.asList("1 Amy Lv.123 US " + amy, "2 Ben Lv.005 US " + ben, "3 Player Lv.007 US " + player,
				"4 Low Lv.001 US " + low), rows(ranking));
	}

	@Test
	public void noServerShowsConnectionFailure() throws Exception {
		// The port of a socket that was just closed has nothing listening, so the screen's
		// connection attempt fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty(RestWebServiceClient.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
		RankingActivity ranking = openRanking();

		load(ranking, R.id.radioWorld);
		// The failure is reported as an alert dialog with this message rather than as an empty
		// list.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Connection Failure!", shadowOf(alert).getMessage().toString());
	}

	@Test
	public void aLoadStartedWhileTheCancelledOneIsPendingEndsWithTheList() throws Exception {
		String player = time(System.currentTimeMillis() - HOUR);
		startServer("Player\t500\t7\t" + player + "\tUS\n");
		RankingActivity ranking = openRanking();

		// The first load starts and its wait dialog is cancelled while its thread is still
		// pending.
		ranking.findViewById(R.id.radioDomestic).performClick();
		Thread first = loading(ranking);
		ShadowDialog.getLatestDialog().cancel();
		// A second load starts before the first has finished; the single record is from the US, so
		// both areas yield the same one row.
		ranking.findViewById(R.id.radioWorld).performClick();
		// Both threads are joined before the main looper runs, so whatever each posted is handled
		// in the idle below.
		first.join();
		loading(ranking).join();
		shadowOf(Looper.getMainLooper()).idle();

		// The dialog of the latest load must be closed and its list shown, even with the cancelled
		// load's results also handled.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList("1 Player Lv.007 US " + player), rows(ranking));
	}

	@Test
	public void theServerIsAskedBeforeTheMainThreadTakesOver() throws Exception {
		String player = time(System.currentTimeMillis() - HOUR);
		startServer("Player\t500\t7\t" + player + "\tUS\n");
		RankingActivity ranking = openRanking();

		ranking.findViewById(R.id.radioWorld).performClick();
		// Joining the load thread and stopping the server before the main looper runs shows that
		// the request finishes on the background thread, and the main thread only shows what was
		// already fetched.
		loading(ranking).join();
		mServer.stop();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("1 Player Lv.007 US " + player), rows(ranking));
	}

	/** The thread of the last load that the screen started. */
	private static Thread loading(RankingActivity ranking) throws ReflectiveOperationException {
		// The screen offers no accessor for its load thread, so the private field is read; it
		// holds only the most recently started thread.
		Field thread = RankingActivity.class.getDeclaredField("thread");
		thread.setAccessible(true);
		return (Thread) thread.get(ranking);
	}

	/** The ranking screen from the title's ranking button. */
	private RankingActivity openRanking() throws InterruptedException {
		// Returns at once when the title already exists, as right after the rule's start.
		GameDriver.await(() -> mDriver.thread().mTitle != null);
		mDriver.tap(mDriver.thread().mTitle.mButton.mButtons[ButtonManager.RANKING]);
		return GameDriver.next(mDriver.game(), RankingActivity.class).get();
	}

	private void startServer(String records) throws Exception {
		// newFile fails on a name that already exists, so startServer can run at most once per
		// test.
		File file = mFolder.newFile("ranking.tsv");
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		writer.write(records);
		writer.close();
		mServer = new GameServer(0, file.getPath());
		// The system property points the screen's REST client at this server's port.
		System.setProperty(RestWebServiceClient.SERVER_PROPERTY, "http://127.0.0.1:" + mServer.getPort());
	}

	private static String time(long millis) {
		// Formatted with the server's own TIME_FORMAT, so the server can parse these times back
		// when filtering by interval.
		return new SimpleDateFormat(GameServer.TIME_FORMAT).format(new Date(millis));
	}

	/** Touches an area or interval button and waits until the loading dialog is gone. */
	private static void load(RankingActivity ranking, int id) throws InterruptedException {
		ranking.findViewById(id).performClick();
		// Taken right after the click, the latest dialog is the loading dialog that click opened.
		Dialog wait = ShadowDialog.getLatestDialog();
		GameDriver.await(() -> !wait.isShowing());
	}

	/**
	 * The list's rows as "number name level country date"; each row with a country shows that
	 * country's flag, and the two blank rows after the server's rows show none.
	 */
	private static List<String> rows(RankingActivity ranking) {
		ListView listView = (ListView) ranking.findViewById(R.id.listViewRanking);
		ListAdapter adapter = listView.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			String country = text(row, R.id.textViewCountry);
			ImageView flag = (ImageView) row.findViewById(R.id.imageViewFlag);
			// The blank rows have no country: their flag must be hidden, and they are left out of
			// the returned list.
			if (country.isEmpty()) {
				assertEquals(View.INVISIBLE, flag.getVisibility());
				continue;
			}
			// The flag drawable is named after the lowercased country code, so US looks up us.
			int flagId = ranking.getResources().getIdentifier(country.toLowerCase(), "drawable", ranking.getPackageName());
			// Fails with the country as message unless the flag was created from that drawable.
			assertEquals(country, flagId, shadowOf(flag.getDrawable()).getCreatedFromResId());
			rows.add(text(row, R.id.textViewNumber) + " " + text(row, R.id.textViewName) + " " + text(row, R.id.textViewLevel)
					+ " " + country + " " + text(row, R.id.textViewDate));
		}
		return rows;
	}

	private static String text(RankingActivity ranking, int id) {
		return ((TextView) ranking.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
