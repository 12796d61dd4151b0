/*
 * Builds the main screen: it records the display width, prepares the blink animation that
 * NavDrawerListAdapter uses, fills the navigation drawer and shows the Home fragment on a fresh
 * start. Drawer rows live in two parallel lists, navDrawerItems for what the adapter draws and
 * rowTargets for what a tap opens, and every add goes to both so index i matches in each. The
 * first seven rows are fixed. The rest are added only where App_status says the server shows them,
 * and each opens Home_child on its server page. displayView turns a row position into either a
 * fragment swap or a started screen, then checks the row and closes the drawer.
 */
package com.talreza.galmerex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;

import galmerex.geofence.GFenceHelper;
import galmerex.slidingmenu.adapter.NavDrawerListAdapter;
import galmerex.slidingmenu.model.NavDrawerItem;

import talreza.galmerex.App_status;
import talreza.galmerex.GlobalData;
import talreza.galmerex.MyInformation;
import talreza.galmerex.PushMessages;
import talreza.galmerex.R;
import talreza.galmerex.RateUs;
import talreza.galmerex.ReviewUs;
import talreza.galmerex.SavedListings;

import java.util.ArrayList;

/**
 * The main screen: the Home tiles in frame_container and the navigation drawer beside them.
 */
public class MainActivity extends Activity {

	/** Display width in pixels; Home sizes its tiles from it. */
	public static int screen_width;
	/** Blinks the "My Account" row while the account is not filled in. */
	public static Animation mAnimation;
	/** The "My Account" row that NavDrawerListAdapter set blinking. */
	public static View convertViewMyAccount;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private NavDrawerListAdapter adapter;
	private ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();
	// What each drawer row opens; null is the Home screen.
	private ArrayList<Intent> rowTargets = new ArrayList<Intent>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Static and rewritten on every create, so a recreated activity refreshes the width that
		// Home reads.
		screen_width = getResources().getDisplayMetrics().widthPixels;
		// Fades from fully visible to invisible in 500 ms, then reverses, repeating until
		// clearAnimation is called on the row.
		mAnimation = new AlphaAnimation(1, 0);
		mAnimation.setDuration(500);
		mAnimation.setInterpolator(new LinearInterpolator());
		mAnimation.setRepeatCount(Animation.INFINITE);
		mAnimation.setRepeatMode(Animation.REVERSE);

		App_status appData = new App_status(this);
		String[] titles = getResources().getStringArray(R.array.nav_drawer_items);
		TypedArray icons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		// Slots follow the drawer's resource order: 0 to 6 are the fixed rows (5 and 6 have no
		// bitmap and hold null), 7 to 13 are the seven optional rows, so nav_drawer_icons must
		// have 14 entries in the same order.
		Bitmap[] bitmaps = { GlobalData.getHome(), GlobalData.getMy_account(), GlobalData.getSaved_listing(),
				GlobalData.getMeter_minder(), GlobalData.getMessage_center(), null, null, GlobalData.getText_us(),
				GlobalData.getCall_service(), GlobalData.getService_feedback(), GlobalData.getLoan_calculator(),
				GlobalData.getFacebook(), GlobalData.getVisit_website(), GlobalData.getPrivacy_policy() };
		// null marks the Home row, which displayView shows as a fragment instead of starting an
		// activity.
		Class<?>[] screens = { null, MyInformation.class, SavedListings.class, MeterMinder.class,
				PushMessages.class, RateUs.class, ReviewUs.class };
		for (int i = 0; i < screens.length; i++) {
			// titles supplies names only for the fixed rows; optional rows take their names from
			// the server.
			navDrawerItems.add(new NavDrawerItem(titles[i], icons.getResourceId(i, -1), bitmaps[i]));
			rowTargets.add(screens[i] == null ? null : new Intent(this, screens[i]));
		}
		// The server decides which of these rows show, their names and the pages they open.
		boolean[] shown = { appData.get_show_text_us(), appData.get_show_call_service(),
				appData.get_show_service_feedback(), appData.get_show_loan_calculator(),
				appData.get_show_facebook_link(), appData.get_show_visit_website(), appData.get_show_privacy_policy() };
		String[] names = { appData.get_text_us_name(), appData.get_call_service_name(),
				appData.get_service_feedback_name(), appData.get_loan_calculator_name(),
				appData.get_facebook_link_name(), appData.get_visit_website_name(), appData.get_privacy_policy_name() };
		String[] urls = { appData.get_text_us_url(), appData.get_call_service_url(),
				appData.get_service_feedback_url(), appData.get_loan_calculator_url(),
				appData.get_facebook_link_url(), appData.get_visit_website_url(), appData.get_privacy_policy_url() };
		for (int j = 0; j < shown.length; j++) {
			if (shown[j]) {
				// Optional row j always takes icon and bitmap slot 7 + j, so Call Service (j = 1)
				// uses slot 8 even when Text Us is hidden, though its drawer position moves up by
				// one in that case.
				int i = screens.length + j;
				navDrawerItems.add(new NavDrawerItem(names[j], icons.getResourceId(i, -1), bitmaps[i]));
				// The server name doubles as the Home_child heading.
				rowTargets.add(new Intent(this, Home_child.class).putExtra("url", urls[j]).putExtra("title", names[j]));
			}
		}
		// The TypedArray is recycled only after the last getResourceId call in both loops.
		icons.recycle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes straight into rowTargets, which works only because
				// both lists were filled in the same order.
				displayView(position);
			}
		});

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// On recreation the FragmentManager puts back the Home fragment itself, so it is replaced
		// only on a fresh start.
		if (savedInstanceState == null) {
			displayView(0);
		}
		// Runs on every create, recreations included.
		GFenceHelper.getInstance().startFenceMachine(this);
	}

	private void displayView(int position) {
		Intent target = rowTargets.get(position);
		if (target == null) {
			getFragmentManager().beginTransaction().replace(R.id.frame_container, new Home()).commit();
		} else {
			// The row is found by its title text, ignoring case, and its blink is stopped only if
			// the adapter has already stored that row's view.
			if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("My Account") && convertViewMyAccount != null) {
				convertViewMyAccount.clearAnimation();
			}
			startActivity(target);
		}
		// The row is marked checked even when it opens another screen.
		mDrawerList.setItemChecked(position, true);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counters and the My Account blinking follow what the other screens saved.
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home icon tap to open or close the drawer; any other item goes
		// to the default handling.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the drawer has restored its own state, so the indicator matches whether the
		// drawer is open.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Lets the toggle update its drawer indicator for the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
}
