/*
 * Runs a parking-meter countdown screen. Two time-picker dialogs store a meter duration and a
 * reminder lead time in fields. Start turns them into AlarmManager alarms aimed at
 * MeterAlarmReceiver and RemindAlarmReceiver, and saves the expiry time and a started flag in
 * App_status. A self-reposting runnable on a main-thread Handler then shows the time left as
 * hh:mm:ss once a second. Clear cancels both alarms and resets the fields and the stored state.
 * myRunnable is built at the end of onCreate, so it exists before onResume first posts it.
 */
package com.talreza.galmerex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import talreza.galmerex.App_status;
import talreza.galmerex.R;

import java.util.Calendar;
import java.util.Date;

public class MeterMinder extends Activity{
	
	/**
	 * Holds the started flag and expiry millis between launches of this screen; read back in
	 * onCreate and written by Start and Clear.
	 */
	App_status appstatus;
	Context context;
	ImageView metertimebtn, remindtimebtn, starttimerbtn;
	ImageView cleartimerbtn;
	Vibrator vibrator;
	private Runnable myRunnable;
	AlarmManager manager_meter, manager_reminder;
	Date date_meter_end;
	TextView timetext;
	Handler handler;
	/**
	 * Durations picked in the dialogs, kept here between a dialog's Set and the Start button; 0
	 * and 0 means nothing picked, and Clear zeroes them again.
	 */
	int hrs_meter = 0, mins_meter = 0;
	int hrs_reminder = 0, mins_reminder = 0;
	/**
	 * Wall-clock expiry in millis that the tick compares with now; 0 after Clear, so the
	 * difference is negative and the display shows zeros.
	 */
	long expiremilies = 0;
	/**
	 * Written by the tick runnable and read by the display runnable it posts.
	 */
	long seconds = 0, minutes = 0, hours = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent icon hides the action bar logo, and the home-as-up arrow is handled in
		// onOptionsItemSelected.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_meter_minder);
		
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		timetext = (TextView) findViewById(R.id.timetext);
		remindtimebtn = (ImageView) findViewById(R.id.remindtimebtn);
		metertimebtn = (ImageView) findViewById(R.id.metertimebtn);
		starttimerbtn = (ImageView) findViewById(R.id.starttimerbtn);
		cleartimerbtn = (ImageView) findViewById(R.id.cleartimerbtn);
		
		context = this;
		appstatus = new App_status(context);
		
		// Visibility comes from the persisted flag, so reopening the screen while a meter runs
		// shows only Clear.
		if(appstatus.getMeterStarted() == false){
			starttimerbtn.setVisibility(View.VISIBLE);
			cleartimerbtn.setVisibility(View.INVISIBLE);
			remindtimebtn.setVisibility(View.VISIBLE);
			metertimebtn.setVisibility(View.VISIBLE);	
		}else{
			starttimerbtn.setVisibility(View.INVISIBLE);
			cleartimerbtn.setVisibility(View.VISIBLE);
			remindtimebtn.setVisibility(View.INVISIBLE);
			metertimebtn.setVisibility(View.INVISIBLE);
		}
		
		manager_meter = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		manager_reminder = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		
		metertimebtn.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				vibrator.vibrate(100);
				final Dialog dialog = new Dialog(context);
				// The 24-hour picker serves as a duration picker starting at 0:00; Set only stores
				// the values, and no alarm exists until Start.
				dialog.setContentView(R.layout.metertimerdialog);
				dialog.setTitle("Meter Time");
				
				final TimePicker metertimepick = (TimePicker) dialog.findViewById(R.id.metertimepick);
                metertimepick.setIs24HourView(true);
                metertimepick.setCurrentHour(00);
                metertimepick.setCurrentMinute(00);
                final TextView txtv = (TextView) dialog.findViewById(R.id.titletext);
                Button btnset =  (Button) dialog.findViewById(R.id.btnset);
                Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
                
                metertimepick.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					
					@Override
					public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
						String hrs="hours", mins="minutes";
						
