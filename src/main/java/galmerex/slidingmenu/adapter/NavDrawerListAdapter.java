/*
 * Supplies the rows of the navigation drawer list. Each row shows the item's bitmap or icon
 * resource and its title, over a pressed/activated background built from the menu colour stored in
 * App_status. The list can pass back a recycled row, so every call resets the background,
 * animation and counter visibility. A few titles are handled specially. "My Account" flashes with
 * a shared animation from MainActivity while first name, phone or email is still empty. "Saved
 * Listings" and "Message Center" show counts read from their database helpers, padded to two
 * digits.
 */
package galmerex.slidingmenu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galmerex.db.DatabseHelper;
import galmerex.db.SavedListingHelper;
import galmerex.slidingmenu.model.NavDrawerItem;

import talreza.galmerex.App_status;
import talreza.galmerex.R;

import com.talreza.galmerex.MainActivity;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;
	
	/**
	 * Created once per adapter. Its getters are called on every getView, so a changed colour or
	 * profile value shows the next time rows are drawn, without rebuilding the adapter.
	 */
	App_status appStatus;
	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems){
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		
		appStatus = new App_status(context);
		
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {		
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than item identity.
		return position;
	}

	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when no recycled one is offered. A recycled row still carries the
		// previous item's state, which the following lines overwrite.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.drawer_list_item, null);
		}
		
		// A new selector is built on each call so a colour stored later in App_status takes
		// effect. setBackground is an API 16 call, which the NewApi suppression above covers.
		convertView.setBackground(makeSelector(appStatus.get_menu_bg_color()));
		
		ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		TextView txtCount = (TextView) convertView.findViewById(R.id.counter);
		
		// A bitmap, when present, takes precedence over the icon resource id.
		if (navDrawerItems.get(position).getBitmap() != null)
			imgIcon.setImageBitmap(navDrawerItems.get(position).getBitmap());
		else
			imgIcon.setImageResource(navDrawerItems.get(position).getIcon());		
		
        txtTitle.setText(navDrawerItems.get(position).getTitle());
        
        txtTitle.setTextSize(14);
        
        //reset flashing animation in list view
        convertView.clearAnimation();
        // clearAnimation above stops a recycled row that flashed for My Account from flashing when
        // reused for another item. The title match ignores case, and any one of the three profile
        // values being empty starts the flash. The row is also handed to
        // MainActivity.convertViewMyAccount so code there can reach the flashing view.
        if(navDrawerItems.get(position).getTitle().equalsIgnoreCase("My Account") && (appStatus.getFName().equals("") || appStatus.getPhone().equals("") || appStatus.getEmail().equals("")))
        {
        	convertView.startAnimation(MainActivity.mAnimation);
        	
        	MainActivity.convertViewMyAccount = convertView;
        }
        
        //hard coded cases for updating the counters
        if(navDrawerItems.get(position).getTitle().equalsIgnoreCase("Saved Listings"))
        {
        	txtCount.setVisibility(View.VISIBLE);
        	// A fresh helper reads the count on every bind. For example, 7 saved listings shows
        	// "07" and 12 shows "12".
        	int totalSavedListings = new SavedListingHelper(context).getSavedListingsCount();
        	if(totalSavedListings < 10)
        		txtCount.setText("0" + totalSavedListings);
        	else
        		txtCount.setText("" + totalSavedListings);
        }
        else if(navDrawerItems.get(position).getTitle().equalsIgnoreCase("Message Center"))
        {
        	txtCount.setVisibility(View.VISIBLE);
        	// Same padding as above: 3 messages shows "03", while 10 or more prints as is.
        	int totalMessages = new DatabseHelper(context).getPushNotificationCount();
        	
    		if(totalMessages < 10)
    			txtCount.setText("0" + totalMessages);
        	else
        		txtCount.setText("" + totalMessages);
        }
        else
        	txtCount.setVisibility(View.GONE);
        
        return convertView;
	}
	
	/**
	 * Builds a background that shows the given colour when the row is pressed or activated and is
	 * transparent otherwise. The colour must not be null. It is trimmed, and when its length is
	 * not exactly 7, the #RRGGBB form, a fixed fallback is used instead. For example, " #66556a "
	 * trims to seven characters and is kept, while "#ABC" falls back.
	 */
	public StateListDrawable makeSelector(String color) {
		
		String colorTrim = color.trim();
		if(colorTrim.equals("") || colorTrim.length() != 7)
			colorTrim = "#2E80EB";
		
	    StateListDrawable res = new StateListDrawable();
	    res.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor(colorTrim)));
	    res.addState(new int[] { android.R.attr.state_activated }, new ColorDrawable(Color.parseColor(colorTrim)));  
	    // StateListDrawable matches state sets in insertion order, so the empty set must stay last
	    // as the catch-all.
	    res.addState(new int[] { }, new ColorDrawable(Color.TRANSPARENT));
	    return res;
	}
}
