/*
 * Checks the geofence pieces under Robolectric against the stub dealer server returned by
 * Host.start. The first test sets the event and update intervals in App_status and launches the
 * main screen. It reads each alarm's repeat interval, then runs the fence update receiver and
 * expects the server's three fences to replace a local one. The second test feeds locations to the
 * fence event receiver and counts the push requests the server keeps; these need a stored GCM
 * registration id and are sent once per entry, up to the fence limit. The third test writes dated
 * rows into the limit table and checks the day, week and month counts of PushLimitController and
 * the clearing of older months.
 */
package galmerex.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.talreza.galmerex.MainActivity;

import dealer.DealerServer;
import dealer.Host;
import galmerex.db.FenceLimitDB;
import galmerex.db.FencePushLimit;
import galmerex.db.GFence;
import galmerex.db.GFenceDBHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import talreza.galmerex.App_status;
import talreza.galmerex.R;
import talreza.galmerex.TempTest;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {

	private DealerServer server;
	private Application app;

	@Before
	public void setUp() {
		server = Host.start();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void mainScreenSchedulesFenceAlarmsAndUpdateReplacesFences() {
		App_status prefs = new App_status(app);
		// The event interval is read in seconds and the update interval in minutes: 120 gives
		// 120,000 ms and 60 gives 3,600,000 ms in the asserts below.
		prefs.set_fence_event_interval("120");
		prefs.set_fence_server_updates("60");
		// Both values must be stored before this launch, because the launch is what schedules the
		// two alarms checked next.
		Host.launch(new Intent(app, MainActivity.class));
		Map<String, Long> intervals = new HashMap<>();
		for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
			intervals.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm.interval);
		}
		assertEquals(120000L, (long) intervals.get(GFenceEvents.class.getName()));
		assertEquals(3600000L, (long) intervals.get(GFenceUpdate.class.getName()));

		GFence old = new GFence();
		old.setTitle("Old lot");
		// A local fence that the update must remove rather than merge with the server's list.
		new GFenceDBHelper(app).addGFence(old);
		new GFenceUpdate().onReceive(app, new Intent());
		Host.settle();
		List<String> titles = new ArrayList<>();
		for (GFence fence : new GFenceDBHelper(app).getAllGFences("asc")) {
			titles.add(fence.getTitle());
		}
		// Ascending order gives exactly the server's three titles, and Old lot is not among them.
		assertEquals(List.of("Showroom", "Service Center", "Body Shop"), titles);
		// TempTest lists the stored fences in its text view, which must show the three new fences
		// and not the removed one.
		String listed = ((TextView) Host.launch(new Intent(app, TempTest.class)).findViewById(R.id.textv)).getText().toString();
		assertTrue(listed, listed.contains("Showroom") && listed.contains("Service Center") && listed.contains("Body Shop"));
		assertFalse(listed.contains("Old lot"));
	}

	@Test
	public void entryAsksForPushOncePerVisitUpToTheLimit() {
		new GFenceUpdate().onReceive(app, new Intent());
		Host.settle();
		// The kept list is read again after later requests and grows as they arrive, so clearing
		// it here drops anything recorded earlier and later sizes count only entry pushes.
		List<Map<String, String>> pushes = server.kept("send_me_a_push");
		pushes.clear();
		// With no GCM registration id stored, entering the fence must not ask for a push.
		receiveAt(40.7128, -74.0060);
		assertEquals(0, pushes.size());
		// Stores the registration id under regId in the com.google.android.gcm preferences; the
		// push below carries it.
		app.getSharedPreferences("com.google.android.gcm", 0).edit().putString("regId", "reg-1").commit();

		receiveAt(40.7128, -74.0060);
		assertEquals(1, pushes.size());
		assertEquals("11", pushes.get(0).get("push_message_id"));
		assertEquals("reg-1", pushes.get(0).get("gcm_reg_id"));
		// A sent push records its fence id, here 5, in the limit table, and the entered latitude
		// is kept as a string.
		assertEquals(5, new FenceLimitDB(app).getAll("desc").get(0).getFence_id());
		assertEquals("40.7128", new App_status(app).getLastEnteredLat());
		// Staying inside the fence is not a new entry, so no second request is sent.
		receiveAt(40.7128, -74.0060);
		assertEquals(1, pushes.size());
		// Leaving to 0,0 and coming back counts as a new entry and sends the second push.
		receiveAt(0, 0);
		receiveAt(40.7128, -74.0060);
		assertEquals(2, pushes.size());
		// The third entry is refused, and the limit table holds exactly the two sent pushes.
		receiveAt(0, 0);
		receiveAt(40.7128, -74.0060);
		assertEquals(2, pushes.size());
		assertEquals(2, new FenceLimitDB(app).getAll("desc").size());
	}

	/**
	 * Enables the network provider with the given last known fix, runs the event receiver directly
	 * and settles before the caller checks the requests.
	 */
	private void receiveAt(double latitude, double longitude) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		LocationManager manager = app.getSystemService(LocationManager.class);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		new GFenceEvents().onReceive(app, new Intent());
		Host.settle();
	}

	@Test
	public void limitsCountTheDayWeekAndMonthAndClearOlderMonths() {
		// Set before any Calendar is made, so each getInstance below uses the German default
		// locale.
		Locale.setDefault(Locale.GERMANY);
		Calendar weekStart = midnightPlusOneSecond();
		// Calendar.SUNDAY is 1, so adding 1 minus the day of week moves back to the Sunday on or
		// before today. From a Wednesday (4) it adds −3; on a Sunday it adds 0.
		weekStart.add(Calendar.DATE, 1 - weekStart.get(Calendar.DAY_OF_WEEK));
		Calendar monthStart = midnightPlusOneSecond();
		monthStart.set(Calendar.DAY_OF_MONTH, 1);
		Calendar lastMonth = (Calendar) monthStart.clone();
		// Two seconds before 00:00:01 on the 1st is 23:59:59 on the last day of the previous
		// month.
		lastMonth.add(Calendar.SECOND, -2);
		Calendar dayAgo = Calendar.getInstance();
		dayAgo.add(Calendar.HOUR_OF_DAY, -23);
		Calendar overDayAgo = Calendar.getInstance();
		overDayAgo.add(Calendar.HOUR_OF_DAY, -25);
		Calendar beforeWeek = (Calendar) weekStart.clone();
		beforeWeek.add(Calendar.SECOND, -2);
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		SQLiteDatabase db = new FenceLimitDB(app).getWritableDatabase();
		// Each fence gets one row inside its window and one just outside it. Fence 1 has rows 23
		// and 25 hours old, fence 2 has rows at and just before the week start, and fence 3 has
		// rows at and just before the month start.
		Object[][] rows = { { 1, dayAgo }, { 1, overDayAgo }, { 2, weekStart }, { 2, beforeWeek }, { 3, monthStart }, { 3, lastMonth } };
		for (Object[] row : rows) {
			ContentValues values = new ContentValues();
			values.put("fenceid", (Integer) row[0]);
			values.put("date", format.format(((Calendar) row[1]).getTime()));
			db.insert("fencelimitdb", null, values);
		}

		// Criteria 1, 2 and 3 select the day, week and month windows. Each fence has one counted
		// row, so a limit of 1 is already reached (false) and a limit of 2 still allows one more
		// (true).
		for (int criteria = 1; criteria <= 3; criteria++) {
			assertFalse("criteria " + criteria, PushLimitController.isInLimit(app, fence(criteria, criteria, 1)));
			assertTrue("criteria " + criteria, PushLimitController.isInLimit(app, fence(criteria, criteria, 2)));
		}
		// A criteria value outside 1 to 3 gives false even with a limit of 100.
		assertFalse(PushLimitController.isInLimit(app, fence(1, 4, 100)));

		// Clearing must keep the row at the month start and drop the one two seconds earlier in
		// the previous month.
		new FenceLimitDB(app).clearExpiredFences();
		List<String> kept = new ArrayList<>();
		for (FencePushLimit entry : new FenceLimitDB(app).getAll("desc")) {
			kept.add(entry.getDate());
		}
		assertTrue(kept.contains(format.format(monthStart.getTime())));
		assertFalse(kept.contains(format.format(lastMonth.getTime())));
	}

	/**
	 * Gives today at 00:00:01; the milliseconds are not reset.
	 */
	private static Calendar midnightPlusOneSecond() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 1);
		return c;
	}

	/**
	 * Builds an unsaved fence whose id, criteria and limit are all set as strings.
	 */
	private static GFence fence(int id, int criteria, int limit) {
		GFence fence = new GFence();
		fence.setFence_id(String.valueOf(id));
		fence.setCriteria(String.valueOf(criteria));
		fence.setLimit(String.valueOf(limit));
		return fence;
	}
}
