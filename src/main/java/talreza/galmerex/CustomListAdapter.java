/*
 * Shows push-notification messages as list rows and reports unread ones back to the server. The
 * constructor takes parallel arrays indexed by row position. For every entry whose read flag is
 * not "1", it starts a ReadStaus task. That task's background step sends an HTTP GET with the
 * message's server id and this device's id. Its completion step, on the UI thread, loads the local
 * database row by id and saves it with read set to "1". getView builds each row from the arrays,
 * shows a filled or empty star from the archive flag, and loads the thumbnail from an app-private
 * file, falling back to a default drawable.
 */
package talreza.galmerex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import galmerex.db.DatabseHelper;
import galmerex.db.PushNotification;

import java.io.FileInputStream;

import server_linker.HttpHelper;

public class CustomListAdapter extends ArrayAdapter<String> {

	/**
	 * All arrays are parallel: index i in each describes the same message. title_arr sets the row
	 * count through the super call, so the arrays getView reads must be at least that long, and
	 * read and message_server_id at least as long as id.
	 */
	private final Activity context;
	private final String[] title_arr;
	private final String[] description_arr;
	private final String[] date_arr;
	private final String[] img_arr;
	private final String[] local_img_name;
	private final String[] message_server_id;
	private final String[] read;
	private final String[] id;
	private final String[] clicked;
	private final String[] archive;
	

	public CustomListAdapter(Activity context, String[] title_arr,
			String[] message_server_id, String[] description_arr,
			String[] date_arr, String[] img_arr, String[] local_img_name, String[] read, String[] id, String[] clicked, String[] archive) {
		super(context, R.layout.notification_list, title_arr);
		this.context = context;
		this.title_arr = title_arr;
		this.description_arr = description_arr;
		this.date_arr = date_arr;
		this.img_arr = img_arr;
		this.local_img_name = local_img_name;
		this.message_server_id = message_server_id;
		this.read = read;
		this.id = id;
		this.clicked = clicked;
		this.archive = archive;
		
		// Runs on every construction, so building a new adapter from data whose read flags are
		// still not "1" sends the report again for those rows.
		for (int i = 0; i< id.length; i++)
		{
			if(!read[i].equals("1"))
			{
				ReadStaus rs = new ReadStaus(id[i], message_server_id[i]);
				rs.execute((Void) null);
			}
		}

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on each call and the recycled view argument is not used, so no
		// state carries over from another position.
		View rowView = inflater.inflate(R.layout.notification_list, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.item);		
		ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
		ImageView imageViewstar = (ImageView) rowView.findViewById(R.id.starimg);		
		TextView extratxt = (TextView) rowView.findViewById(R.id.textView1);		
		TextView datetext = (TextView) rowView.findViewById(R.id.datetext);
		txtTitle.setText(title_arr[position]);
		extratxt.setText(description_arr[position]);
		datetext.setText(date_arr[position]);		
		// An archive flag of exactly "1" shows the filled star; any other value shows the empty
		// one.
		if(archive[position].equals("1"))
		{
			imageViewstar.setImageResource(R.drawable.staron2);
		}
		else
			imageViewstar.setImageResource(R.drawable.staroff2);
		try {
			// This checks only that the image arrays are non-empty. A position beyond their length
			// throws into the outer catch, which shows the exception as a toast.
			if(local_img_name.length > 0 && img_arr.length > 0 && position >= 0)
			{				
				String localimgname = local_img_name[position];
				// The extension starts at the last dot of the remote image path. For example,
				// "a/photo.v2.png" gives ".png", so the file opened is the local name plus ".png".
				// A path with no dot skips the file and shows the default icon.
				int indexm = img_arr[position].lastIndexOf(".");
				if(indexm >= 0)
				{
					String extention = img_arr[position].substring(indexm);
					try {
						// openFileInput throws when the file does not exist. The catch below turns
						// that into the default icon.
						FileInputStream fis = context.openFileInput(localimgname + extention);
						
						if (fis != null) {
							Bitmap bmp = null;
							try
							{
								// Throwable is caught so that an OutOfMemoryError while decoding
								// also falls back. bmp then stays null, and the null branch sets
								// the default again.
								bmp = BitmapFactory.decodeStream(fis);
							} catch (Throwable e){
								imageView.setImageResource(R.drawable.message);
							}
							// The stream is closed once decoding has finished, whether or not
							// decoding succeeded.
							fis.close();
							if(bmp != null)
							{
								try {
									imageView.setImageBitmap(bmp);
								} catch (OutOfMemoryError e) {
									imageView.setImageResource(R.drawable.message);
								}
							}
							else
								imageView.setImageResource(R.drawable.message);
						} else {
							imageView.setImageResource(R.drawable.message);
						}
					} catch (Exception e) {
						imageView.setImageResource(R.drawable.message);
					}
					
				}else
				{
					imageView.setImageResource(R.drawable.message);
				}
			}
			else
			{
				imageView.setImageResource(R.drawable.message);
			}
					
		
		} catch (Exception ex) {
			Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();

		}
		
		
		
		
		return rowView;

	}
	
	public class ReadStaus extends AsyncTask<Void, Void, Boolean> {
		/**
		 * "0" defaults are replaced by the constructor.
		 */
		String gcm_message_id = "0";
		String dbid="0";
	

		public ReadStaus(String localid, String gcm_message_id) {
			this.gcm_message_id = gcm_message_id;
			this.dbid = localid;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				// The ids are appended as they are, together with the device id from DeviceInfo.
				String urlEncoded = 
						"http://push-server.example/chat/gcm_server.php?read=true&gcm_message_id=" + gcm_message_id 
						+"&device_id="
						+ DeviceInfo.getDeviceId(context) + "&app_id=81";
				
				 HttpHelper.httpGet(urlEncoded);
			} catch (Exception e) {

			}
			// Returns true whatever the request did, and onPostExecute does not look at the
			// result. The local row is therefore marked read even when the request threw.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try
			{
				// dbid must parse as an int. If parsing or the database calls throw, the catch
				// leaves the local row unchanged.
				PushNotification obj = new DatabseHelper(context).getPushNotification(Integer.parseInt(dbid));
				obj.setRead("1");
				
				new DatabseHelper(context).updatePushNotification(obj);				
			}
			catch(Exception ex)
			{
				
			}
			
			
		}
	}

}
