/*
 * Robolectric tests that drive the real main screen against a DealerServer started through Host
 * for each test. main() launches the app's launcher intent, lets one second pass on Host and
 * returns the activity it started. The tests then tap views and check the started intents, toasts,
 * dialogs and App_status values. started() pops the next started Intent from the application's
 * shadow, so each call consumes one, and null means nothing was started. The three tests cover the
 * drawer rows and their targets, a web tile's network check, and the Contact Us call and email
 * flow.
 */
package com.talreza.galmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dealer.DealerServer;
import dealer.Host;

import java.time.Duration;
import java.util.function.IntConsumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import talreza.galmerex.App_status;
import talreza.galmerex.MyInformation;
import talreza.galmerex.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private DealerServer server;
	private Application app;

	@Before
	public void setUp() {
		// The returned server is the one whose answers a test overrides with setAnswer.
		server = Host.start();
		app = RuntimeEnvironment.getApplication();
	}

	private Activity main() {
		Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Host.pass(Duration.ofSeconds(1));
		return Host.launchStarted();
	}

	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void drawerShowsFixedAndServerRowsThatOpenTheirScreens() {
		Activity main = main();
		ListView list = main.findViewById(R.id.list_slidermenu);
		ListAdapter adapter = list.getAdapter();
		String[] titles = { "Home", "My Account", "Saved Listings", "Meter Minder", "Message Center", "Rate Us",
				"Review Us", "Text Us", "Call Service", "Loan Calculator", "Visit Website" };
		assertEquals(titles.length, adapter.getCount());
		View[] rows = new View[titles.length];
		for (int i = 0; i < titles.length; i++) {
			rows[i] = adapter.getView(i, null, list);
			assertEquals(titles[i], ((TextView) rows[i].findViewById(R.id.title)).getText().toString());
		}
		// Saved Listings and Message Center show a two-digit zero counter, while Meter Minder's
		// counter is hidden.
		assertEquals("00", ((TextView) rows[2].findViewById(R.id.counter)).getText().toString());
		assertEquals("00", ((TextView) rows[4].findViewById(R.id.counter)).getText().toString());
		assertEquals(View.GONE, rows[3].findViewById(R.id.counter).getVisibility());
		// At start My Account blinks with the shared animation, since the account is not yet
		// filled in.
		assertSame(MainActivity.mAnimation, rows[1].getAnimation());

		list.performItemClick(rows[1], 1, 1);
		assertEquals(MyInformation.class.getName(), started().getComponent().getClassName());
		assertNull(rows[1].getAnimation());
		// Position 8 is Call Service here because only Text Us comes before it among the optional
		// rows.
		list.performItemClick(rows[8], 8, 8);
		Intent page = started();
		assertEquals(Home_child.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.dealer.example/call-service", page.getStringExtra("url"));
		assertEquals("Call Service", page.getStringExtra("title"));
	}

	@Test
	public void webTileOpensItsPageOnlyWithNetwork() {
		Activity main = main();
		App_status status = new App_status(app);
		// The image02 tile must open the specials page from App_status in Home_child.
		main.findViewById(R.id.image02).performClick();
		Intent page = started();
		assertEquals(Home_child.class.getName(), page.getComponent().getClassName());
		assertEquals(status.get_specials_url(), page.getStringExtra("url"));
		assertEquals(status.get_specials_name(), page.getStringExtra("title"));
		// Launching the started intent checks that Home_child loads that URL and shows the name as
		// its heading.
		Activity child = Host.launch(page);
		assertEquals(status.get_specials_url(), shadowOf((WebView) child.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(status.get_specials_name(), child.getActionBar().getTitle());

		// With no active network the same tap must show the no-internet toast and start nothing.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		main.findViewById(R.id.image02).performClick();
		assertEquals(main.getString(R.string.nointernetmessage), ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}

	@Test
	public void contactUsUsesServerThenSavedValue() {
		Activity main = main();
		// Opens the Contact Us dialog from tile image10, taps the given option, then settles Host
		// so any server request finishes.
		IntConsumer choose = id -> {
			main.findViewById(R.id.image10).performClick();
			ShadowDialog.getLatestDialog().findViewById(id).performClick();
			Host.settle();
		};
		choose.accept(R.id.contact_sales);
		AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to call +1 555 0100", shadowOf(dial).getMessage().toString());
		// The sales number shown in the dialog must also have been saved in App_status.
		assertEquals("+1 555 0100", new App_status(app).getContactUsPhoneSales());
		dial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The tel: URI keeps the number exactly as shown, spaces included.
		assertEquals("tel:+1 555 0100", call.getDataString());

		choose.accept(R.id.contact_by_email);
		Intent chooser = started();
		// Email goes through a chooser that wraps an ACTION_SENDTO to the sales address.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:sales@dealer.example", email.getDataString());

		// With this answer the sales number still shows, from the saved value, in a newly built
		// dialog, and choosing service with no number gives a toast.
		server.setAnswer("fetch_click_to_call", "contactus");
		try {
			choose.accept(R.id.contact_sales);
			assertEquals("Would you like to call +1 555 0100",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertNotSame(dial, ShadowAlertDialog.getLatestAlertDialog());
			choose.accept(R.id.contact_service);
			assertEquals("Sorry, there is no service number to dial", ShadowToast.getTextOfLatestToast());
		} finally {
			// Resets the answer so the rest of this test sees the server's usual reply.
			server.setAnswer("fetch_click_to_call", null);
		}

		main.findViewById(R.id.image10).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.contact_sales).performClick();
		// The Home fragment is removed while the sales request is still pending.
		main.getFragmentManager().beginTransaction().remove(main.getFragmentManager().findFragmentById(R.id.frame_container)).commitNow();
		Host.settle();
		// The test expects the exception text from that response to surface as a toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.NullPointerException"));
	}
}
