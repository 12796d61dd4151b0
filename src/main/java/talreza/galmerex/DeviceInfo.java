package talreza.galmerex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about this device that the screens and the server calls need.
 */
public class DeviceInfo {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// False with no active network, as well as while one is still connecting.
		return info != null && info.isConnected();
	}

	public static String getDeviceId(Context context) {
		// Settings.Secure.ANDROID_ID for this device; ServerUtilities sends it URL-encoded.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The SIM's line number, or "" when there is none or it may not be read.
	 */
	public static String getSimNumber(Context context) {
		try {
			// getLine1Number may return null; that is mapped to "" too.
			String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			return "";
		}
	}
}
