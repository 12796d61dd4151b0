/*
 * Reads all saved listings newest first and copies their URLs and dates into two parallel arrays
 * for CustomListAdapterSavedListing. Tapping a row opens its URL in Home_child. The urls array is
 * final so the click listener can index it by row position.
 */
package talreza.galmerex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import galmerex.db.SavedListing;
import galmerex.db.SavedListingHelper;

import com.talreza.galmerex.ChildActivity;
import com.talreza.galmerex.Home_child;

import java.util.List;

/**
 * The saved listings, newest first; a tap opens the listing again.
 */
public class SavedListings extends ChildActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_listings);

		List<SavedListing> listings = new SavedListingHelper(this).getAllSavedListings(SavedListingHelper.QUERY_ORDER_DESC);
		final String[] urls = new String[listings.size()];
		String[] dates = new String[listings.size()];
		// One pass fills both arrays, so row i's date always belongs to row i's URL.
		for (int i = 0; i < urls.length; i++) {
			urls[i] = listings.get(i).getUrl();
			dates[i] = listings.get(i).getDate();
		}
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new CustomListAdapterSavedListing(this, urls, dates));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The heading passed on is this screen's own title, the same for every listing.
				startActivity(new Intent(SavedListings.this, Home_child.class)
						.putExtra("url", urls[position]).putExtra("title", getTitle().toString()));
			}
		});
	}
}