						// The unit is singular for 0 and 1, so 2 and 1 read "Time Remaining: 2
						// hours, 1 minute".
						if(hourOfDay == 0 || hourOfDay == 1){
							hrs="hour";
						}
						if(minute==0||minute==1){
							mins="minute";
						}
						txtv.setText("Time Remaining: "+hourOfDay+" "+hrs+", "+minute+" "+mins);
					}
				});
                
                btncancel.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						// Cancel reuses the scheduler with kill set, which cancels the meter alarm;
						// the 10 and 10 are ignored when kill is true.
						scheduleMeterAlarm(10, 10, true);
						dialog.dismiss();
					}
				});
                
                btnset.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						// Only copies the picked values into the fields.
						int hrs = metertimepick.getCurrentHour();
						int mins = metertimepick.getCurrentMinute();
						
						hrs_meter = hrs;
						mins_meter = mins;

						Toast.makeText(context,
								"Meter time has been set", Toast.LENGTH_SHORT)
								.show();
						
						dialog.dismiss();
					}
				});
                dialog.show();
			}
		});
		

		remindtimebtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vibrator.vibrate(100);
				final Dialog dialog = new Dialog(context);
				// The lead time picked here is subtracted from the meter time when Start is
				// pressed.
				dialog.setContentView(R.layout.remindertimer);
				dialog.setTitle("Meter Reminder");
				
				final TimePicker metertimepick = (TimePicker) dialog.findViewById(R.id.metertimepick);
                metertimepick.setIs24HourView(true);
                metertimepick.setCurrentHour(00);
                metertimepick.setCurrentMinute(00);
                final TextView txtv = (TextView) dialog.findViewById(R.id.titletext);
                
                Button btnset =  (Button) dialog.findViewById(R.id.btnset);
                Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
                
                //show the chosen reminder offset as text
                metertimepick.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					
					@Override
					public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
						String hrs="hours", mins="minutes";
						
						if(hourOfDay == 0 || hourOfDay == 1){
							hrs="hour";
						}
						if(minute==0||minute==1){
							mins="minute";
						}
						txtv.setText("Remind me "+hourOfDay+" "+hrs+", "+minute+" "+mins + " before expiration");
					}
				});
                
                btncancel.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						// Cancels the reminder alarm the same way; the arguments do not matter
						// when kill is true.
						scheduleRemindAlarm(10, 10, true);
						dialog.dismiss();
					}
				});
                
                btnset.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						int hrs = metertimepick.getCurrentHour();
						int mins = metertimepick.getCurrentMinute();
						
						hrs_reminder = hrs;
						mins_reminder = mins;
						
						Toast.makeText(getApplicationContext(), "You will be reminded "+hrs_reminder+" hours and "+mins_reminder+" minutes before meter expiration", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});
                dialog.show();
			}
		});
		
		starttimerbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vibrator.vibrate(100);
				// With no meter time picked, nothing is scheduled and the buttons stay as they
				// are; only the tick is restarted.
				if(hrs_meter > 0 || mins_meter > 0){
					scheduleMeterAlarm(hrs_meter, mins_meter, false);
					
					// A reminder is scheduled only when a lead time was picked, and it fires that
					// long before expiry. For example, meter 1:00 with reminder 0:15 fires the
					// reminder after 45 minutes.
					if(hrs_reminder > 0 || mins_reminder > 0){
						// Calendar.add accepts the negative minute difference: 1 and -15 add one
						// hour, then subtract 15 minutes, giving now plus 45 minutes. A lead
						// longer than the meter time gives a time already past.
						scheduleRemindAlarm(hrs_meter - hrs_reminder, mins_meter - mins_reminder, false);
					}
					Toast.makeText(getApplicationContext(), "Your parking meter time will expire in "+hrs_meter+" hours and " +mins_meter+" minutes", Toast.LENGTH_LONG).show();
					// Persisted so a later onCreate shows the running layout.
					appstatus.setMeterStarted(true);
					//hiding the buttons
					remindtimebtn.setVisibility(View.INVISIBLE);
					metertimebtn.setVisibility(View.INVISIBLE);
					//updating button visibilities
					starttimerbtn.setVisibility(View.INVISIBLE);
					cleartimerbtn.setVisibility(View.VISIBLE);
				}
				
				// Posting at once shows the new expiremilies, which scheduleMeterAlarm set just
				// above, without waiting a second.
				handler = new Handler();
				handler.post(myRunnable);
			}
		});
		
		cleartimerbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vibrator.vibrate(100);
				
				//cancel both alarms
				scheduleMeterAlarm(hrs_meter, mins_meter, true);
				scheduleRemindAlarm(hrs_reminder, mins_reminder, true);
				
				Toast.makeText(getApplicationContext(), "Meter has been reset", Toast.LENGTH_LONG).show();
				appstatus.setMeterStarted(false);
				// Storing 0 keeps a later launch from restoring a countdown.
				appstatus.setMeterExpireTimeMilies(0);
				
				hrs_meter = 0;
				mins_meter = 0;
				hrs_reminder = 0;
				mins_reminder = 0;
				expiremilies = 0;
				timetext.setText("00:00:00");
				
				//showing the buttons again
				remindtimebtn.setVisibility(View.VISIBLE);
				metertimebtn.setVisibility(View.VISIBLE);
				
				//updating button visibilities
				starttimerbtn.setVisibility(View.VISIBLE);
				cleartimerbtn.setVisibility(View.INVISIBLE);
			}
		});
		
		// Restores the saved expiry so the countdown continues after the activity is recreated.
		expiremilies = appstatus.getMeterExpireTimeMilies();
		handler = new Handler();
		myRunnable = new Runnable() {

			@Override
			public void run() {
				// Reposting first keeps the loop going whichever branch runs; only removeCallbacks
				// in onPause stops it.
				handler.postDelayed(this, 1000);
				Calendar cal = Calendar.getInstance();
				long currentmilies = cal.getTimeInMillis();
				
				long difference = expiremilies - currentmilies;
				long days = 0;
				
				if(difference > 0){
				
				    // Example: a difference of 3,725,000 ms gives 3725 s, 62 min and 1 h, and the
				    // remainders below give 1 h, 2 min and 5 s, shown as "01:02:05".
				    seconds = difference / 1000;
				    minutes = seconds / 60;
				    hours = minutes / 60;
				    days = hours / 24;

				    seconds = seconds % 60;
				    minutes = minutes % 60;
				    hours = hours % 24;
					
				}else{
					// At or past expiry the display shows zeros and the setup buttons return; the
					// persisted started flag is left as it is.
					hours = 0;
				    minutes = 0;
				    seconds = 0;
					
					// The Handler was created on the main thread, so this already runs there and
					// runOnUiThread executes the block right away.
					runOnUiThread(new Runnable(){
						@Override
						public void run(){
							//showing buttons
							starttimerbtn.setVisibility(View.VISIBLE);
							cleartimerbtn.setVisibility(View.INVISIBLE);
							//updating button visibilities
							remindtimebtn.setVisibility(View.VISIBLE);
							metertimebtn.setVisibility(View.VISIBLE);
						}
					});
				}
				
				runOnUiThread(new Runnable(){
					@Override
					public void run(){
						String hhh,mmm,sss;
						
						// Each part is padded to two digits, so 5 becomes "05".
						if(hours < 10){
							hhh = "0"+hours;
						}else{
							hhh = "" + hours;
						}
						
						if(minutes < 10){
							mmm = "0"+minutes;
						}else{
							mmm = "" + minutes;
						}
						
						if(seconds < 10){
							sss = "0"+seconds;
						}else{
							sss = "" + seconds;
						}
						
						timetext.setText(hhh+":"+mmm+":"+sss);
				}
			  });
			}
		};
	}
	
	/**
	 * Sets or cancels the meter alarm. Setting it records now plus hrs and mins as the expiry, both
	 * in the field and in App_status.
	 */
	private void scheduleMeterAlarm(int hrs, int mins, boolean kill) {
		AlarmManager manager =(AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The alarm is identified by request code 0 and an intent for MeterAlarmReceiver; cancel
		// matches a PendingIntent built the same way, so a kill call reaches the alarm set by an
		// earlier call.
		PendingIntent pending = PendingIntent.getBroadcast(this, 0,
				new Intent(this, MeterAlarmReceiver.class),
				0);
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR, hrs);
		cal.add(Calendar.MINUTE, mins);
		
		date_meter_end = cal.getTime();
		
		if(kill==true){
			manager.cancel(pending);
		}else{
			// Saved both in the field the tick reads and in App_status for later launches.
			expiremilies = cal.getTimeInMillis();
			appstatus.setMeterExpireTimeMilies(expiremilies);
			// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
			manager.setRepeating(AlarmManager.RTC_WAKEUP, expiremilies, 0, pending);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the ticking while the screen is not in the foreground.
		handler.removeCallbacks(myRunnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh Handler restarts the tick; onResume follows onCreate, so myRunnable is already
		// assigned.
		handler = new Handler();
		handler.post(myRunnable);
	}

	/**
	 * Same scheduling as the meter alarm but aimed at RemindAlarmReceiver, and it leaves the
	 * stored expiry unchanged.
	 */
	private void scheduleRemindAlarm(int hrs, int mins, boolean kill) {
		AlarmManager manager =(AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent pending = PendingIntent.getBroadcast(this, 0,
				new Intent(this, RemindAlarmReceiver.class),
				0);
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR, hrs);
		cal.add(Calendar.MINUTE, mins);
		
		if(kill==true){
			manager.cancel(pending);
		}else{
			// Fires at now plus the given hours and minutes; nothing is stored.
			manager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 0, pending);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {	
		// Returning true shows the menu with nothing inflated into it.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();			
			Intent notificationIntent = new Intent(context, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity in the task, removing
			// the activities above it, instead of stacking a new copy.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(notificationIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
