package galmerex.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;

import galmerex.db.GFence;
import galmerex.db.GFenceDBHelper;

import talreza.galmerex.App_status;
import talreza.galmerex.DeviceInfo;
import talreza.galmerex.GPSTracker;

import com.google.android.gcm.GCMRegistrar;

import java.util.List;

import server_linker.HttpHelper;

/**
 * Runs on each event alarm. It compares the GPS position with every stored fence and requests a
 * push for a newly entered one. It does nothing without a network or a GCM registration id.
 */
public class GFenceEvents extends BroadcastReceiver
{
	GFenceDBHelper db;	
	Context context;
	GPSTracker gps;
		public void onReceive(Context context, Intent intent)
		{
			//set context
			this.context=context;
			
			final String registrationid = GCMRegistrar.getRegistrationId(context).trim();
			
			//check internet availability and user gcm id
			if(DeviceInfo.isNetworkAvailable(context))
			{
		    	// An empty id means the device is not registered with GCM, so no push could reach
		    	// it.
		    	if(!registrationid.equals(""))
		    	{ 
					//Start get gps location
					gps = new GPSTracker(context);
					
					// check if GPS location can get detected
					if(gps.canGetLocation())
					{
						//latitude and longitude
						final double latitude = gps.getLatitude();
						final double longitude = gps.getLongitude();
						
						Location currentLocation=new Location("");//provider name is unecessary
						currentLocation.setLatitude(latitude);
						currentLocation.setLongitude(longitude);
						
						Location fenceLocation=new Location("");//provider name is unecessary
						
						
						//initialize db methods and get all fences for this app
						db=new GFenceDBHelper(context);
						List<GFence> gfences=db.getAllGFences("desc");				
						
						//initialize app settings
						App_status prefs = new App_status(context);
					 
						//start process gfences
						for (GFence gFence : gfences)
						{							 							
							String push_message_id=gFence.getPush_message_id().trim();						
							
									// The last entered fence is remembered only by its trimmed
									// coordinate text. Two fences with identical coordinate
									// strings count as the same fence.
									String fenceLatitude = gFence.getLatitude().trim();
									String fenceLongitude = gFence.getLongitude().trim(); 
									String lastEnteredLat = prefs.getLastEnteredLat().trim();
									String lastEnteredLong = prefs.getLastEnteredLong().trim(); 
									fenceLocation.setLatitude( Double.parseDouble(gFence.getLatitude().trim() )  );
									fenceLocation.setLongitude( Double.parseDouble(gFence.getLongitude().trim() )  );
									
									
									// distanceTo returns meters, and radius is read as meters.
									// Example: radius "150" and distance 120.4 gives inside.
									float distanceInMeters =  currentLocation.distanceTo(fenceLocation);
									
									// A distance exactly equal to the radius counts as inside.
									if(Float.parseFloat(gFence.getRadius().trim()) >= distanceInMeters)
									{
										//if last visited fence is equal to current fence skip this fence
										if(fenceLatitude.equals(lastEnteredLat) && fenceLongitude.equals(lastEnteredLong) ){
											// Still inside the fence entered on an earlier tick,
											// so no repeat push.
											continue;
										}else{
											//save last entered fence and only push again if user leave the fence
											prefs.setLastEnteredLat( gFence.getLatitude() );
											// Recorded before the limit check, so a fence refused
											// by its limit is not retried until the device leaves
											// it.
											prefs.setLastEnteredLong( gFence.getLongitude() ); 
											
											
											//check if gfence limit permits push
											boolean can_push=PushLimitController.isInLimit(context, gFence);
											
											//start push (if within limits then push)
											if(can_push)
											{	
												//start push
												RequestPush mRequestPush = new RequestPush(push_message_id,registrationid);
												// The request runs on a background thread; its
												// result is not used.
												mRequestPush.execute((Void) null);
												
												//record entry so we can maintain limits
												PushLimitController.maintainLimit(context, gFence);
											}
												
										}										
										
									}else{ 
										//user left the last entered fence, allow a push on the next entry
										if(fenceLatitude.equals(lastEnteredLat) && fenceLongitude.equals(lastEnteredLong) )
										{
											// "0" clears the record, so a fence stored at exactly
											// "0","0" would match it.
											prefs.setLastEnteredLat("0");
											prefs.setLastEnteredLong("0");
										} 
									}								
						}//loop end
						
					}//gps if end
			    	
				}//server if end
				
			}//internet if end	

		}//onreceive end 






		//class request a push notification
		//when a user enters/goes/are around a gFence area 
	public class RequestPush extends AsyncTask<Void, Void, Boolean> {

	        String server_response="";
	      
		   String mURL="";
		   
		    public RequestPush(String push_message_id,String registrationid) {
		    	// Built on the calling thread. It uses the receiver's context for the device id.
		    	mURL ="http://push-server.example/chat/gcm_server.php?send_me_a_push=true&app_id=81&push_message_id="+push_message_id+"&gcm_reg_id="+registrationid+"&device_id="+DeviceInfo.getDeviceId(context);
		    	 
		    }

			@Override
	        protected Boolean doInBackground(Void... params) {
	                         
				 try {
					 server_response = HttpHelper.httpGet(mURL);
					return true;
				} catch (Exception e) {
					return true;
				} 
	        }

			@Override
	        protected void onPostExecute(Boolean result) { 
	        }

		 }
	
}//main class end
