/*
 * Shows saved listings as rows built from two parallel arrays. Each row's main text is the URL at
 * that position, its item label is the matching date, and its date field is blanked.
 */
package talreza.galmerex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListAdapterSavedListing extends ArrayAdapter<String> {

	private final Activity context;
	/**
	 * url_arr sets the row count through the super call, so date_arr must be at least as long.
	 */
	private final String[] url_arr;
	private final String[] date_arr;

	

	public CustomListAdapterSavedListing(Activity context, String[] url_arr, String[] date_arr) {
		super(context, R.layout.saved_listing_list, url_arr);
		this.context = context;
		this.url_arr = url_arr;
		this.date_arr = date_arr;

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call. The passed-in view is not reused.
		View rowView = inflater.inflate(R.layout.saved_listing_list, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.textView1);	
		TextView datetext = (TextView) rowView.findViewById(R.id.datetext);
		TextView item = (TextView) rowView.findViewById(R.id.item);
		txtTitle.setText(url_arr[position]);		
		datetext.setText("");
		item.setText(date_arr[position]);
		
		return rowView;

	}
	
}
