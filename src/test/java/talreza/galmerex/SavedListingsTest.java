/*
 * Saves dealer pages through the options menu of Home_child and checks the saved list under
 * Robolectric. The save helper opens a page with a URL and title, builds its menu, checks that the
 * first item is Save Listing and selects it. The tests check newest-first order and the date
 * shown. They also check the drawer counter on the main screen, opening a saved page, and that
 * saving the same URL twice keeps one row.
 */
package talreza.galmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talreza.galmerex.Home_child;
import com.talreza.galmerex.MainActivity;

import dealer.Host;

import galmerex.db.SavedListingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedListingsTest {

	private Application app;

	@Before
	public void setUp() {
		Host.start();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Each call launches a new Home_child, so every save goes through a freshly built menu.
	 */
	private void save(String url) {
		Activity page = Host.launch(new Intent(app, Home_child.class).putExtra("url", url).putExtra("title", "Inventory"));
		RoboMenu menu = new RoboMenu(page);
		page.onCreateOptionsMenu(menu);
		MenuItem item = menu.getItem(0);
		assertEquals("Save Listing", item.getTitle().toString());
		page.onOptionsItemSelected(item);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void savedPagesAreListedNewestFirst() {
		save("http://www.dealer.example/inventory/1001");
		save("http://www.dealer.example/inventory/1002");
		ListView list = Host.launch(new Intent(app, SavedListings.class)).findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("http://www.dealer.example/inventory/1002", text(first, R.id.textView1));
		assertEquals("http://www.dealer.example/inventory/1001", text(list.getAdapter().getView(1, null, list), R.id.textView1));
		// The date text of the newest row must equal the date stored for it.
		assertEquals(new SavedListingHelper(app).getAllSavedListings(SavedListingHelper.QUERY_ORDER_DESC).get(0).getDate(), text(first, R.id.item));

		ListView drawer = Host.launch(new Intent(app, MainActivity.class)).findViewById(R.id.list_slidermenu);
		// The drawer's third row is Saved Listings, and its counter shows the count padded to two
		// digits: 02 for two saves.
		View row = drawer.getAdapter().getView(2, null, drawer);
		assertEquals("Saved Listings", text(row, R.id.title));
		assertEquals("02", text(row, R.id.counter));

		// Position 1 is the older save, so the opened page must carry its URL.
		list.performItemClick(null, 1, 1);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Home_child.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://www.dealer.example/inventory/1001", opened.getStringExtra("url"));
	}

	@Test
	public void savingTwiceKeepsOne() {
		save("http://www.dealer.example/inventory/1001");
		// The first save of a URL confirms; a second save of the same URL is refused with its own
		// toast.
		assertEquals("Listing has been saved", ShadowToast.getTextOfLatestToast());
		save("http://www.dealer.example/inventory/1001");
		assertEquals("This listing is saved already", ShadowToast.getTextOfLatestToast());
		save("http://www.dealer.example/inventory/1002");
		SavedListingHelper saved = new SavedListingHelper(app);
		assertEquals(2, saved.getSavedListingsCount());
		assertEquals("http://www.dealer.example/inventory/1001", saved.getAllSavedListings(SavedListingHelper.QUERY_ORDER_ASC).get(0).getUrl());
		// The lookup for id 3 must find nothing.
		assertNull(saved.getListing(3));
	}
}
