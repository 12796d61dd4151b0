/*
 * Receives GCM callbacks: registration and unregistration ids are forwarded to ServerUtilities,
 * and each incoming message is turned into a stored PushNotification and a status-bar alert.
 * onMessage reads the extras, stamps the record with a readable receive time and a timestamp-based
 * local image name, and saves it through DatabseHelper. Only when that save succeeds does it
 * either post the alert at once (no image URL) or hand the record to DownloadFileFromURL together
 * with this service. generateNotification shows an alert that opens PushMessages.
 */
package talreza.galmerex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import galmerex.db.DatabseHelper;
import galmerex.db.PushNotification;

import com.google.android.gcm.GCMBaseIntentService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GCMIntentService extends GCMBaseIntentService {
	
	/**
	 * The base service is given the sender id from GlobalData.
	 */
	public GCMIntentService() {
		super(GlobalData.SENDER_ID);
	}
	@Override
	protected void onRegistered(Context context, String registrationId) {
		ServerUtilities.register(context, registrationId);
	}
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		ServerUtilities.unregister(context, registrationId);
	}
	@Override
    protected void onMessage(Context context, Intent intent) {
		try
		{
			// If the intent has no extras, getExtras() is null and this call throws, so the catch
			// below drops the message; a missing or blank id is stored as "0".
			String message_id = intent.getExtras().getString("gcm_message_id", "").trim();
			if(message_id.equals(""))
				message_id = "0";
			String gcm_title = intent.getExtras().getString("gcm_title", "").trim();
			// Unlike the title, description and both URLs are not trimmed; only a missing value is
			// replaced by "".
			String gcm_description = intent.getExtras().getString("gcm_description");
			if(gcm_description==null)
				gcm_description="";
			String gcm_image_url = intent.getExtras().getString("gcm_image_url");
			if(gcm_image_url==null)
				gcm_image_url="";
			String gcm_go_to_url = intent.getExtras().getString("gcm_go_to_url");
			if(gcm_go_to_url==null)
				gcm_go_to_url="";
			// Pattern gives weekday and month abbreviations, day, year and 12-hour time with
			// AM/PM, in the default locale.
			DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, h:mm a");
			String date = df.format(Calendar.getInstance().getTime());
			
			// timestamp used as the local file name of the downloaded image
			SimpleDateFormat s = new SimpleDateFormat("ddMMyyyyHHmmss");
			// Second resolution, so two messages arriving within the same second get the same
			// name.
			String localImageName = s.format(new Date());
			
			PushNotification obj = new PushNotification(gcm_title, message_id, gcm_description, gcm_image_url, gcm_go_to_url, 
					date, localImageName, "0", "0", "0");
			DatabseHelper db = new DatabseHelper(context);
			// When the insert reports false, nothing is shown and no download starts.
			if (db.addPushNotification(obj)) 
			{
				// A URL that is empty or only spaces skips the download and alerts immediately.
				if(gcm_image_url.trim().equalsIgnoreCase("")){
					generateNotification(context, obj);
				}else{
					DownloadFileFromURL gbd = new DownloadFileFromURL(this, obj, context, gcm_image_url, localImageName);
					gbd.execute();
				}
			}
		}catch(Exception e)
		{
			// Any failure while parsing, saving or starting the download is logged and the message
			// is not shown.
			Log.e("GCMIntentService", "Push message not handled", e);
		}
	}
    
	@Override
    protected void onDeletedMessages(Context context, int total) {
		
	}
	
	@Override
    public void onError(Context context, String errorId) {
		
	}
	@Override
    protected boolean onRecoverableError(Context context, String errorId) {
        
        // Keeps the base class decision on whether to retry.
        return super.onRecoverableError(context, errorId);
    }
	
	@SuppressWarnings("deprecation")
	public void generateNotification(Context context, PushNotification obj) {
        int icon = R.drawable.ic_launcher;
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(icon, obj.getTitle(), when);
        String title = context.getString(R.string.app_name);
        Intent notificationIntent = new Intent(context, PushMessages.class);
        // set intent so it does not start a new activity
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and flags 0 make every alert share one PendingIntent for PushMessages.
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);
        notification.setLatestEventInfo(context, title, obj.getTitle(), intent);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        
        // The fixed id 0 means each new message replaces the previous alert rather than adding
        // another.
        notificationManager.notify(0, notification);  
    }
}
