/*
 * Edits the user's contact and vehicle details: eight fields are filled from App_status on create,
 * and Save checks them before sending. Validation stops at the first failing rule; only then, and
 * only with a network connection, is a progress dialog shown and InfoSaver run. InfoSaver writes
 * the values into App_status on the UI thread when constructed, then sends them as a GET query
 * from a background thread and reports the outcome in a toast. Clear empties both the form and the
 * stored values, and the action-bar home button returns to MainActivity.
 */
package talreza.galmerex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talreza.galmerex.MainActivity;

import server_linker.HttpHelper;

public class MyInformation extends Activity {
	EditText fname,lname,phone,email,make,model,year,vin;
	Button save,clear;
	Context context;
	Vibrator vibrator;
	App_status appData;
	ProgressDialog mProgress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
		getActionBar().setHomeButtonEnabled(true);
	    getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_my_information);
		// The application context outlives this activity, so the toasts in InfoSaver still work
		// after the screen closes.
		context=getApplicationContext(); 
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		appData=new App_status(context);
		fname=(EditText)findViewById(R.id.fnametxt);
		lname=(EditText)findViewById(R.id.lnametxt);
		phone=(EditText)findViewById(R.id.phonetxt);
		email=(EditText)findViewById(R.id.emailtxt);
		make=(EditText)findViewById(R.id.maketxt);
		model=(EditText)findViewById(R.id.modeltxt);
		year=(EditText)findViewById(R.id.yeartxt);
		vin=(EditText)findViewById(R.id.vintxt);
		save=(Button)findViewById(R.id.savebtn);
		clear=(Button)findViewById(R.id.clearbtn);
		
		fname.setText(appData.getFName());
		lname.setText(appData.getLName());
		phone.setText(appData.getPhone());
		email.setText(appData.getEmail());
		make.setText(appData.getMake());
		model.setText(appData.getModel());
		year.setText(appData.getYear());
		vin.setText(appData.getVin());
		save.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				vibrator.vibrate(100);
				// Short-circuit order matters: an empty first name stops the check before phone or
				// email is looked at, so only one message appears at a time, and required checks
				// run before pattern checks.
				if( validateRequired(fname, "Please enter your first name") &&
						validateRequired(phone, "Please enter your phone") && 
						validateRequired(email, "Please enter your email") && 
						validatePhonePattern(phone, "Phone number is not valid") && 
						validateEmailPattern(email, "Email is not valid") ){
					// When offline, InfoSaver is never built, so App_status keeps its previous
					// values.
					if(DeviceInfo.isNetworkAvailable(context)){
						// Stored in a field because InfoSaver.onPostExecute dismisses it.
						mProgress=ProgressDialog.show(MyInformation.this, "Saving...", "Please wait for a moment");
						InfoSaver mInfoSaver=new InfoSaver(fname.getText().toString(), lname.getText().toString(), phone.getText().toString(), email.getText().toString(), make.getText().toString(), model.getText().toString(), year.getText().toString(), vin.getText().toString());
						mInfoSaver.execute((Void)null);
					}else{
						Toast.makeText(context, "Oops! No internet access.", Toast.LENGTH_LONG).show();
					}
				}
			}
			
		});
		
		clear.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				vibrator.vibrate(100);
				fname.setText("");
				lname.setText("");
				phone.setText("");
				email.setText("");
				make.setText("");
				model.setText("");
				year.setText("");
				vin.setText("");
				// Clearing also wipes the saved values, but nothing is sent to the server.
				appData.setFName("");
				appData.setLName("");
				appData.setPhone("");
				appData.setEmail("");
				appData.setMake("");
				appData.setModel("");
				appData.setYear("");
				appData.setVin("");
			}
			
		});
		
	}
	
	/**
	 * The message goes into the hint, which is visible because the field is empty; the nested
	 * small tags shrink its text. Whitespace-only input counts as empty.
	 */
	private boolean validateRequired(EditText v, String errorMessage) {
    	boolean valid=true;
        if (v.getText().toString().trim().equals("")) {
        	v.setHint(Html.fromHtml("<small><small>"+errorMessage+"</small></small>"));
        	valid=false;
        }
        return valid;
    }
	
	 /**
	  * Returns false and sets an error both for empty text and for text whose trimmed form does
	  * not match Patterns.EMAIL_ADDRESS.
	  */
	 private boolean validateEmailPattern(EditText v, String errorMessage) {
		 	boolean valid=false;
	        if (!TextUtils.isEmpty(v.getText())) {
	            if (Patterns.EMAIL_ADDRESS.matcher(v.getText().toString().trim()).matches()) {
	                
	                valid=true;
	            } else {
	                v.setError(errorMessage);
	            }
	        } else {
	            v.setError(errorMessage);
	        }
	        return valid;
	    }
	 
	 /**
	  * Same logic as validateEmailPattern but against Patterns.PHONE.
	  */
	 private boolean validatePhonePattern(EditText v, String errorMessage) {
		 	boolean valid=false;
	        if (!TextUtils.isEmpty(v.getText())) {
	            if (Patterns.PHONE.matcher(v.getText().toString().trim()).matches()) {
	                
	                valid=true;
	            } else {
	                v.setError(errorMessage);
	            }
	        } else {
	            v.setError(errorMessage);
	        }
	        return valid;
	    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so the action bar shows only the home button.
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag=false;
		switch (item.getItemId()) {
        case android.R.id.home:
            // The activity is finished first, and the CLEAR_TOP and SINGLE_TOP flags bring an
            // existing MainActivity forward instead of stacking a new one.
            finish();
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // set intent so it does not start a new activity
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(notificationIntent);
            flag=true;
            break;
         default:flag=super.onOptionsItemSelected(item);break;
        }
		return flag;
    }
	
	
	public class InfoSaver extends AsyncTask<Void, Void, Boolean> {
		/**
		 * An empty exception string signals success; doInBackground fills it only when the request
		 * throws.
		 */
		String status="",mURL,exception="";
		/**
		 * Runs on the UI thread from the Save handler, so App_status holds the new values even if
		 * the request later fails.
		 */
		public InfoSaver(String mFName,String mLName,String mPhone,String mEmail,String mMake,String mModel,String mYear,String mVIN){
			appData.setFName(mFName);
			appData.setLName(mLName);
			appData.setPhone(mPhone);
			appData.setEmail(mEmail);
			appData.setMake(mMake);
			appData.setModel(mModel);
			appData.setYear(mYear);
			appData.setVin(mVIN);
			// Each form value is percent-encoded, so "Anne Marie" becomes "Anne%20Marie" and an
			// "&" in a field cannot split the query.
			mURL = GlobalData.SERVER_URL+"?save_my_information=true" +
					"&fname="+Uri.encode(mFName)+"&lname="+Uri.encode(mLName)+
					"&phone="+Uri.encode(mPhone)+"&email="+Uri.encode(mEmail)+
					"&make="+Uri.encode(mMake)+"&model="+Uri.encode(mModel)+
					"&year="+Uri.encode(mYear)+"&vin="+Uri.encode(mVIN)+
					"&device_id="+DeviceInfo.getDeviceId(context);
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			try{
				status = HttpHelper.httpGet(mURL);
			}catch(Exception e){
				exception=e.toString();
			}
			// Always returns true; onPostExecute ignores this and judges the outcome by the
			// exception string.
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			try{
				if (mProgress.isShowing()){
					mProgress.dismiss();
				}
				// Any response without an exception, whatever its content, produces the success
				// message.
				Toast.makeText(context, exception.equals("") ? "Information has been saved successfully" : exception, Toast.LENGTH_SHORT).show();
				
			}catch(Exception ex){
				// If showing the result fails, for example because the dialog's window is gone,
				// the error text is shown instead.
				Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
			}
		}		
	}

}
