/*
 * Reads a cached position once, in the constructor, and never asks for updates. The network
 * provider is tried before GPS, and the first non-null last-known fix is used. canGetLocation
 * turns true as soon as any provider is enabled, even if no fix is cached, in which case both
 * coordinates stay 0.
 */
package talreza.galmerex;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from the network provider or else from GPS.
 */
public class GPSTracker {

	private boolean canGetLocation = false;
	private double latitude = 0;
	private double longitude = 0;

	public GPSTracker(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		try {
			for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
				if (manager.isProviderEnabled(provider)) {
					canGetLocation = true;
					// Once the network provider gives a fix, GPS is still checked for being
					// enabled but its fix is not read.
					if (location == null) {
						location = manager.getLastKnownLocation(provider);
					}
				}
			}
		} catch (SecurityException e) {
			// A denied location permission makes the tracker report no location at all.
			canGetLocation = false;
		}
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
