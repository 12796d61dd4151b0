/*
 * Stand-in for the GCM client library's GCMRegistrar (the library is not served here).
 * It keeps the registration id in the app's preferences and, on register(), makes an id and
 * hands it to the app's GCMIntentService as the registration reply would come.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {

	static final String PREFERENCES = "com.google.android.gcm";
	static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/**
	 * Does nothing in this stub; the GCM library throws when the device lacks GCM support.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	static void setRegistrationId(Context context, String regId) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	public static void register(Context context, String... senderIds) {
		Intent reply = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		reply.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
		reply.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "stand-in-" + UUID.randomUUID());
		context.startService(reply);
	}

	public static void onDestroy(Context context) {
	}
}
