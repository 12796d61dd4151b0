package com.talreza.galmerex;

import android.content.Context;
import android.content.Intent;

import talreza.galmerex.R;

/**
 * Receives the meter alarm and posts, the way the reminder does, that the meter has expired.
 */
public class MeterAlarmReceiver extends RemindAlarmReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is ignored: every alarm posts the same fixed text under the app's name.
		generateNotification(context, context.getString(R.string.app_name), "Your parking meter has expired");
	}
}
