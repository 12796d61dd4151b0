/*
 * When the reminder alarm broadcast arrives, posts a notification saying the meter will expire
 * soon. The notification plays the default sound and vibration, and it disappears when tapped.
 * Tapping it reopens MeterMinder, where the stored expiry restores the countdown.
 */
package com.talreza.galmerex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import talreza.galmerex.R;

public class RemindAlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		//show the reminder notification
		generateNotification(context, context.getString(R.string.app_name), "Parking meter will expire soon");
	}
	
	public void generateNotification(Context context, String title, String messeage) {
		int icon = R.drawable.meterminder;
		long when = System.currentTimeMillis();
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The message doubles as the ticker text and the body, and "when" stamps it with the time
		// the broadcast arrived.
		Notification notification = new Notification(icon, messeage, when);

		Intent notificationIntent = new Intent(context, MeterMinder.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(context, title, messeage, contentIntent);
		// Auto-cancel removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Play default notification sound and vibrate
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		// The fixed id 1 makes a later reminder replace the earlier one instead of adding a second
		// notification.
		notificationManager.notify(1, notification);

	}
	
	
}
