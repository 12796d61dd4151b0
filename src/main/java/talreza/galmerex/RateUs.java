/*
 * Shows a rate-us page in a WebView. onCreate reads the SIM number and the stored customer name
 * and email, then processServerRequest starts RateUsURL, which fetches a URL from the server off
 * the UI thread and loads that URL into the WebView. A thin bar laid over the window tracks page
 * loading. The page can call setRateUsDone through the JavaScript bridge to vibrate and mark the
 * rating done in App_status.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.talreza.galmerex.MainActivity;

import server_linker.HttpHelper;

public class RateUs extends Activity {

	WebView myWebView;
	ProgressDialog mProgress;
	/**
	 * If this is still empty after trimming, processServerRequest sends no request and shows a
	 * toast instead.
	 */
	String simNumber = "";
	String customerName = "";
	String customerEmail = "";
	Context context;
	Vibrator vibrator;
	App_status appData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setIcon(
				   new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_rate_us);
		context = getApplicationContext();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		appData = new App_status(context);
		myWebView = (WebView) findViewById(R.id.webview);
		myWebView.getSettings().setJavaScriptEnabled(true);
		
		//================code for progress bar=================
		final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		    // The bar is 24 pixels tall and as wide as the window.
		    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
		            ViewGroup.LayoutParams.MATCH_PARENT,24);

		progressBar.setLayoutParams(params);
		progressBar.setProgress(1);
		// Adding the bar to the decor view places it over the whole window rather than inside the
		// activity layout.
		final FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
		decorView.addView(progressBar);

		ViewTreeObserver observer = progressBar.getViewTreeObserver();
		// Runs once after the first layout pass: it moves the bar to 10 pixels above the top of
		// the content view, then removes itself so later layouts leave the bar where it is.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		  @Override
		  public void onGlobalLayout() {
		    View contentView = decorView.findViewById(android.R.id.content);
		    progressBar.setY(contentView.getY() - 10);

		    ViewTreeObserver observer = progressBar.getViewTreeObserver();
		    observer.removeGlobalOnLayoutListener(this);
		  }
		});

		myWebView.setWebChromeClient(new WebChromeClient(){
		  public void onProgressChanged(WebView wv, int progress) {
		    // The bar reappears when a new load reports less than 100 and hides at 100. For
		    // example, progress 40 shows the bar at 40, and 100 hides it.
		    if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
		      progressBar.setVisibility(ProgressBar.VISIBLE);
		        progressBar.setVisibility(ProgressBar.VISIBLE);
		    }

		    progressBar.setProgress(progress);
		    if (progress == 100) {
		        progressBar.setVisibility(ProgressBar.GONE);
		        progressBar.setVisibility(ProgressBar.GONE);
		    }
		  }
		});
		myWebView.setWebViewClient(new WebViewClient(){
			 public void onPageFinished(WebView view, String url)  
	         {  

	           }  
		});
		// Page script reaches JsInterface as window.android.
		myWebView.addJavascriptInterface(new JsInterface(),"android");
		//================end of code for progress bar==========
		simNumber = DeviceInfo.getSimNumber(context).trim();
		customerName = (appData.getFName()+" "+appData.getLName());
		customerEmail = appData.getEmail().trim();
		
		processServerRequest();
	}
	
	public class JsInterface {
		@JavascriptInterface
		public void setRateUsDone(){
			vibrator.vibrate(100);
			appData.set_isRateUsDone(true);
		}
	}
	
	private void processServerRequest(){
	if(!simNumber.trim().equals("")){
		mProgress = ProgressDialog.show(this, "Processing...","Please wait for a moment");
		RateUsURL mRateUsURL = new RateUsURL();
		mRateUsURL.execute((Void)null);
	}else{
		Toast.makeText(context,"Oops! Invalid phone number. Please try again",Toast.LENGTH_LONG).show();
	}
	}
	public class RateUsURL extends AsyncTask<Void,Void,Boolean>{
		String mUrlToLoad = "";
		Exception excep = null;
		/**
		 * Built by a field initializer, so it captures the values current when the task is
		 * created. Each value is Uri.encode'd, so a name like "Ann Lee" is sent as "Ann%20Lee".
		 */
		String mUrlToHit = "http://dealer-app.example/chat/gcm_server.php?get_rate_us_url=true&app_id=YOUR_APP_ID&customer_phone="+
                            Uri.encode(simNumber.trim())+"&customer_name="+Uri.encode(customerName.trim())+"&customer_email="+
				             Uri.encode(customerEmail.trim())+"&v2=true";
		
		@Override
		protected Boolean doInBackground(Void... arg0) {
			// Failures are kept in excep instead of being thrown. The result is always true, so
			// onPostExecute decides what to do by checking excep.
			try {
			mUrlToLoad = HttpHelper.httpGet(mUrlToHit);
			} catch (Exception e) {
				excep = e;
			}
		return true;	
		}
		@Override
		protected void onPostExecute(Boolean result) {
		try{
			if (mProgress.isShowing()) { 
				mProgress.dismiss();
			}
			
			 if(excep == null){
				// The response body itself is the address that gets loaded.
				myWebView.loadUrl(mUrlToLoad);
			 }else{
					
				 Toast.makeText(RateUs.this, excep.toString(), Toast.LENGTH_LONG).show();
				}
			 }catch(Exception e){} 
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so no items appear, while the home button is
		// still handled below.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case android.R.id.home:
			finish();      
			Intent notificationIntent = new Intent(this, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and clears the
			// activities above it.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                 startActivity(notificationIntent);
		    return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	

}
