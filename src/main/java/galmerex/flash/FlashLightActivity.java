/*
 * Toggles the camera torch from a single image button. Turning on opens the camera, sets torch
 * flash mode, starts the preview and shows the "on" image. Turning off sets flash off, stops the
 * preview, releases the camera and shows the "off" image. The camera field doubles as the on/off
 * state, non-null meaning lit, and onStop turns the torch off if it is lit.
 */
package galmerex.flash;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talreza.galmerex.ChildActivity;

import talreza.galmerex.R;

/**
 * Switches the camera's torch on and off with a tap on the image; the torch goes off when the
 * screen closes.
 */
public class FlashLightActivity extends ChildActivity {

	ImageView switchImage;
	/**
	 * null while the torch is off; the click handler and onStop both decide from it.
	 */
	Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash);
		switchImage = (ImageView) findViewById(R.id.imageView1);
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			Toast.makeText(this, "Sorry, this device has no flash", Toast.LENGTH_LONG).show();
			// Returning before the listener is set leaves the image inert, so taps on a device
			// without a flash do nothing.
			return;
		}
		switchImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (camera == null) {
					turnOn();
				} else {
					turnOff();
				}
			}
		});
	}

	private void turnOn() {
		// Opens the first back-facing camera; it stays held until turnOff releases it.
		camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		// Preview starts only after the torch parameters are applied.
		camera.startPreview();
		switchImage.setImageResource(R.drawable.btnon);
	}

	private void turnOff() {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
		camera.stopPreview();
		// Released and then nulled, so the next tap opens the camera afresh.
		camera.release();
		camera = null;
		switchImage.setImageResource(R.drawable.btnoff);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen with the torch lit frees the camera for other apps.
		if (camera != null) {
			turnOff();
		}
	}
}
