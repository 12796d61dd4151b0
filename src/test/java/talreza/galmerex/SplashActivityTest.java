/*
 * Launches the app's launcher activity under Robolectric against the stub dealer server and checks
 * both paths. With a network, after one second the dealer settings are stored in App_status and
 * the home object is set. One GCM registration request is sent with the device's id, and the
 * splash starts MainActivity and finishes. Without a network it shows the wifi and refresh icons
 * and waits. After the network returns, a refresh tap starts the main screen between 0.9 and 1.9
 * seconds later.
 */
package talreza.galmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.talreza.galmerex.MainActivity;

import dealer.DealerServer;
import dealer.Host;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private DealerServer server;
	private Application app;
	private Intent launcher;

	@Before
	public void setUp() {
		server = Host.start();
		app = RuntimeEnvironment.getApplication();
		// The splash is reached the way the device launcher reaches it, through the package's
		// launch intent.
		launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	@Test
	public void storesSettingsAndIconsRegistersAndStartsMain() {
		// Cleared so the size check of 1 counts only this launch's registration.
		server.kept("register").clear();
		// Cleared before launch, so the not-null check below proves this launch set it.
		GlobalData.setHome(null);
		Activity splash = Host.launch(launcher);
		Host.pass(Duration.ofSeconds(1));
		App_status status = new App_status(app);
		assertEquals("#2b5797", status.get_menu_bg_color());
		assertEquals("Specials", status.get_specials_name());
		assertEquals("http://www.dealer.example/text-us", status.get_text_us_url());
		assertTrue(status.get_show_call_service());
		assertFalse(status.get_show_facebook_link());
		assertNotNull(GlobalData.getHome());
		assertEquals(1, server.kept("register").size());
		// The registration request carries the id that GCMRegistrar holds for the app.
		assertEquals(GCMRegistrar.getRegistrationId(app), server.kept("register").get(0).get("regId"));
		assertEquals(app.getString(R.string.server_registered), ((TextView) splash.findViewById(R.id.textView1)).getText().toString());
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutNetworkOffersRefreshThatRetries() {
		ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
		// The original network info is kept so it can be put back before the refresh tap.
		NetworkInfo network = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		Activity splash = Host.launch(launcher);
		View refresh = splash.findViewById(R.id.imageViewrefresh);
		TextView text = splash.findViewById(R.id.textView1);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.imageViewwifi).getVisibility());
		assertEquals(View.VISIBLE, refresh.getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.progressBar1).getVisibility());
		assertEquals("No internet access. Please connect and tap refresh icon below", text.getText().toString());
		// Without a network nothing is started, even two seconds later.
		Host.pass(Duration.ofSeconds(2));
		assertNull(shadowOf(app).getNextStartedActivity());

		shadowOf(manager).setActiveNetworkInfo(network);
		refresh.performClick();
		assertEquals("Loading...", text.getText().toString());
		assertEquals(View.INVISIBLE, refresh.getVisibility());
		// Nothing has started 900 ms after the tap; one second after that, the main screen has.
		Host.pass(Duration.ofMillis(900));
		assertNull(shadowOf(app).getNextStartedActivity());
		Host.pass(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
