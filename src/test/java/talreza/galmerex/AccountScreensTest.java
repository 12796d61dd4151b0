/*
 * Tests the account screens under Robolectric against the stub dealer server from Host.start.
 * MyInformation is checked for prefill from App_status and for validation messages that block
 * saving. The saved fields are then checked both in App_status and in the request the server
 * keeps, followed by a failed connection reported by toast and the clear button. RateUs must load
 * the dealer page only when the phone reports a line number, and its JavaScript interface marks
 * the rating done. ReviewUs marks the review done on back only after its page has loaded.
 */
package talreza.galmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;

import dealer.DealerServer;
import dealer.Host;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private DealerServer server;
	private Application app;
	private App_status data;

	@Before
	public void setUp() {
		server = Host.start();
		app = RuntimeEnvironment.getApplication();
		data = new App_status(app);
	}

	@After
	public void tearDown() {
		// Setting the answer back to null restores the default review URL, so a test that sets it
		// to empty cannot leak into another test.
		server.setAnswer("get_review_us_url", null);
	}

	@Test
	public void myInformationValidatesSavesSendsAndClears() {
		data.setLName("Lee");
		data.setVin("VIN42");
		Activity screen = Host.launch(new Intent(app, MyInformation.class));
		// The ids are in the same order as values and keys below: first name, last name, phone,
		// email, make, model, year, VIN.
		int[] ids = { R.id.fnametxt, R.id.lnametxt, R.id.phonetxt, R.id.emailtxt, R.id.maketxt, R.id.modeltxt, R.id.yeartxt, R.id.vintxt };
		EditText[] f = new EditText[ids.length];
		for (int i = 0; i < ids.length; i++) {
			f[i] = screen.findViewById(ids[i]);
		}
		assertEquals("Lee", f[1].getText().toString());
		assertEquals("VIN42", f[7].getText().toString());
		List<Map<String, String>> saved = server.kept("save_my_information");
		// Cleared so the count below includes only saves from this test.
		saved.clear();

		f[2].setText("555-123-4567");
		f[3].setText("ann@example.com");
		screen.findViewById(R.id.savebtn).performClick();
		// An empty first name is reported through the field's hint, not through setError like the
		// phone and email.
		assertEquals("Please enter your first name", f[0].getHint().toString());
		f[0].setText("Ann");
		f[2].setText("call me");
		screen.findViewById(R.id.savebtn).performClick();
		assertEquals("Phone number is not valid", f[2].getError().toString());
		f[2].setText("555-123-4567");
		f[3].setText("ann@");
		screen.findViewById(R.id.savebtn).performClick();
		assertEquals("Email is not valid", f[3].getError().toString());
		// None of the three rejected attempts may reach the server.
		assertEquals(0, saved.size());

		String[] values = { "Ann", "Lee", "555-123-4567", "ann@example.com", "Ford", "Focus", "2020", "VIN42" };
		// First name, last name, phone and VIN already hold valid values, so only the remaining
		// fields are filled.
		f[3].setText(values[3]);
		f[4].setText(values[4]);
		f[5].setText(values[5]);
		f[6].setText(values[6]);
		screen.findViewById(R.id.savebtn).performClick();
		Host.settle();
		assertEquals("Information has been saved successfully", ShadowToast.getTextOfLatestToast());
		String[] stored = { data.getFName(), data.getLName(), data.getPhone(), data.getEmail(), data.getMake(), data.getModel(), data.getYear(), data.getVin() };
		String[] keys = { "fname", "lname", "phone", "email", "make", "model", "year", "vin" };
		assertEquals(1, saved.size());
		for (int i = 0; i < keys.length; i++) {
			assertEquals(values[i], stored[i]);
			assertEquals(values[i], saved.get(0).get(keys[i]));
		}
		// The request also carries the device id that the Robolectric device reports.
		assertEquals("robolectric-device", saved.get(0).get("device_id"));

		// Pointing the HTTP proxy port at 1 makes the save fail to connect, and the screen shows
		// the exception text in a toast.
		System.setProperty("http.proxyPort", "1");
		screen.findViewById(R.id.savebtn).performClick();
		Host.settle();
		// Called before the assertion, so it still runs when the assertion fails.
		server.useAsProxy();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.net.ConnectException"));

		screen.findViewById(R.id.clearbtn).performClick();
		for (EditText field : f) {
			assertEquals("", field.getText().toString());
		}
		// The eight stored values concatenate to empty only if each one is empty and none is null,
		// since a null would add the text null.
		assertEquals("", data.getFName() + data.getLName() + data.getPhone() + data.getEmail() + data.getMake() + data.getModel() + data.getYear() + data.getVin());
	}

	@Test
	public void rateUsLoadsTheDealersPageOnlyWithASimNumber() {
		TelephonyManager phone = app.getSystemService(TelephonyManager.class);
		// With a line number reported, the page loads and the JavaScript interface registered as
		// android is available.
		shadowOf(phone).setLine1Number("5551234567");
		WebView web = Host.launch(new Intent(app, RateUs.class)).findViewById(R.id.webview);
		assertEquals("http://www.dealer.example/rate-us", shadowOf(web).getLastLoadedUrl());
		((RateUs.JsInterface) shadowOf(web).getJavascriptInterface("android")).setRateUsDone();
		assertTrue(data.get_isRateUsDone());

		// A null line number must show the toast and leave the web view with no loaded URL.
		shadowOf(phone).setLine1Number(null);
		web = Host.launch(new Intent(app, RateUs.class)).findViewById(R.id.webview);
		assertEquals("Oops! Invalid phone number. Please try again", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void reviewUsMarksDoneOnBackOnlyWhenThePageLoaded() {
		// An empty review URL answer makes the screen show a toast instead of a page, and back
		// then marks nothing.
		server.setAnswer("get_review_us_url", "");
		Host.launch(new Intent(app, ReviewUs.class)).onBackPressed();
		assertEquals("Sorry, Google Reviews are not enabled. Please try later", ShadowToast.getTextOfLatestToast());
		assertFalse(data.get_isReviewUsDone());
		assertEquals(0, data.get_reviewUsDate());

		server.setAnswer("get_review_us_url", null);
		Activity screen = Host.launch(new Intent(app, ReviewUs.class));
		WebView web = screen.findViewById(R.id.webview);
		assertEquals("http://www.dealer.example/review-us", shadowOf(web).getLastLoadedUrl());
		// Going back after a loaded page sets the done flag and a nonzero date.
		screen.onBackPressed();
		assertTrue(data.get_isReviewUsDone());
		assertTrue(data.get_reviewUsDate() > 0);
	}
}
