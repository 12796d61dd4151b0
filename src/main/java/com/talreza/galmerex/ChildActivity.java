package com.talreza.galmerex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * A screen opened from the main screen: no icon in the action bar, and Up goes back to
 * MainActivity, as on the app's other screens.
 */
public class ChildActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent icon hides the logo but keeps the Up arrow visible.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			Intent notificationIntent = new Intent(this, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP returns to the existing MainActivity and closes whatever
			// was above it, rather than stacking a second main screen.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(notificationIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
