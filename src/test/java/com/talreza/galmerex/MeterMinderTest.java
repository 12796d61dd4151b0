/*
 * Drives the parking meter screen under Robolectric. Helpers open the time picker dialogs, read
 * the countdown text and view visibility, and list the alarms held by the shadow AlarmManager. One
 * test starts a 1:30 meter with a 0:15 reminder and checks the toast, the buttons, both alarm
 * times and the countdown, and checks them again after a fresh launch. One test checks that
 * clearing, starting with no time and cancelling the picker leave nothing scheduled. One test
 * calls both alarm receivers directly and checks the notification each one posts.
 */
package com.talreza.galmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dealer.Host;
import talreza.galmerex.App_status;
import talreza.galmerex.R;

@RunWith(RobolectricTestRunner.class)
public class MeterMinderTest {

	private Application app;

	@Before
	public void setUp() {
		Host.start();
		app = RuntimeEnvironment.getApplication();
	}

	private Activity launch() {
		return Host.launch(new Intent(app, MeterMinder.class));
	}

	/**
	 * Clicks the given button, takes the newest dialog it opened, sets the picker to h:m and
	 * presses choice: btnset keeps the value and btncancel drops it.
	 */
	private static void pick(Activity a, int button, int h, int m, int choice) {
		a.findViewById(button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		TimePicker p = d.findViewById(R.id.metertimepick);
		p.setCurrentHour(h);
		p.setCurrentMinute(m);
		d.findViewById(choice).performClick();
	}

	private List<ScheduledAlarm> alarms() {
		return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
	}

	private static String time(Activity a) {
		return ((TextView) a.findViewById(R.id.timetext)).getText().toString();
	}

	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void startSchedulesMeterAndReminderBeforeExpiryAndCountsDown() {
		Activity a = launch();
		pick(a, R.id.metertimebtn, 1, 30, R.id.btnset);
		pick(a, R.id.remindtimebtn, 0, 15, R.id.btnset);
		// Taken before the start click, so each trigger time minus now is at least the set span;
		// the 5000 ms tolerance below covers the gap.
		long now = System.currentTimeMillis();
		a.findViewById(R.id.starttimerbtn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("1 hours and 30 minutes"));
		for (int id : new int[] { R.id.starttimerbtn, R.id.metertimebtn, R.id.remindtimebtn }) {
			assertEquals(View.INVISIBLE, shown(a, id));
		}
		assertEquals(View.VISIBLE, shown(a, R.id.cleartimerbtn));
		Map<String, Long> at = new HashMap<>();
		// The map is keyed by target receiver class, so the size check counts distinct receivers,
		// not alarms.
		for (ScheduledAlarm alarm : alarms()) {
			at.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm.triggerAtTime - now);
		}
		assertEquals(2, at.size());
		// 1 h 30 min is 90 × 60,000 = 5,400,000 ms. The reminder set to 0:15 fires 15 minutes
		// earlier, at 75 × 60,000 = 4,500,000 ms.
		assertEquals(90 * 60_000, at.get(MeterAlarmReceiver.class.getName()), 5000);
		assertEquals(75 * 60_000, at.get(RemindAlarmReceiver.class.getName()), 5000);
		Host.pass(Duration.ofSeconds(1));
		// One second into a 1:30:00 meter the text must read 01:29:5x; the text itself is passed
		// as the failure message.
		assertTrue(time(a), time(a).startsWith("01:29:5"));
		// A second launch must rebuild the countdown and the clear button from what the first
		// start stored, not from the first activity.
		Activity reopened = launch();
		assertTrue(time(reopened), time(reopened).startsWith("01:29"));
		assertEquals(View.VISIBLE, shown(reopened, R.id.cleartimerbtn));
	}

	@Test
	public void clearZeroStartAndCancelLeaveNoMeter() {
		Activity a = launch();
		pick(a, R.id.metertimebtn, 1, 30, R.id.btnset);
		pick(a, R.id.remindtimebtn, 0, 15, R.id.btnset);
		a.findViewById(R.id.starttimerbtn).performClick();
		// Clearing a running meter must cancel both alarms and reset the text.
		a.findViewById(R.id.cleartimerbtn).performClick();
		assertTrue(alarms().isEmpty());
		assertEquals("00:00:00", time(a));
		// With the meter cleared, start must schedule nothing.
		a.findViewById(R.id.starttimerbtn).performClick();
		assertTrue(alarms().isEmpty());
		// Cancelling the picker must not set a meter time, so two seconds later the text and the
		// stored expiry are still zero.
		pick(a, R.id.metertimebtn, 1, 30, R.id.btncancel);
		Host.pass(Duration.ofSeconds(2));
		assertEquals("00:00:00", time(a));
		assertEquals(0, new App_status(app).getMeterExpireTimeMilies());
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void receiversNotifyAndOpenMeterMinder() {
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		BroadcastReceiver[] receivers = { new MeterAlarmReceiver(), new RemindAlarmReceiver() };
		String[] texts = { "Your parking meter has expired", "Parking meter will expire soon" };
		for (int i = 0; i < 2; i++) {
			// Cleared before each receiver so that the size check of 1 counts only that receiver's
			// notification.
			nm.cancelAll();
			// Receivers are called directly with an empty intent, so nothing depends on an alarm
			// delivering it.
			receivers[i].onReceive(app, new Intent());
			List<Notification> posted = shadowOf(nm).getAllNotifications();
			assertEquals(1, posted.size());
			Notification n = posted.get(0);
			assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
			assertEquals(texts[i], shadowOf(n).getContentText().toString());
			// Tapping the notification must open the meter screen.
			assertEquals(MeterMinder.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		}
	}
}
