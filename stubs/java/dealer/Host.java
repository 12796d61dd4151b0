// Stand-in for the Android device under Robolectric: it does the host's part of a run. It starts
// the dealer's server stand-in and points the JVM's HTTP proxy at it, runs each AsyncTask's
// background work as it is started, hands each started service its intent and launches each
// started activity.
package dealer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public final class Host {

	private static DealerServer server;

	private Host() {
	}

	/** Starts the dealer's server stand-in once and routes the app's HTTP requests to it. */
	public static DealerServer start() {
		// AsyncTask work runs on the calling thread, unlike Android's background threads.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
		if (server == null) {
			server = DealerServer.start(0);
		}
		return server.useAsProxy();
	}

	/** Runs what the main looper holds now and hands each started service its intent, until nothing is left. */
	public static void settle() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (boolean more = true; more;) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = app.getNextStartedService();
			more = intent != null;
			if (more) {
				// The service runs synchronously here, whereas Android runs onHandleIntent on a
				// worker thread.
				Robolectric.buildIntentService(componentClass(intent, IntentService.class), intent).create().handleIntent().destroy();
			}
		}
	}

	/** Lets the given time pass on the main looper, settling before and after. */
	public static void pass(Duration time) {
		settle();
		shadowOf(Looper.getMainLooper()).idleFor(time);
		settle();
	}

	/** Launches the activity that the app started last, or returns null when it started none. */
	public static Activity launchStarted() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : launch(intent);
	}

	public static Activity launch(Intent intent) {
		Activity activity = Robolectric.buildActivity(componentClass(intent, Activity.class), intent).setup().get();
		settle();
		return activity;
	}

	private static <T> Class<? extends T> componentClass(Intent intent, Class<T> type) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(type);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
