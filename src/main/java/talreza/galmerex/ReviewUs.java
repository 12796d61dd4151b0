/*
 * Fetches a page address from a server in the background and shows that page in a
 * JavaScript-enabled WebView, with a thin horizontal progress bar laid over the window's content.
 * onCreate builds the views and then calls processServerRequest, which shows a blocking dialog and
 * starts ReviewUsURL. The task stores the server reply in mUrlToLoad off the UI thread, then on
 * the UI thread dismisses the dialog and either shows a message or loads the address. When the
 * user leaves by back or home, doCloseStuff reads the same mUrlToLoad to decide whether to mark
 * the review as done in App_status.
 */
package talreza.galmerex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.talreza.galmerex.MainActivity;

import java.util.Calendar;

import server_linker.HttpHelper;

public class ReviewUs extends Activity
{
	App_status appData;
	Context context;
	Vibrator vibrator;
	ProgressDialog mProgress;
	
	/**
	 * Empty until the task stores the server reply; a blank value means no page was fetched, and
	 * doCloseStuff then records nothing.
	 */
	String mUrlToLoad = "";
	WebView myWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_review_us);
		context = getApplicationContext();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		appData = new App_status(context);
		
		myWebView = (WebView) findViewById(R.id.webview);
		myWebView.getSettings().setJavaScriptEnabled(true);
		
		// The bar is 24 pixels tall and added straight to the decor view, so it floats over the
		// layout instead of taking space in it.
		final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 24));
		progressBar.setProgress(1);
		final FrameLayout decorView = (FrameLayout)getWindow().getDecorView();
		decorView.addView(progressBar);
		ViewTreeObserver observer = progressBar.getViewTreeObserver();
		// The content view's Y is only known after layout, so the bar is placed 10 pixels above
		// the content top on the first layout pass, and the listener then removes itself so this
		// runs once.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
		  @Override
		  public void onGlobalLayout() {
		    float progressBarY = decorView.findViewById(android.R.id.content).getY() - 10;
		    progressBar.setY(progressBarY);
		    ViewTreeObserver observer = progressBar.getViewTreeObserver();
		    observer.removeGlobalOnLayoutListener(this);
		  }
		});
		       
		myWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
		    	// Shows the bar again when a new load starts after an earlier one hid it at 100.
		    	if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
		    		progressBar.setVisibility(ProgressBar.VISIBLE);
		    		progressBar.setVisibility(ProgressBar.VISIBLE);
		       	}
		    	progressBar.setProgress(progress);
		    	if(progress == 100) {
		    		progressBar.setVisibility(ProgressBar.GONE);
		    		progressBar.setVisibility(ProgressBar.GONE);
		    	}
		   	}
		});
			
		myWebView.setWebViewClient(new WebViewClient() { //used WebViewClient as anonymous class implementation
			@Override
			public void onPageFinished(WebView view, String url) {
				
			}
		});
			
		// Called last so myWebView and the dialog field exist before the task's onPostExecute uses
		// them.
		processServerRequest();
	}
	
	private void processServerRequest()
	{
		mProgress = ProgressDialog.show(ReviewUs.this, "Processing...", "Please wait for a moment");
		ReviewUsURL mReviewUsURL = new ReviewUsURL();
		mReviewUsURL.execute((Void) null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	     return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {    
		// When home is clicked
		boolean result = true;
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	// Records the review state before the activity finishes.
	        	doCloseStuff();
				finish();
				Intent notificationIntent = new Intent(ReviewUs.this, MainActivity.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity in the task to the
				// front and removes activities above it, rather than stacking a new copy.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(notificationIntent);
	            break;
	        default:
	        	result =  super.onOptionsItemSelected(item);
	            break;
	    }
	    return result;
	}
	
	@Override
	public void onBackPressed()
	{
		doCloseStuff();
		finish();
	}
	
	private void doCloseStuff()
	{
		// Only a non-blank fetched address counts as a completed review.
		if(!mUrlToLoad.trim().equalsIgnoreCase(""))
		{
			appData.set_isReviewUsDone(true);
			Calendar today = Calendar.getInstance();
			long currentTime = today.getTimeInMillis();
			// Zero means no date stored yet, so the first visit's time is kept and later visits do
			// not overwrite it.
			if(appData.get_reviewUsDate() == 0)
				appData.set_reviewUsDate(currentTime);
		}
	}
	
	public class ReviewUsURL extends AsyncTask<Void, Void, Boolean>
	{
		String exception = "";
		/**
		 * The response body from this endpoint is used as the address to load.
		 */
		String mUrlToHit = "http://reviews.example/chat/gcm_server.php?get_review_us_url=true&app_id=YOUR_APP_ID";
		
		@Override
		protected Boolean doInBackground(Void... params)
		{
			try
			{
				// Any failure is saved as its text instead of thrown, leaving mUrlToLoad
				// unchanged, which is empty on the first run.
				mUrlToLoad = HttpHelper.httpGet(mUrlToHit);
			}catch(Exception e){
				exception = e.toString();
			}
			return true;
		}
		
		@Override
		protected void onPostExecute(final Boolean result)
		{
			try
			{	
				if(mProgress.isShowing())
					mProgress.dismiss();
				
				// Three outcomes: an error's text is shown; a blank reply gives a not-available
				// message; otherwise the page loads.
				if(!exception.equals(""))
				{
					Toast.makeText(ReviewUs.this, exception, Toast.LENGTH_LONG).show();
				}
				else if(mUrlToLoad.trim().equalsIgnoreCase(""))
				{
					Toast.makeText(ReviewUs.this, "Sorry, Google Reviews are not enabled. Please try later", Toast.LENGTH_LONG).show();
				}
				else
				{
					myWebView.loadUrl(mUrlToLoad);
				}
			}catch(Exception e){}
		}
	}
}
