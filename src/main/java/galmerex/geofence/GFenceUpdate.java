/*
 * On each broadcast, if the network is up, fetches the fence list from the push server on a
 * background thread, then replaces the stored fences with the fetched ones on the main thread. The
 * response is kept in a field of the task so that onPostExecute can parse what doInBackground
 * downloaded. Stored fences are cleared only when the response parses as a non-empty JSON array,
 * so an empty list or an unreadable reply leaves the earlier fences in place.
 */
package galmerex.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import galmerex.db.GFence;
import galmerex.db.GFenceDBHelper;

import talreza.galmerex.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import server_linker.HttpHelper;

public class GFenceUpdate extends BroadcastReceiver
{	
	Context context; 
		public void onReceive(Context context, Intent intent)
		{
			// Stored for the inner task, which needs it to open the fence database after the
			// download.
			this.context=context; 
			
			//check internet availability
			if(DeviceInfo.isNetworkAvailable(context)){ 
        		
				//fetch the fence list from the server
        		InfoSaver mInfoSaver = new InfoSaver();
				mInfoSaver.execute((Void) null);
			
        	}

		}
	
		public class InfoSaver extends AsyncTask<Void, Void, Boolean> {

	        String server_response="";
	      
		    
			String mURL="http://push-server.example/chat/gcm_server.php?fetch_fence_list=true&app_id=81";
			
		    public InfoSaver() {
		     
		    }

			@Override
	        protected Boolean doInBackground(Void... params) {
	                         
				 try {
						server_response = HttpHelper.httpGet(mURL);
						return true;
        		      
				} catch (Exception e) {
					// A failed download leaves server_response empty, which fails to parse as a
					// JSON array in onPostExecute, so nothing is changed.
					return true;
				} 
	        }

			@Override
	        protected void onPostExecute(Boolean result) {

				String title="";
				String latitude="";
				String longitude="";
				String radius="";
				String push_message_id="";
				String active_from="";
				String active_to="";
				String limit="";
				String criteria="";
				String fence_id="";
				
				try{
					JSONArray jsonArray; 
				    jsonArray = new JSONArray(server_response);
				    		
				    int total =jsonArray.length();
				   		
				    if( total > 0 ){
				    	GFenceDBHelper db = new GFenceDBHelper(context);
						//replace all stored fences with the fetched ones
				    	db.deleteAll();
				    	 
						
					    for (int i=0; i<total; i++)
						{
					    	JSONObject jobject = jsonArray.getJSONObject(i); 
					    	 
					    	// getString throws when any key is missing, which ends the loop and
					    	// keeps the fences added so far.
					    	title = jobject.getString("title"); 
							latitude = jobject.getString("latitude");
							longitude= jobject.getString("longitude");
							radius= jobject.getString("radius");
							push_message_id= jobject.getString("push_message_id");
							active_from = jobject.getString("active_from");
							active_to= jobject.getString("active_to");
							limit= jobject.getString("limit");
							criteria= jobject.getString("criteria");
							fence_id= jobject.getString("fence_id");
					    	 
							GFence obj=new GFence();
							obj.setTitle(title);
							obj.setLatitude(latitude);
							obj.setLongitude(longitude);
							obj.setRadius(radius);
							obj.setPush_message_id(push_message_id);
							obj.setActive_from(active_from);
							obj.setActive_to(active_to);
							obj.setLimit(limit);
							obj.setCriteria(criteria);
							obj.setFence_id(fence_id);
							db.addGFence(obj);
					    }  
				    }
			    
				}catch(Exception e){}
	        	 
		 }
		 
		 
	}
	
	
	
}
