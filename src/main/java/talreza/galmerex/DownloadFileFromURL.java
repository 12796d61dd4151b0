package talreza.galmerex;

import android.content.Context;
import android.os.AsyncTask;

import galmerex.db.PushNotification;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a push message's image into the private file that CustomListAdapter opens (the local
 * name plus the URL's extension), then posts the message's notification, also when the download
 * failed.
 */
public class DownloadFileFromURL extends AsyncTask<Void, Void, Void> {

	private final GCMIntentService service;
	private final PushNotification obj;
	private final Context context;
	private final String url;
	private final String localImageName;

	public DownloadFileFromURL(GCMIntentService service, PushNotification obj, Context context, String url, String localImageName) {
		this.service = service;
		this.obj = obj;
		this.context = context;
		this.url = url;
		this.localImageName = localImageName;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Everything from the URL's last dot, e.g. ".png" for an image path ending in "a.png".
			// With no dot this throws and no file is written.
			String extension = url.substring(url.lastIndexOf("."));
			InputStream input = new URL(url).openStream();
			FileOutputStream output = context.openFileOutput(localImageName + extension, Context.MODE_PRIVATE);
			byte[] buffer = new byte[4096];
			for (int n; (n = input.read(buffer)) != -1;) {
				output.write(buffer, 0, n);
			}
			output.close();
			input.close();
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the main thread after the background work, whether or not a file was written.
		service.generateNotification(context, obj);
	}
}
