/*
 * Shows a full-screen splash that, once a network is available, registers or re-reports the
 * device's GCM id and then fetches app settings JSON from the server. The settings fill
 * App_status, and 24 images (23 icons and one background) are refreshed in GlobalData. Control
 * runs onCreate → moveForward → ServerSettings → downloadIcons/downloadMainImage →
 * launchMainActivity. The counter total_downloads is shared by all image paths and only touched on
 * the main thread; MainActivity is opened once it reaches total_images_to_download. Without a
 * network the screen shows a refresh icon, and tapping it reruns moveForward after one second.
 */
package talreza.galmerex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talreza.galmerex.MainActivity;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import server_linker.HttpHelper;

/**
 * Splash screen that gates entry to MainActivity on push registration, settings download and image
 * caching.
 */
public class SplashActivity extends Activity {
	
	//This is the timer for the splashscreen. You can alter the length.
	//This is currently 500 milliseconds.
	private final int SPLASH_DISPLAY_LENGTH = 500;
	
	Context ctx;
	/**
	 * Kept so onDestroy can cancel a registration report still in flight; set back to null when
	 * that task finishes.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * Id returned by GCMRegistrar; an empty string means no registration is stored on the device
	 * yet.
	 */
	public String regId;
	/**
	 * Store for the feature flags, URLs, names and colours parsed by ServerSettings.
	 */
	App_status app_data;
	Vibrator vibrator;
	ImageView img_refresh;
	ImageView img_nointernet;
	ProgressBar prog;
	TextView textv;
	/**
	 * Counts images that finished downloading (successfully or not) plus images skipped as
	 * unchanged. Only the main thread changes it, in onPostExecute callbacks and in
	 * ServerSettings.onPostExecute, so no locking is needed.
	 */
	int total_downloads = 0;
	/**
	 * Must equal the number of download-or-skip branches in ServerSettings.onPostExecute (23 icons
	 * + 1 background = 24). With fewer branches the count never reaches this value and
	 * MainActivity never opens; with more, it opens before the extra images arrive.
	 */
	int total_images_to_download = 24; //One for the main background and twenty-three for the icons

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.splash);
		ctx = this;
		app_data = new App_status(ctx);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		img_refresh = (ImageView) findViewById(R.id.imageViewrefresh);
		img_nointernet = (ImageView) findViewById(R.id.imageViewwifi);
		prog = (ProgressBar) findViewById(R.id.progressBar1);
		textv = (TextView) findViewById(R.id.textView1);
		textv.setText("Loading...");
		// The refresh and no-internet icons stay hidden until moveForward finds no network.
		img_refresh.setVisibility(View.INVISIBLE);
		img_nointernet.setVisibility(View.INVISIBLE);
		// Registered before moveForward so status messages broadcast during registration already
		// reach textv; onDestroy unregisters it.
		registerReceiver(mHandleMessageReceiver, new IntentFilter(GlobalData.DISPLAY_MESSAGE_ACTION));
		moveForward();
		
		// Tapping refresh resets the screen to its loading state and retries the whole startup
		// path.
		img_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				vibrator.vibrate(100);
				textv.setText("Loading...");
				prog.setVisibility(View.VISIBLE);
				img_refresh.setVisibility(View.INVISIBLE);
				img_nointernet.setVisibility(View.INVISIBLE);
				// The Handler is created on the main thread, so the delayed moveForward also runs
				// there, which it needs because it touches views and starts AsyncTasks.
				final Handler handler = new Handler();
		        handler.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		            	moveForward();
		            }
		        }, 1000);
			}
		});
	}
	
	/**
	 * Both network branches end by running ServerSettings; the only difference is whether a known
	 * id is reported to the server first.
	 */
	private void moveForward() {
		if (DeviceInfo.isNetworkAvailable(ctx)) {
			// These GCMRegistrar checks verify that the device and manifest support GCM before the
			// stored id is read.
			GCMRegistrar.checkDevice(ctx);
			GCMRegistrar.checkManifest(ctx);
			regId = GCMRegistrar.getRegistrationId(ctx);
				// No stored id: registration is requested, and the settings fetch starts at once
				// without waiting for the registration result.
				if (regId.equals("")) {
					GCMRegistrar.register(this, GlobalData.SENDER_ID);
					
					ServerSettings mServerSettings = new ServerSettings();
					mServerSettings.execute((Void)null);
				}else {
					// Known id: it is sent to the server on a worker thread, and the settings
					// fetch starts only after that call returns.
					mRegisterTask = new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							ServerUtilities.register(ctx, regId);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							// Cleared so onDestroy does not try to cancel a task that has already
							// finished.
							mRegisterTask = null;
							
							ServerSettings mServerSettings = new ServerSettings();
							mServerSettings.execute((Void)null);
						}

					};
					mRegisterTask.execute(null, null, null);
				}
		}else {
			// No network: the spinner is hidden and the refresh icon offered; nothing else runs
			// until the user taps it.
			prog.setVisibility(View.INVISIBLE);
			img_refresh.setVisibility(View.VISIBLE);
			img_nointernet.setVisibility(View.VISIBLE);
			textv.setText("No internet access. Please connect and tap refresh icon below");
		}
	}
	
	/**
	 * Waits SPLASH_DISPLAY_LENGTH (500 ms), then starts MainActivity. It is reached from the last
	 * finished or skipped image, or directly when the settings cannot be parsed.
	 */
	private void launchMainActivity(){
		new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                /* Create an Intent that will start the Menu-Activity. */
                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(mainIntent);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                SplashActivity.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}

	
	/**
	 * Replaces the status text with the EXTRA_MESSAGE of each DISPLAY_MESSAGE_ACTION broadcast.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			textv.setText(intent.getStringExtra(GlobalData.EXTRA_MESSAGE));
		}
	};

	/**
	 * Cancels any pending registration report and then releases the receiver and GCMRegistrar's
	 * resources before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws if the receiver is not registered; the catch only logs, so
		// super.onDestroy still runs.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			 Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	
	/**
	 * Fetches the background on a worker thread and stores both the bitmap and its URL in
	 * GlobalData. On an exception nothing is stored, but onPostExecute still counts the image, so
	 * one failed download cannot stall the launch.
	 */
	private void downloadMainImage(final String imageURL) {
		AsyncTask<Void, Void, Void> mDownloadMainImageTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					Bitmap downloaded_bitmap = drawable_from_url(imageURL);
					GlobalData.setMainImage(downloaded_bitmap);
					// Storing the URL lets the next settings check skip this image while the
					// server keeps sending the same address.
					GlobalData.backgroundImageURL = imageURL;
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs on the main thread after every attempt, successful or not; the task that
				// brings the count to 24 is the one that opens MainActivity.
				total_downloads++;
				if (total_downloads >= total_images_to_download) {
					launchMainActivity();
				}
				
			}

		};
		mDownloadMainImageTask.execute(null, null, null);
	}
	
	/**
	 * Opens an HTTP connection with a fixed User-agent header and decodes the response body into a
	 * Bitmap. BitmapFactory.decodeStream returns null for undecodable data; a null stored in
	 * GlobalData then makes the next settings check download the image again.
	 */
	private Bitmap drawable_from_url(String url) throws MalformedURLException, IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestProperty("User-agent","Mozilla/4.0");

		connection.connect();
		InputStream input = connection.getInputStream();

		Bitmap x = BitmapFactory.decodeStream(input);
		input.close();
		connection.disconnect();
		return x;
	}
	
	/**
	 * Downloads one icon on a worker thread and files it in the GlobalData slot chosen by
	 * imageType. An imageType matching no branch discards the bitmap, but it is still counted in
	 * onPostExecute.
	 */
	private void downloadIcons(final String imageType, final String imageURL) {
		AsyncTask<Void, Void, Void> mDownloadIconTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					Bitmap downloaded_bitmap = drawable_from_url(imageURL);
					// Each key here must match the first argument passed from
					// ServerSettings.onPostExecute; a mismatch drops the icon silently.
					if (imageType.equals("search_inventory")) {
						GlobalData.setSearch_inventory(downloaded_bitmap);
						GlobalData.search_inventoryURL = imageURL;
					}else if (imageType.equals("schedule_service")) {
						GlobalData.setSchedule_service(downloaded_bitmap);
						GlobalData.schedule_serviceURL = imageURL;
					}else if (imageType.equals("specials")) {
						GlobalData.setSpecials(downloaded_bitmap);
						GlobalData.specialsURL = imageURL;
					}else if (imageType.equals("contact_us")) {
						GlobalData.setContact_us(downloaded_bitmap);
						GlobalData.contact_usURL = imageURL;
					}else if (imageType.equals("maps_directions")) {
						GlobalData.setMaps_directions(downloaded_bitmap);
						GlobalData.maps_directionsURL = imageURL;
					}else if (imageType.equals("schedule_appointment")) {
						GlobalData.setSchedule_appointment(downloaded_bitmap);
						GlobalData.schedule_appointmentURL = imageURL;
					}else if (imageType.equals("roadside_assistance")) {
						GlobalData.setRoadside_assistance(downloaded_bitmap);
						GlobalData.roadside_assistanceURL = imageURL;
					}else if (imageType.equals("my_car")) {
						GlobalData.setMy_car(downloaded_bitmap);
						GlobalData.my_carURL = imageURL;
					}else if (imageType.equals("flashlight")) {
						GlobalData.setFlashlight(downloaded_bitmap);
						GlobalData.flashlightURL = imageURL;
					}else if (imageType.equals("home")) {
						GlobalData.setHome(downloaded_bitmap);
						GlobalData.homeURL = imageURL;
					}else if (imageType.equals("my_account")) {
						GlobalData.setMy_account(downloaded_bitmap);
						GlobalData.my_accountURL = imageURL;
					}else if (imageType.equals("text_us")) {
						GlobalData.setText_us(downloaded_bitmap);
						GlobalData.text_usURL = imageURL;
					}else if (imageType.equals("call_service")) {
						GlobalData.setCall_service(downloaded_bitmap);
						GlobalData.call_serviceURL = imageURL;
					}else if (imageType.equals("service_feedback")) {
						GlobalData.setService_feedback(downloaded_bitmap);
						GlobalData.service_feedbackURL = imageURL;
					}else if (imageType.equals("saved_listing")) {
						GlobalData.setSaved_listing(downloaded_bitmap);
						GlobalData.saved_listingURL = imageURL;
					}else if (imageType.equals("add_to_contacts")) {
						GlobalData.setAdd_to_contacts(downloaded_bitmap);
						GlobalData.add_to_contactsURL = imageURL;
					}else if (imageType.equals("gas_station")) {
						GlobalData.setGas_station(downloaded_bitmap);
						GlobalData.gas_stationURL = imageURL;
					}else if (imageType.equals("loan_calculator")) {
						GlobalData.setLoan_calculator(downloaded_bitmap);
						GlobalData.loan_calculatorURL = imageURL;
					}else if (imageType.equals("meter_minder")) {
						GlobalData.setMeter_minder(downloaded_bitmap);
						GlobalData.meter_minderURL = imageURL;
					}else if (imageType.equals("facebook")) {
						GlobalData.setFacebook(downloaded_bitmap);
						GlobalData.facebookURL = imageURL;
					}else if (imageType.equals("visit_website")) {
						GlobalData.setVisit_website(downloaded_bitmap);
						GlobalData.visit_websiteURL = imageURL;
					}else if (imageType.equals("message_center")) {
						GlobalData.setMessage_center(downloaded_bitmap);
						GlobalData.message_centerURL = imageURL;
					}else if (imageType.equals("privacy_policy")) {
						GlobalData.setPrivacy_policy(downloaded_bitmap);
						GlobalData.privacy_policyURL = imageURL;
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			// Counts the icon whether or not its download succeeded, so failures still let the
			// launch happen.
			@Override
			protected void onPostExecute(Void result) {
				total_downloads++;
				if (total_downloads >= total_images_to_download) {
					launchMainActivity();
				}
				
			}

		};
		mDownloadIconTask.execute(null, null, null);
	}
	
	
	/**
	 * Fetches the app settings JSON on a worker thread, then on the main thread saves it to
	 * App_status and schedules the image refresh.
	 */
	public class ServerSettings extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Stays "[]" if the request throws. That is a JSON array, so new JSONObject fails in
		 * onPostExecute and MainActivity opens without new settings or images.
		 */
		String serverResponse = "[]";
		String backgroundImage = "";
		String mURL = "http://server.example/chat/gcm_server.php?get_app_settings=true&app_id=81";

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// The response is trimmed so that whitespace around the body does not break
				// parsing.
				serverResponse = HttpHelper.httpGet(mURL);
				serverResponse = serverResponse.trim();
			} catch (Exception e) {

			}
			// The Boolean result is not used; onPostExecute decides what to do from the response
			// text alone.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try {
				// Parsing happens in onPostExecute because the image AsyncTasks it starts must be
				// executed from the main thread.
				JSONObject jobject = new JSONObject(serverResponse);
				
				backgroundImage = jobject.getString("background_image").trim();
				// Only the exact string "1" enables a feature; "0", "true" or " 1" all give false.
				app_data.set_show_call_service(jobject.getString("show_call_service").equals("1") ? true : false);
				app_data.set_show_service_feedback(jobject.getString("show_service_feedback").equals("1") ? true : false);
				app_data.set_show_loan_calculator(jobject.getString("show_loan_calculator").equals("1") ? true : false);
				app_data.set_show_facebook_link(jobject.getString("show_facebook_link").equals("1") ? true : false);
				app_data.set_show_visit_website(jobject.getString("show_visit_website").equals("1") ? true : false);
				app_data.set_show_privacy_policy(jobject.getString("show_privacy_policy").equals("1") ? true : false);
				app_data.set_show_text_us(jobject.getString("show_text_us").equals("1") ? true : false);
				
				app_data.set_call_service_url(jobject.getString("call_service_url"));
				app_data.set_service_feedback_url(jobject.getString("service_feedback_url"));
				app_data.set_loan_calculator_url(jobject.getString("loan_calculator_url"));
				app_data.set_facebook_link_url(jobject.getString("facebook_link_url"));
				app_data.set_visit_website_url(jobject.getString("visit_website_url"));
				app_data.set_privacy_policy_url(jobject.getString("privacy_policy_url"));
				app_data.set_search_inventory_url(jobject.getString("search_inventory_url"));
				app_data.set_schedule_service_url(jobject.getString("schedule_service_url"));
				app_data.set_specials_url(jobject.getString("specials_url"));
				app_data.set_maps_directions_url(jobject.getString("maps_directions_url"));
				app_data.set_schedule_appointment_url(jobject.getString("schedule_appointment_url"));
				app_data.set_text_us_url(jobject.getString("text_us_url"));
				
				// Colours, interval settings and display names are stored as raw strings; any
				// conversion happens where App_status is read.
				app_data.set_menu_bg_color(jobject.getString("menu_bg_color"));
				app_data.set_icon_text_color(jobject.getString("icon_text_color"));
				app_data.set_ask_for_account_info(jobject.getString("ask_for_account_info"));
				app_data.set_fence_event_interval(jobject.getString("fence_event_interval"));
				app_data.set_fence_server_updates(jobject.getString("fence_server_updates"));
				app_data.set_call_service_name(jobject.getString("call_service_name"));
				app_data.set_service_feedback_name(jobject.getString("service_feedback_name"));
				app_data.set_loan_calculator_name(jobject.getString("loan_calculator_name"));
				app_data.set_facebook_link_name(jobject.getString("facebook_link_name"));
				app_data.set_visit_website_name(jobject.getString("visit_website_name"));
				app_data.set_privacy_policy_name(jobject.getString("privacy_policy_name"));
				app_data.set_search_inventory_name(jobject.getString("search_inventory_name"));
				app_data.set_schedule_service_name(jobject.getString("schedule_service_name"));
				app_data.set_specials_name(jobject.getString("specials_name"));
				app_data.set_maps_directions_name(jobject.getString("maps_directions_name"));
				app_data.set_schedule_appointment_name(jobject.getString("schedule_appointment_name"));
				app_data.set_text_us_name(jobject.getString("text_us_name"));
				
				// The "icons" value is taken as text and parsed as its own JSON object holding one
				// URL per icon key.
				JSONObject jobject_icons = new JSONObject(jobject.getString("icons").trim());
				
				// Each URL is trimmed so that stray whitespace does not make an unchanged address
				// compare as new.
				String search_inventory = jobject_icons.getString("search_inventory").trim();
				String schedule_service = jobject_icons.getString("schedule_service").trim();
				String specials = jobject_icons.getString("specials").trim();
				String contact_us = jobject_icons.getString("contact_us").trim();
				String maps_directions = jobject_icons.getString("maps_directions").trim();
				String schedule_appointment = jobject_icons.getString("schedule_appointment").trim();
				String roadside_assistance = jobject_icons.getString("roadside_assistance").trim();
				String my_car = jobject_icons.getString("my_car").trim();
				String flashlight = jobject_icons.getString("flashlight").trim();
				String home = jobject_icons.getString("home").trim();
				String my_account = jobject_icons.getString("my_account").trim();
				String text_us = jobject_icons.getString("text_us").trim();
				String call_service = jobject_icons.getString("call_service").trim();
				String service_feedback = jobject_icons.getString("service_feedback").trim();
				String saved_listing = jobject_icons.getString("saved_listing").trim();
				String add_to_contacts = jobject_icons.getString("add_to_contacts").trim();
				String gas_station = jobject_icons.getString("gas_station").trim();
				String loan_calculator = jobject_icons.getString("loan_calculator").trim();
				String meter_minder = jobject_icons.getString("meter_minder").trim();
				String facebook = jobject_icons.getString("facebook").trim();
				String visit_website = jobject_icons.getString("visit_website").trim();
				String message_center = jobject_icons.getString("message_center").trim();
				String privacy_policy = jobject_icons.getString("privacy_policy").trim();
				
				// Download an image only when its URL changed or it isn't cached yet; otherwise count it as done
				if ((!search_inventory.equals("") && !GlobalData.search_inventoryURL.equals(search_inventory)) || GlobalData.getSearch_inventory() == null) {
					// Reached when the server sends a non-empty URL that differs from the cached
					// one, or when no bitmap is cached. The cached URL field must be non-null for
					// the comparison. With an empty URL and no cached bitmap, the download is
					// still tried: new URL("") throws MalformedURLException, which is logged, and
					// the icon is counted.
					downloadIcons("search_inventory", search_inventory);
				}else {
					// Skipped images are counted immediately, so the total can still reach 24
					// without a task for them.
					total_downloads++;
				}
				
				if ((!schedule_service.equals("") && !GlobalData.schedule_serviceURL.equals(schedule_service)) || GlobalData.getSchedule_service() == null) {
					downloadIcons("schedule_service", schedule_service);
				}else {
					total_downloads++;
				}
				
				if ((!specials.equals("") && !GlobalData.specialsURL.equals(specials)) || GlobalData.getSpecials() == null) {
					downloadIcons("specials", specials);
				}else {
					total_downloads++;
				}
				
				if ((!contact_us.equals("") && !GlobalData.contact_usURL.equals(contact_us)) || GlobalData.getContact_us() == null) {
					downloadIcons("contact_us", contact_us);
				}else {
					total_downloads++;
				}
				
				if ((!maps_directions.equals("") && !GlobalData.maps_directionsURL.equals(maps_directions)) || GlobalData.getMaps_directions() == null) {
					downloadIcons("maps_directions", maps_directions);
				}else {
					total_downloads++;
				}
				
				if ((!schedule_appointment.equals("") && !GlobalData.schedule_appointmentURL.equals(schedule_appointment)) || GlobalData.getSchedule_appointment() == null) {
					downloadIcons("schedule_appointment", schedule_appointment);
				}else {
					total_downloads++;
				}
				
				if ((!roadside_assistance.equals("") && !GlobalData.roadside_assistanceURL.equals(roadside_assistance)) || GlobalData.getRoadside_assistance() == null) {
					downloadIcons("roadside_assistance", roadside_assistance);
				}else {
					total_downloads++;
				}
				
				if ((!my_car.equals("") && !GlobalData.my_carURL.equals(my_car)) || GlobalData.getMy_car() == null) {
					downloadIcons("my_car", my_car);
				}else {
					total_downloads++;
				}
				
				if ((!flashlight.equals("") && !GlobalData.flashlightURL.equals(flashlight)) || GlobalData.getFlashlight() == null) {
					downloadIcons("flashlight", flashlight);
				}else {
					total_downloads++;
				}
				
				if ((!home.equals("") && !GlobalData.homeURL.equals(home)) || GlobalData.getHome() == null) {
					downloadIcons("home", home);
				}else {
					total_downloads++;
				}
				
				if ((!my_account.equals("") && !GlobalData.my_accountURL.equals(my_account)) || GlobalData.getMy_account() == null) {
					downloadIcons("my_account", my_account);
				}else {
					total_downloads++;
				}
				
				if ((!text_us.equals("") && !GlobalData.text_usURL.equals(text_us)) || GlobalData.getText_us() == null) {
					downloadIcons("text_us", text_us);
				}else {
					total_downloads++;
				}
				
				if ((!call_service.equals("") && !GlobalData.call_serviceURL.equals(call_service)) || GlobalData.getCall_service() == null) {
					downloadIcons("call_service", call_service);
				}else {
					total_downloads++;
				}
				
				if ((!service_feedback.equals("") && !GlobalData.service_feedbackURL.equals(service_feedback)) || GlobalData.getService_feedback() == null) {
					downloadIcons("service_feedback", service_feedback);
				}else {
					total_downloads++;
				}
				
				if ((!saved_listing.equals("") && !GlobalData.saved_listingURL.equals(saved_listing)) || GlobalData.getSaved_listing() == null) {
					downloadIcons("saved_listing", saved_listing);
				}else {
					total_downloads++;
				}
				
				if ((!add_to_contacts.equals("") && !GlobalData.add_to_contactsURL.equals(add_to_contacts)) || GlobalData.getAdd_to_contacts() == null) {
					downloadIcons("add_to_contacts", add_to_contacts);
				}else {
					total_downloads++;
				}
				
				if ((!gas_station.equals("") && !GlobalData.gas_stationURL.equals(gas_station)) || GlobalData.getGas_station() == null) {
					downloadIcons("gas_station", gas_station);
				}else {
					total_downloads++;
				}
				
				if ((!loan_calculator.equals("") && !GlobalData.loan_calculatorURL.equals(loan_calculator)) || GlobalData.getLoan_calculator() == null) {
					downloadIcons("loan_calculator", loan_calculator);
				}else {
					total_downloads++;
				}
				
				if ((!meter_minder.equals("") && !GlobalData.meter_minderURL.equals(meter_minder)) || GlobalData.getMeter_minder() == null) {
					downloadIcons("meter_minder", meter_minder);
				}else {
					total_downloads++;
				}
				
				if ((!facebook.equals("") && !GlobalData.facebookURL.equals(facebook)) || GlobalData.getFacebook() == null) {
					downloadIcons("facebook", facebook);
				}else {
					total_downloads++;
				}
				
				if ((!visit_website.equals("") && !GlobalData.visit_websiteURL.equals(visit_website)) || GlobalData.getVisit_website() == null) {
					downloadIcons("visit_website", visit_website);
				}else {
					total_downloads++;
				}
				
				if ((!message_center.equals("") && !GlobalData.message_centerURL.equals(message_center)) || GlobalData.getMessage_center() == null) {
					downloadIcons("message_center", message_center);
				}else {
					total_downloads++;
				}
				
				if ((!privacy_policy.equals("") && !GlobalData.privacy_policyURL.equals(privacy_policy)) || GlobalData.getPrivacy_policy() == null) {
					downloadIcons("privacy_policy", privacy_policy);
				}else {
					total_downloads++;
				}
				
				// The background is checked last, and only its skip branch tests the threshold. If
				// all 24 images are unchanged, 23 icon skips plus this one give 24, and no
				// onPostExecute would otherwise launch. Running download tasks cannot post results
				// before this method returns, since both use the main thread, so the last one to
				// finish does the launch.
				if ((!backgroundImage.equals("") && !GlobalData.backgroundImageURL.equals(backgroundImage)) || GlobalData.getMainImage() == null) {
					downloadMainImage(backgroundImage);
				}else {
					total_downloads++;
					if (total_downloads >= total_images_to_download) {
						launchMainActivity();
					}
				}
			} catch (Exception e) {
				// Reached on a missing key (getString throws JSONException), a malformed body or
				// the default "[]". MainActivity opens with whatever settings and images were
				// already stored.
				launchMainActivity();
			}
		}
	}
}
