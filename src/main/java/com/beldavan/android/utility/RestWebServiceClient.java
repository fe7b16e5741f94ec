package com.beldavan.android.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Calls one service of the game's web server. Each call returns the response body, or null when
 * the request fails.
 */
public class RestWebServiceClient {
	/**
	 * The system property that, when set (for example "http://127.0.0.1:8080"), replaces the
	 * scheme, host and port of the service address, so that runs reach the server on this
	 * machine. Unset, the address stands as given.
	 */
	public static final String SERVER_PROPERTY = "game.server";

	private String mWebServiceUrl;

	public RestWebServiceClient(String serviceUrl) {
		mWebServiceUrl = serviceUrl;
	}

	/**
	 * GET with the parameters URL-encoded in the query. The method name is added to the service
	 * address.
	 */
	public String webGet(String methodName, Map<String, String> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				query.append(query.length() == 0 ? "?" : "&");
				query.append(encode(param.getKey())).append('=').append(encode(param.getValue()));
			}
			HttpURLConnection connection = (HttpURLConnection) serverUrl(mWebServiceUrl + methodName + query).openConnection();
			return readResponse(connection);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * POST with the parameters form-encoded in the body. The method name is added to the service
	 * address.
	 */
	public String webPost(String methodName, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair param : params) {
				if (form.length() != 0) {
					form.append('&');
				}
				form.append(encode(param.getName())).append('=').append(encode(param.getValue()));
			}
			byte[] body = form.toString().getBytes("UTF-8");

			HttpURLConnection connection = (HttpURLConnection) serverUrl(mWebServiceUrl + methodName).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			try {
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			} catch (IOException e) {
				connection.disconnect();
				throw e;
			}
			return readResponse(connection);
		} catch (IOException e) {
			return null;
		}
	}

	/** The address with the scheme, host and port of SERVER_PROPERTY, when it is set. */
	private static URL serverUrl(String url) throws IOException {
		URL named = new URL(url);
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return named;
		}
		// getFile is the path with the query; an absolute path keeps only the server's scheme,
		// host and port.
		return new URL(new URL(server), named.getFile());
	}

	/** A null value (the device id, when the device gives none) is sent as empty. */
	private static String encode(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

	/** The body of a 2xx response; any other status is a failure. */
	private static String readResponse(HttpURLConnection connection) throws IOException {
		try {
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int length;
				while ((length = in.read(buffer)) != -1) {
					body.write(buffer, 0, length);
				}
				return body.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
