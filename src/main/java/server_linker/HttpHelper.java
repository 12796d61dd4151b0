package server_linker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the calls to the app's server.
 */
public class HttpHelper {

	/**
	 * Returns the response body; throws when the server cannot be reached or answers with an error
	 * status.
	 */
	public static String httpGet(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any status of 400 or more is thrown as an IOException; lower codes return their
			// body.
			if (connection.getResponseCode() >= 400) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = input.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			input.close();
			// Always decoded as UTF-8, whatever charset the response declares.
			return body.toString("UTF-8");
		} finally {
			// Runs whether the call returns or throws.
			connection.disconnect();
		}
	}
}
