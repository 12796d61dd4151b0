/*
 * Displays a web page inside the app and lets the user save it as a listing. onCreate reads the
 * "url" and "title" extras from the starting Intent, puts the title in the action bar and loads
 * the URL in a WebView that runs JavaScript. The menu's single "Save Listing" action saves the
 * page the WebView shows at that moment, which may differ from the starting URL. It goes through
 * SavedListingHelper only when that exact URL is not stored yet.
 */
package com.talreza.galmerex;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import galmerex.db.SavedListing;
import galmerex.db.SavedListingHelper;

import talreza.galmerex.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the page given under "url" with the heading given under "title", and saves it as a
 * listing on request.
 */
public class Home_child extends ChildActivity {

	/**
	 * Item id of the save action; onOptionsItemSelected matches on it, and every other item, such
	 * as Up, falls through to ChildActivity.
	 */
	private static final int MENU_SAVE_LISTING = 1;
	WebView myWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super must run first, since ChildActivity sets up the action bar that the next line
		// retitles.
		super.onCreate(savedInstanceState);
		getActionBar().setTitle(getIntent().getStringExtra("title"));
		setContentView(R.layout.activity_home_child);
		myWebView = (WebView) findViewById(R.id.webview);
		myWebView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser app.
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_SAVE_LISTING, Menu.NONE, "Save Listing").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_SAVE_LISTING) {
			// getUrl() is the page now on screen, so a listing reached by following links is saved
			// under its own address.
			saveListing(myWebView.getUrl());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void saveListing(String url) {
		SavedListingHelper db = new SavedListingHelper(this);
		// Duplicates are found by exact URL; a count above zero only shows a toast and adds
		// nothing.
		if (db.getCountByUrl(url) > 0) {
			Toast.makeText(this, "This listing is saved already", Toast.LENGTH_SHORT).show();
			return;
		}
		SavedListing listing = new SavedListing();
		listing.setUrl(url);
		// Stored as display text in the default locale: short weekday, day, short month name,
		// four-digit year, then 12-hour time with an AM/PM marker.
		listing.setDate(new SimpleDateFormat("EEE, d MMM yyyy, h:mm a").format(new Date()));
		db.addListing(listing);
		Toast.makeText(this, "Listing has been saved", Toast.LENGTH_SHORT).show();
	}
}
