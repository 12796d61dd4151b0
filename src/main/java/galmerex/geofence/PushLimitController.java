package galmerex.geofence;

import android.content.Context;

import galmerex.db.FenceLimitDB;
import galmerex.db.GFence;

/*
 * class checks and update limits for each and every push message
 * this way we can always send limited push to our app users
 * 
 * */
public class PushLimitController
{	
		/**
		 * Codes matching the text "1", "2" and "3" of a fence's criteria field.
		 */
		private static int CRITERIA_DAY=1;
		private static int CRITERIA_WEEK=2;
		private static int CRITERIA_MONTH=3;
		
	
		/*checks either this fence push notification is within limits
		 * or not, return true or false
		 * if device received less than the fence limit in the
		 * fence criteria period (1,2,3 => day, week, month) then true
		 * else false, also false for an unknown criteria
		 * 
		 * */
		public static boolean isInLimit(Context context,GFence gFence)
		{ 
			boolean output=false;
			String fenceId=gFence.getFence_id();
			String messagesLimit=gFence.getLimit().trim();
			
			String criteria=gFence.getCriteria().trim();
			
			if( criteria.equalsIgnoreCase("1") )
			{ 
				// An empty fence id counts as 0 received, so only the limit decides.
				int totalReceived=getTotalFenceMessagesReceived(context,fenceId,CRITERIA_DAY);
					
				//if reached the messages limit then dont send push, send only if less than limit
				if(!(totalReceived < Integer.parseInt(messagesLimit))){
						output =false;
				}else{
				
					output=true; 
				}			
							
			}else if( criteria.equalsIgnoreCase("2") )
			{ 
				int totalReceived=getTotalFenceMessagesReceived(context,fenceId,CRITERIA_WEEK);
					
				//if reached the messages limit then dont send push, send only if less than limit
				if(!(totalReceived < Integer.parseInt(messagesLimit))){
						output =false;
				}else{ 
					output=true; 
				}				
			
			}else if( criteria.equalsIgnoreCase("3") )
			{
				int totalReceived=getTotalFenceMessagesReceived( context , fenceId , CRITERIA_MONTH );
						
				//if reached the messages limit then dont send push, send only if less than limit
				if(!(totalReceived < Integer.parseInt(messagesLimit))){
						output =false;
				}else{				
					output=true; 
				}						
				
			}//criteria if end
		 
			return output;
			
		}//method end
		
		

		/*
		 * records an entry for this fence so that we know
		 * the total of received push notifications 
		 * per day, week ,month 
		 * 
		 * */
		public static void maintainLimit(Context context,GFence gFence)
		{ 
			
			FenceLimitDB db = new FenceLimitDB(context);
			//add new entry
			if( ! gFence.getFence_id().trim().equals("") )
			{
				// With an empty fence id nothing is recorded and no cleanup runs, so that fence's
				// pushes are never counted.
				int fid=Integer.parseInt(gFence.getFence_id().trim());
				db.recordFenceEntry(fid);
				// Expired entries are pruned only here, after a push has been recorded.
				resetLimits(context);
			}
				
		}
		
		
		
		/*
		 * clears expired fence entries
		 * */
		public static void resetLimits(Context context)
		{ 
			FenceLimitDB db = new FenceLimitDB(context);
			db.clearExpiredFences();
		}
		
		
		/*
		 * depending upon the criteria given return 
		 * total received push notification messages
		 * for this fence
		 * */
		private static int getTotalFenceMessagesReceived(Context context,String fenceId,int criteria)
		{
			int total=0;
			
			if(!fenceId.trim().equalsIgnoreCase(""))
			{ 
				// A fence id must be an integer string.
				int fid=Integer.parseInt(fenceId.trim());
				FenceLimitDB db = new FenceLimitDB(context);
				if(criteria==CRITERIA_DAY){
					//return total messages for this day
					total=db.getTotalReceivedToday(fid);				
				}else if(criteria==CRITERIA_WEEK){
					//return total messages for this week
					total=db.getTotalReceivedThisWeek(fid);
														
				}else if(criteria==CRITERIA_MONTH){
					//return total messages for this month
					total=db.getTotalReceivedThisMonth(fid);
				}			
			
			}
			
			return total;
			
		}//total received end
	
}
