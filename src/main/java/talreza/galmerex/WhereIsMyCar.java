/*
 * Saves and shows where the car was parked, using App_status as the store between visits. The
 * setLocation button takes GPSTracker's last-known position and saves its latitude and longitude
 * as text. The findCar button reads them back and hands a geo: URI to whichever app handles
 * ACTION_VIEW, normally a map.
 */
package talreza.galmerex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talreza.galmerex.ChildActivity;

/**
 * Remembers where the car was parked and shows that place on a map.
 */
public class WhereIsMyCar extends ChildActivity {

	App_status appData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_where_is_my_car);
		appData = new App_status(this);

		findViewById(R.id.setLocation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GPSTracker gps = new GPSTracker(WhereIsMyCar.this);
				// An enabled provider is enough to pass here; with no cached fix the saved
				// coordinates are 0.
				if (gps.canGetLocation()) {
					appData.setCarLocationLat(String.valueOf(gps.getLatitude()));
					appData.setCarLocationLong(String.valueOf(gps.getLongitude()));
					Toast.makeText(WhereIsMyCar.this, "Your car's location has been saved", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(WhereIsMyCar.this, "Sorry, your location cannot be found. Please turn on location services", Toast.LENGTH_LONG).show();
				}
			}
		});

		findViewById(R.id.findCar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String latitude = appData.getCarLocationLat();
				String longitude = appData.getCarLocationLong();
				// A latitude of "0" is read as nothing saved yet.
				if (latitude.equals("0")) {
					Toast.makeText(WhereIsMyCar.this, "No car location has been saved yet", Toast.LENGTH_LONG).show();
				} else {
					// For latitude 12.5 and longitude 3.25 this builds
					// "geo:12.5,3.25?q=12.5,3.25(My Car)", a point labelled My Car.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(My Car)")));
				}
			}
		});
	}
}
