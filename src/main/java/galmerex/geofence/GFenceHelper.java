package galmerex.geofence;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import talreza.galmerex.App_status;

/**
 * Single shared instance that schedules two repeating alarms: fence list refresh and fence event
 * checks.
 */
public class GFenceHelper {

	//declare this class as singleton so we can never create
	//more than one instance for this class
	private static GFenceHelper obj=new GFenceHelper();
	private GFenceHelper(){
		
	}
	
	public static GFenceHelper getInstance(){
		return obj;
	}
	
	
	/**
	 * Defaults are 2 hours between server updates (7,200,000 ms) and 2 minutes between event
	 * checks (120,000 ms).
	 */
	private long FENCE_SERVER_UPDATES_INTERVAL=60*60*2*1000; //pick from settings
	private long FENCE_EVENT_INTERVAL=60*2*1000; //pick from settings	
    
	public void startFenceMachine(Context context){
		//apply gfence server info updates
		//apply gfence events detection
		//start gfence update on time set by app mngr
		//start event on time set by app mngr
		App_status appSettings=new App_status(context);
		// The event interval setting is in seconds and the server update setting is in minutes.
		// For example, "30" becomes 30,000 ms and "15" becomes 900,000 ms.
		String fenceEventInterval=appSettings.get_fence_event_interval().trim();		
		String fenceServerUpdates=appSettings.get_fence_server_updates().trim();
		
		//set fence event intervals in seconds (if set and not 0)
		if(!fenceEventInterval.equalsIgnoreCase("0") && !fenceEventInterval.equalsIgnoreCase(""))
        {	
            try{
            	FENCE_EVENT_INTERVAL=Long.parseLong(fenceEventInterval)*1000;
            }catch(Exception e){}
        }		
		
		//set fence server updates interval in minutes (if set and not 0)
	    if(!fenceServerUpdates.equalsIgnoreCase("0") && !fenceServerUpdates.equalsIgnoreCase(""))
	    {
	    	try{  
	    		FENCE_SERVER_UPDATES_INTERVAL=Long.parseLong(fenceServerUpdates)*60*1000;
	    	}catch(Exception e){}
	    }
		 
		fenceServerUpdates(context);		
		startFenceEventDetection(context);
		
	}
	
	private void startFenceEventDetection(Context context){
		AlarmManager mAlarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, GFenceEvents.class);
        // Same receiver class and request code 0 match the earlier PendingIntent, so calling again
        // replaces the alarm rather than adding a second one.
        PendingIntent myAlarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        // Trigger time 100 ms after the epoch is already past, so the first run fires at once. RTC
        // alarms do not wake the device.
        mAlarmManager.setRepeating(AlarmManager.RTC, 100, FENCE_EVENT_INTERVAL, myAlarmIntent);
	}
	
	
	private void fenceServerUpdates(Context context){
		AlarmManager mAlarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, GFenceUpdate.class);
        PendingIntent myAlarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        mAlarmManager.setRepeating(AlarmManager.RTC, 100, FENCE_SERVER_UPDATES_INTERVAL, myAlarmIntent);		
	}
	
	
	
}
