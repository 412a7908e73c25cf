package com.sysabex.serman.serdesass.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * Plain HTTP call: a GET of the url; the answer's lines come back one String each.
 */
public class HttpClient {

	/**
	 * Sends a GET to url and returns the response body one line per element, with line endings
	 * removed; body is never read.
	 */
	public Vector callHTTP(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			Vector<String> lines = new Vector<String>();
			// Decodes the body as UTF-8 whatever charset the server names. An error status such as
			// 404 makes getInputStream throw IOException.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
			reader.close();
			return lines;
		} finally {
			// Runs even when opening or reading throws, so the connection is released on every
			// path.
			connection.disconnect();
		}
	}
}
