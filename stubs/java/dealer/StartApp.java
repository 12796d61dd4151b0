// The start: runs the app as its host does, under Robolectric, with the dealer's server
// stand-in. Run it with: mvn -q test -Dtest=StartApp
package dealer;

import android.app.Activity;
import android.app.Application;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talreza.galmerex.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talreza.galmerex.R;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Host.start();
		Application app = RuntimeEnvironment.getApplication();
		Activity front = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		System.out.println("Launched: " + front.getClass().getName());
		for (int step = 0; step < 10 && !(front instanceof MainActivity); step++) {
			Host.pass(Duration.ofSeconds(1));
			Activity started = Host.launchStarted();
			front = started == null ? front : started;
		}
		System.out.println("In front: " + front.getClass().getName());
		ListView drawer = (ListView) front.findViewById(R.id.list_slidermenu);
		ListAdapter rows = drawer == null ? null : drawer.getAdapter();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			android.view.View row = rows.getView(i, null, drawer);
			TextView counter = (TextView) row.findViewById(R.id.counter);
			System.out.println("Drawer row: " + ((TextView) row.findViewById(R.id.title)).getText()
					+ (counter.getVisibility() == android.view.View.VISIBLE ? " [" + counter.getText() + "]" : ""));
		}
		int[] labels = { R.id.search_inventory_name, R.id.schedule_service_name, R.id.specials_name,
				R.id.contact_us_name, R.id.maps_directions_name, R.id.schedule_appointment_name,
				R.id.roadside_assistance_name, R.id.my_car_name, R.id.flash_light_name };
		for (int id : labels) {
			TextView label = (TextView) front.findViewById(id);
			System.out.println("Home tile: " + (label == null ? "(none)" : label.getText()));
		}
	}
}
