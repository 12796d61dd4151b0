/*
 * Sends register and unregister requests as plain GETs to GlobalData.SERVER_URL and reports each
 * outcome through BroadcastSenderGCM. Any exception from the request is caught and turned into an
 * error broadcast, so neither method throws to its caller. Only register announces the attempt
 * before sending.
 */
package talreza.galmerex;

import android.content.Context;
import android.net.Uri;

import server_linker.HttpHelper;

/**
 * Tells the app's server about this device's GCM registration id.
 */
public final class ServerUtilities {

	public static void register(Context context, String regId) {
		BroadcastSenderGCM.broadcastMessage(context, context.getString(R.string.server_registering));
		try {
			// The response body is ignored; any status below 400 counts as registered.
			HttpHelper.httpGet(serverUrl(context, "register", regId));
			BroadcastSenderGCM.broadcastMessage(context, context.getString(R.string.server_registered));
		} catch (Exception e) {
			BroadcastSenderGCM.broadcastMessage(context, context.getString(R.string.server_register_error));
		}
	}

	public static void unregister(Context context, String regId) {
		try {
			HttpHelper.httpGet(serverUrl(context, "unregister", regId));
			BroadcastSenderGCM.broadcastMessage(context, context.getString(R.string.server_unregistered));
		} catch (Exception e) {
			BroadcastSenderGCM.broadcastMessage(context, context.getString(R.string.server_unregister_error));
		}
	}

	private static String serverUrl(Context context, String action, String regId) {
		// For action "register" this gives SERVER_URL + "?register=true&app_id=" + the app id +
		// "&regId=" + the encoded id + "&device_id=" + the encoded Android id; only the two ids
		// are URL-encoded.
		return GlobalData.SERVER_URL + "?" + action + "=true&app_id=" + GlobalData.APPLICATION_ID
				+ "&regId=" + Uri.encode(regId) + "&device_id=" + Uri.encode(DeviceInfo.getDeviceId(context));
	}
}
