package gameserver;

import static org.junit.Assert.assertEquals;

import com.beldavan.android.utility.RestWebServiceClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The game server stand-in's rules, through the game's client as the README run reaches it. */
public class GameServerTest {
	private static final String ADDRESS = "http://203.0.113.10:8080/swordheroweb/";
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private GameServer mServer;

	@Before
	public void start() throws Exception {
		long now = System.currentTimeMillis();
		File file = mFolder.newFile("ranking.tsv");
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		writer.write("# user points level time country\n"
				+ "Ann\t300\t3\t" + time(now - 2 * DAY) + "\tJP\n"
				+ "\n"
				+ "Bob\t900\t9\t" + time(now - 20 * DAY) + "\tJP\n"
				+ "Cy\t600\t6\t" + time(now - 20 * DAY) + "\tUS\n"
				+ "Dee\t800\t8\t" + time(now - 200 * DAY) + "\tJP\n");
		writer.close();
		mServer = new GameServer(0, file.getPath());
		System.setProperty(RestWebServiceClient.SERVER_PROPERTY, "http://127.0.0.1:" + mServer.getPort());
	}

	@After
	public void end() {
		System.clearProperty(RestWebServiceClient.SERVER_PROPERTY);
		mServer.stop();
	}

	@Test
	public void rankingPicksByTimeAndCountryHighestFirst() {
		assertEquals("2 [Bob, Ann]", ranking("monthly", "jp", "Ann"));
		assertEquals("3 [Bob, Cy, Ann]", ranking("monthly", "world", "Ann"));
		assertEquals("-1 [Bob, Dee, Ann]", ranking("all", "JP", "Cy"));
		assertEquals(null, new RestWebServiceClient(ADDRESS + "get_ranking.rs").webGet("", params("yearly", "JP", "Ann")));
	}

	@Test
	public void purchasesAreAddedRemovedAndListedPerDevice() {
		assertEquals("{\"status\": true}", purchase("purchase_insert.rs", "device1", "coin1"));
		assertEquals("{\"status\": true}", purchase("purchase_insert.rs", "device1", "coin3"));
		// A device that gives no id is sent as empty.
		assertEquals("{\"status\": true}", purchase("purchase_insert.rs", null, "coin2"));
		assertEquals("{\"status\": true}", purchase("purchase_delete.rs", "device1", "coin1"));
		assertEquals("{\"status\": true}", purchase("purchase_delete.rs", "device1", "coin5"));

		assertEquals("{\"list_product_id\": [\"coin3\"]}", purchase("purchased_product_list.rs", "device1", null));
		assertEquals("{\"list_product_id\": [\"coin2\"]}", purchase("purchased_product_list.rs", "", null));
		assertEquals("{\"list_product_id\": []}", purchase("purchased_product_list.rs", "device2", null));
	}

	/** "self_rank [userName, ...]" of get_ranking.rs's answer. */
	private static String ranking(String category, String country, String user) {
		String response = new RestWebServiceClient(ADDRESS + "get_ranking.rs").webGet("", params(category, country, user));
		JsonObject json = JsonParser.parseString(response).getAsJsonObject();
		List<String> names = new ArrayList<String>();
		for (JsonElement row : json.getAsJsonArray("list_rank")) {
			names.add(row.getAsJsonObject().get("userName").getAsString());
		}
		return json.get("self_rank").getAsInt() + " " + names;
	}

	private static Map<String, String> params(String category, String country, String user) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("category", category);
		params.put("country_code", country);
		params.put("user_name", user);
		params.put("device_id", null);
		return params;
	}

	private static String purchase(String service, String deviceId, String productId) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("device_id", deviceId));
		if (productId != null) {
			pairs.add(new BasicNameValuePair("product_id", productId));
		}
		return new RestWebServiceClient(ADDRESS + service).webPost("", pairs);
	}

	private static String time(long millis) {
		return new SimpleDateFormat(GameServer.TIME_FORMAT).format(new Date(millis));
	}
}
