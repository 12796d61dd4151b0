/*
 * Checks the car location screen and the flashlight screen under Robolectric. WhereIsMyCar is
 * driven through its buttons while the shadow LocationManager switches providers and sets a
 * network fix. The saved coordinates are read back from App_status, and the map intent is taken
 * from the next started activity. The flashlight tests set the camera flash feature, then check
 * the torch mode left in the camera parameters, the button image, and the toast shown when there
 * is no flash.
 */
package talreza.galmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import galmerex.flash.FlashLightActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import dealer.Host;

@RunWith(RobolectricTestRunner.class)
public class CarAndFlashlightTest {

	private Application app;

	@Before
	public void setUp() {
		Host.start();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void whereIsMyCarSavesAndShowsTheLocation() {
		Activity a = Host.launch(new Intent(app, WhereIsMyCar.class));
		// Finding the car before anything is saved only shows a toast and starts no activity.
		a.findViewById(R.id.findCar).performClick();
		assertEquals("No car location has been saved yet", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		ShadowLocationManager lm = shadowOf(app.getSystemService(LocationManager.class));
		// With both providers off, setting the location fails with a toast.
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		a.findViewById(R.id.setLocation).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("cannot be found"));
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(40.7128);
		fix.setLongitude(-74.0060);
		// Only the network provider has a fix, so the saved location comes from it.
		lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		a.findViewById(R.id.setLocation).performClick();
		App_status status = new App_status(app);
		assertEquals("40.7128", status.getCarLocationLat());
		// The longitude is stored as the double's text, so -74.0060 reads back as -74.006.
		assertEquals("-74.006", status.getCarLocationLong());
		a.findViewById(R.id.findCar).performClick();
		Intent map = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The map intent is a geo URI that starts with the saved latitude and longitude.
		assertTrue(map.getDataString(), map.getDataString().startsWith("geo:40.7128,-74.006"));
	}

	@Test
	public void flashlightTogglesTheTorch() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		Activity a = Host.launch(new Intent(app, FlashLightActivity.class));
		ImageView image = a.findViewById(R.id.imageView1);
		// The first click turns the torch on and shows the on image; the second turns it off and
		// shows the off image.
		String[] modes = { Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF };
		int[] images = { R.drawable.btnon, R.drawable.btnoff };
		for (int i = 0; i < 2; i++) {
			image.performClick();
			// the shadow keeps each camera id's parameters, so a new open reads the app's
			Camera camera = Camera.open(ShadowCamera.getLastOpenedCameraId());
			assertEquals(modes[i], camera.getParameters().getFlashMode());
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void flashlightWithoutFlashSaysSo() {
		// The flash feature is reported absent before launch, so launching alone must show the
		// toast.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
		Host.launch(new Intent(app, FlashLightActivity.class));
		assertEquals("Sorry, this device has no flash", ShadowToast.getTextOfLatestToast());
	}
}
