/*
 * Builds a home screen of nine tappable tiles in a three-by-three grid and routes each tap to a
 * web page, a dealer contact action or another screen. onCreateView inflates the layout, applies
 * cached images and labels from GlobalData and App_status, and then attaches one click listener to
 * each tile. Most tiles first check the network and show a toast when it is down. Web tiles go
 * through startHomeChild, which opens Home_child with a title and URL. The contact tile starts a
 * ContactUs task that fetches a phone number or email address, stores it in App_status, and falls
 * back to the stored value before offering a call or email.
 */
package com.talreza.galmerex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import galmerex.flash.FlashLightActivity;

import talreza.galmerex.App_status;
import talreza.galmerex.DeviceInfo;
import talreza.galmerex.GlobalData;
import talreza.galmerex.R;
import talreza.galmerex.WhereIsMyCar;

import server_linker.HttpHelper;

@SuppressLint({ "ValidFragment", "NewApi" })
public class Home extends Fragment{

	// Tile images, named by row then column: image00 is the top-left tile and image22 the
	// bottom-right one.
	ImageView image00;
	ImageView image01;
	ImageView image02;
	ImageView image10;
	ImageView image11;
	ImageView image12;
	ImageView image20;
	ImageView image21;
	ImageView image22;

	// Tile captions. Only the first five get their text from App_status in onCreateView; all nine
	// get the configured text color.
	TextView search_inventory_name;
	TextView schedule_service_name;
	TextView specials_name;
	TextView maps_directions_name;
	TextView schedule_appointment_name;
	TextView contact_us_name;
	TextView roadside_assistance_name;
	TextView my_car_name;	
	TextView flash_light_name;

	// Shared between the contact buttons and ContactUs: each button assigns it before starting the
	// task, and onPostExecute dismisses whichever dialog is stored here last.
	ProgressDialog mProgress;
	Vibrator vibrator;
	// Holds the application context, not the activity. It is used for the network checks and for
	// the error toast in ContactUs, which still works after the fragment is detached.
	Context context;
    // Source of tile labels, tile URLs and the stored contact values that ContactUs reads and
    // writes.
    App_status app_data;
    
    // These three values are sent as the contact_method query parameter. They also pick which
    // stored App_status value ContactUs reads or updates.
    private final String CONTACT_METHOD_SALES = "sales";
    private final String CONTACT_METHOD_SERVICE = "service";
    private final String CONTACT_METHOD_EMAIL = "email";
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.home, container, false);
        // Without a cached main image, the background defined in the layout stays.
        if(GlobalData.getMainImage() != null) {
	        Drawable d = new BitmapDrawable(getResources(), GlobalData.getMainImage());
	        rootView.setBackgroundDrawable(d);
        }
        context = getActivity().getApplicationContext();
        app_data = new App_status(getActivity());
        vibrator = ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE));
        
        LinearLayout layout00 = (LinearLayout) rootView.findViewById(R.id.layout00);
        LinearLayout layout01 = (LinearLayout) rootView.findViewById(R.id.layout01);
        LinearLayout layout02 = (LinearLayout) rootView.findViewById(R.id.layout02);
        LinearLayout layout10 = (LinearLayout) rootView.findViewById(R.id.layout10);
        LinearLayout layout11 = (LinearLayout) rootView.findViewById(R.id.layout11);
        LinearLayout layout12 = (LinearLayout) rootView.findViewById(R.id.layout12);
        LinearLayout layout20 = (LinearLayout) rootView.findViewById(R.id.layout20);
        LinearLayout layout21 = (LinearLayout) rootView.findViewById(R.id.layout21);
        LinearLayout layout22 = (LinearLayout) rootView.findViewById(R.id.layout22);
    
        // Each tile cell is a little under a third of the screen width. For a 1080-pixel width,
        // 1080 / 3.2 = 337.5, which is cast to 337, so three cells in a row take 1011 pixels and
        // leave a small margin.
        int lwidth = (int) (MainActivity.screen_width / 3.2);
        layout00.setLayoutParams(new LinearLayout.LayoutParams(lwidth, LayoutParams.MATCH_PARENT));
        layout01.setLayoutParams(new LinearLayout.LayoutParams(lwidth, LayoutParams.MATCH_PARENT));
        layout02.setLayoutParams(new LinearLayout.LayoutParams(lwidth, LayoutParams.MATCH_PARENT));
        layout10.setLayoutParams(new LinearLayout.LayoutParams(lwidth, LayoutParams.MATCH_PARENT));
        layout11.setLayoutParams(new LinearLayout.LayoutParams(lwidth, LayoutParams.MATCH_PARENT));
        layout12.setLayoutParams(new LinearLayout.LayoutParams(lwidth, LayoutParams.MATCH_PARENT));
        layout20.setLayoutParams(new LinearLayout.LayoutParams(lwidth, LayoutParams.MATCH_PARENT));
        layout21.setLayoutParams(new LinearLayout.LayoutParams(lwidth, LayoutParams.MATCH_PARENT));
        layout22.setLayoutParams(new LinearLayout.LayoutParams(lwidth, LayoutParams.MATCH_PARENT));
        
        search_inventory_name = (TextView) rootView.findViewById(R.id.search_inventory_name);
        schedule_service_name = (TextView) rootView.findViewById(R.id.schedule_service_name);
        specials_name = (TextView) rootView.findViewById(R.id.specials_name);
        maps_directions_name = (TextView) rootView.findViewById(R.id.maps_directions_name);
        schedule_appointment_name = (TextView) rootView.findViewById(R.id.schedule_appointment_name);
        contact_us_name = (TextView) rootView.findViewById(R.id.contact_us_name);
        roadside_assistance_name = (TextView) rootView.findViewById(R.id.roadside_assistance_name);
        my_car_name = (TextView) rootView.findViewById(R.id.my_car_name);
        flash_light_name = (TextView) rootView.findViewById(R.id.flash_light_name);
        
        // The contact, roadside, my-car and flashlight captions are not set here, so they keep the
        // text from the layout.
        search_inventory_name.setText(app_data.get_search_inventory_name());
        schedule_service_name.setText(app_data.get_schedule_service_name());
        specials_name.setText(app_data.get_specials_name());
        maps_directions_name.setText(app_data.get_maps_directions_name());
        schedule_appointment_name.setText(app_data.get_schedule_appointment_name());
        
        // A stored color shorter than seven characters, such as an empty string or "#FFF", is
        // replaced by white, so only full "#RRGGBB"-length strings reach Color.parseColor.
        String iconColor = app_data.get_icon_text_color().trim();
        if(iconColor.length() < 7) {
        	iconColor = "#FFFFFF";
        }
        search_inventory_name.setTextColor(Color.parseColor(iconColor));
        schedule_service_name.setTextColor(Color.parseColor(iconColor));
        specials_name.setTextColor(Color.parseColor(iconColor));
        maps_directions_name.setTextColor(Color.parseColor(iconColor));
        schedule_appointment_name.setTextColor(Color.parseColor(iconColor));
        contact_us_name.setTextColor(Color.parseColor(iconColor));
        roadside_assistance_name.setTextColor(Color.parseColor(iconColor));
        my_car_name.setTextColor(Color.parseColor(iconColor));
        flash_light_name.setTextColor(Color.parseColor(iconColor));
        
		// Each tile keeps its layout image unless GlobalData holds a bitmap for it.
		image00 = (ImageView) rootView.findViewById(R.id.image00);
		if(GlobalData.getSearch_inventory() != null) {
			image00.setImageBitmap(GlobalData.getSearch_inventory());
		}
        
        image01 = (ImageView) rootView.findViewById(R.id.image01);
        if(GlobalData.getSchedule_service() != null) {
        	image01.setImageBitmap(GlobalData.getSchedule_service());
        }
        
        image02 = (ImageView) rootView.findViewById(R.id.image02);
        if(GlobalData.getSpecials() != null) {
        	image02.setImageBitmap(GlobalData.getSpecials());
        }

        image10 = (ImageView) rootView.findViewById(R.id.image10);
        if(GlobalData.getContact_us() != null) {
        	image10.setImageBitmap(GlobalData.getContact_us());
        }
        
        image11 = (ImageView) rootView.findViewById(R.id.image11);
        if(GlobalData.getMaps_directions() != null) {
        	image11.setImageBitmap(GlobalData.getMaps_directions());	
        }

        image12 = (ImageView) rootView.findViewById(R.id.image12);
        if(GlobalData.getSchedule_appointment() != null) {
        	image12.setImageBitmap(GlobalData.getSchedule_appointment());
        }
        
        image20 = (ImageView) rootView.findViewById(R.id.image20);   
        if(GlobalData.getRoadside_assistance() != null) {
        	image20.setImageBitmap(GlobalData.getRoadside_assistance());
        }

        image21 = (ImageView) rootView.findViewById(R.id.image21);
        if(GlobalData.getMy_car() != null) {
        	image21.setImageBitmap(GlobalData.getMy_car());
        }

        image22 = (ImageView) rootView.findViewById(R.id.image22);
        if(GlobalData.getFlashlight() != null) {
        	image22.setImageBitmap(GlobalData.getFlashlight());
        }
        
				// This tile vibrates after the network check. The other listeners vibrate before
				// it, so feedback comes either way.
				image00.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Both the tile's title and its URL come from App_status, so the page
						// Home_child opens can be changed through stored configuration.
						if(DeviceInfo.isNetworkAvailable(context) == true){
							startHomeChild(app_data.get_search_inventory_name(), app_data.get_search_inventory_url());
									
						}else{

							Toast.makeText(getActivity(),
									getResources().getString(R.string.nointernetmessage), Toast.LENGTH_LONG).show();
						}
						vibrator.vibrate(100);
					}
				});

		        image01.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						vibrator.vibrate(100);
						if (DeviceInfo.isNetworkAvailable(context) == true) {
							startHomeChild(app_data.get_schedule_service_name(), app_data.get_schedule_service_url());

						} else {

							Toast.makeText(getActivity(),getResources().getString(R.string.nointernetmessage),Toast.LENGTH_LONG).show();
						}

					}
				});

				image02.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						vibrator.vibrate(100);
						if (DeviceInfo.isNetworkAvailable(context) == true) {
							startHomeChild(app_data.get_specials_name(), app_data.get_specials_url());
						} else {
							Toast.makeText(getActivity(),
							getResources().getString(R.string.nointernetmessage), Toast.LENGTH_LONG).show();
						}

					}
				});

				image10.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						vibrator.vibrate(100);
						if (DeviceInfo.isNetworkAvailable(context) == true) {
							// A fresh dialog is built on every tap. Its four buttons are local to
							// this call, and each one closes the dialog.
							final Dialog dialog = new Dialog(getActivity());
							dialog.setContentView(R.layout.contact_us_select);
							dialog.setTitle("Contact Us");
							final Button sales = (Button) dialog.findViewById(R.id.contact_sales);
							final Button service = (Button) dialog.findViewById(R.id.contact_service);
							final Button email = (Button) dialog.findViewById(R.id.contact_by_email);
							final Button cancelcontact = (Button) dialog.findViewById(R.id.cancel_dial);

							sales.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									vibrator.vibrate(100);
									// The progress dialog must be stored in mProgress before
									// execute, because onPostExecute dismisses it through that
									// field.
									mProgress = ProgressDialog.show(getActivity(), "Getting...", "Please wait for a moment");
									ContactUs mContactUs = new ContactUs(CONTACT_METHOD_SALES);
									mContactUs.execute((Void) null);
									dialog.dismiss();
								}
							});

							service.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									vibrator.vibrate(100);
									mProgress = ProgressDialog.show(getActivity(), "Getting...", "Please wait for a moment");
									ContactUs mContactUs = new ContactUs(CONTACT_METHOD_SERVICE);
									mContactUs.execute((Void) null);
									dialog.dismiss();
								}
							});

							email.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									vibrator.vibrate(100);
									
									mProgress = ProgressDialog.show(getActivity(), "Getting...", "Please wait for a moment");
									ContactUs mContactUs = new ContactUs(CONTACT_METHOD_EMAIL);
									mContactUs.execute((Void) null);
									dialog.dismiss();
								}
							});

							// Cancel only closes the dialog; no ContactUs task is started.
							cancelcontact.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									vibrator.vibrate(100);
									dialog.dismiss();

								}
							});

							dialog.show();

						} else {

							Toast.makeText(getActivity(),getResources().getString(R.string.nointernetmessage),Toast.LENGTH_LONG).show();
						}

					}
				});

				image11.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						vibrator.vibrate(100);
						if (DeviceInfo.isNetworkAvailable(context) == true) {
							
							startHomeChild(app_data.get_maps_directions_name(), app_data.get_maps_directions_url());
						} else {
							Toast.makeText(getActivity(),
							getResources().getString(R.string.nointernetmessage),Toast.LENGTH_LONG).show();
						}

					}
				});

				image12.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						vibrator.vibrate(100);
						if (DeviceInfo.isNetworkAvailable(context) == true) {
							startHomeChild(app_data.get_schedule_appointment_name(), app_data.get_schedule_appointment_url());
						} else {
							Toast.makeText(
									getActivity(),
									getResources().getString(
											R.string.nointernetmessage),
											Toast.LENGTH_LONG).show();
						}

					}
				});

				image20.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						vibrator.vibrate(100);
						if (DeviceInfo.isNetworkAvailable(context) == true) {
							// Unlike the other web tiles, the roadside tile uses a fixed title and
							// URL instead of values from App_status.
							String url = "http://dealerapp.example/chat/roadside_assistance.php?app_id=YOUR_APP_ID";
							startHomeChild("Roadside Assistance", url);
						} else {

							Toast.makeText(getActivity(),getResources().getString(R.string.nointernetmessage),Toast.LENGTH_LONG).show();
						}

					}
				});

				image21.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						vibrator.vibrate(100);
						// The my-car screen also requires a network connection before it opens.
						if (DeviceInfo.isNetworkAvailable(context) == true) {
							Intent carIntent = new Intent(getActivity(), WhereIsMyCar.class);
							startActivity(carIntent);

						} else {

							Toast.makeText(getActivity(),getResources().getString(R.string.nointernetmessage),Toast.LENGTH_LONG).show();
						}

					}
				});

				image22.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						vibrator.vibrate(100);
						// The flashlight tile is the only one that opens without a network check.
						Intent flashIntent = new Intent(getActivity(),FlashLightActivity.class);
						startActivity(flashIntent);
					}
				});

        
        return rootView;
    }
    
    // Passes the URL and title as extras under the keys "url" and "title", so the two tiles that
    // open the same child screen differ only in these values.
    private void startHomeChild(String title, String url){
    	Intent i = new Intent(getActivity(), Home_child.class);
		i.putExtra("url", url);
		i.putExtra("title", title);
		getActivity().startActivity(i);
    }
	
    // Runs the contact lookup off the main thread. doInBackground fetches the value and persists a
    // usable one, and onPostExecute, on the main thread, chooses between a toast, an email chooser
    // or a call prompt. The Boolean result is always true and is not read.
    public class ContactUs extends AsyncTask<Void, Void, Boolean> {
    	/**
    	 * phone carries the fetched or stored value for all three methods, including the email
    	 * address for the email method.
    	 */
    	String mURL;
    	String phone = "";
    	String contactMethod = "";
     
        public ContactUs(String contactMethod) {
        	this.contactMethod = contactMethod;
        	// For example, CONTACT_METHOD_SERVICE yields contact_method=service in the query
        	// string.
        	mURL = "http://dealerapp.example/chat/gcm_server.php?fetch_click_to_call=true&" +
        			"contact_method=" + contactMethod + "&app_id=YOUR_APP_ID";
        }

        @Override
        protected Boolean doInBackground(Void... params) {
        	try {
        		// If the fetch throws, control goes to the catch below, and the stored value for
        		// this method is used instead.
        		phone = HttpHelper.httpGet(mURL);
        		// Keeps the text after the first "contactus" marker, trimmed. A response of "x
        		// contactus 123 " gives "123". A response without the marker makes index 1 throw,
        		// which also falls through to the stored value.
        		phone = phone.split("contactus")[1].trim();
    			
        		// Empty or "0" means the server had no value, so nothing is saved and the earlier
        		// stored value is kept.
        		if(phone.equals("") || phone == null || phone.equals("0")) {
	        		//Do nothing
	        	} else {
	        		// A usable value overwrites the stored one for its method, so the next lookup
	        		// that fails can still use it.
	        		if(contactMethod.equals(CONTACT_METHOD_SALES)) {
						//Save new sales number
						app_data.setContactUsPhoneSales(phone);
	        		} else if(contactMethod.equals(CONTACT_METHOD_SERVICE)) {
						//Save new service number
						app_data.setContactUsPhoneService(phone);
	        		} else if(contactMethod.equals(CONTACT_METHOD_EMAIL)) {
	        			app_data.setContactUsEmail(phone);
	        		}	        		
        		}
        	} catch(Exception e) {
        		if(contactMethod.equals(CONTACT_METHOD_SALES)) {
					//Use saved sales number
				    phone = app_data.getContactUsPhoneSales();
        		} else if(contactMethod.equals(CONTACT_METHOD_SERVICE)) {
					//Use saved service number
				    phone = app_data.getContactUsPhoneService();
        		} else if(contactMethod.equals(CONTACT_METHOD_EMAIL)) {
				    phone = app_data.getContactUsEmail();
        		}
        	}
            // Success and failure both return true; onPostExecute decides what to do from phone
            // alone.
            return true;
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
        	try{
        		// The progress dialog is dismissed first, so it closes even when the lookup gave
        		// nothing usable.
        		if (mProgress.isShowing()) { 
    				mProgress.dismiss(); 
    			}
        		
        		// The value is trimmed again because a stored value read in the catch branch was
        		// not trimmed.
        		phone = phone.trim();
        		// A value that reached here empty or "0" is replaced by the stored one for the
        		// same method.
        		if(phone.equals("") || phone == null || phone.equals("0")) {
        			if(contactMethod.equals(CONTACT_METHOD_SALES)) {
    					//Use saved sales number
    				    phone = app_data.getContactUsPhoneSales();
            		} else if(contactMethod.equals(CONTACT_METHOD_SERVICE)) {
    					//Use saved service number
    				    phone = app_data.getContactUsPhoneService();
            		} else if(contactMethod.equals(CONTACT_METHOD_EMAIL)) {
    				    phone = app_data.getContactUsEmail();
            		}
        		}
        		
        		// This second check covers the case where the stored value is empty or "0" as
        		// well; then only a toast is shown.
        		phone = phone.trim();
        		if(phone.equals("") || phone == null || phone.equals("0")) {
	        		if(contactMethod.equals(CONTACT_METHOD_SALES)) {
	        			Toast.makeText(getActivity(), 
	        					"Sorry, there is no sales number to dial", Toast.LENGTH_LONG).show();
	        		} else if(contactMethod.equals(CONTACT_METHOD_SERVICE)) {
	        			Toast.makeText(getActivity(), 
	        					"Sorry, there is no service number to dial", Toast.LENGTH_LONG).show();
	        		} else if(contactMethod.equals(CONTACT_METHOD_EMAIL)) {
	        			Toast.makeText(getActivity(), 
	        					"Sorry, there is no email address saved", Toast.LENGTH_LONG).show();
	        		}
	        	} else if(contactMethod.equals(CONTACT_METHOD_EMAIL)) {
	        		// ACTION_SENDTO with a mailto: URI targets only apps that handle email
	        		// addresses. The subject and body start empty.
	        		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
	        		emailIntent.setData(Uri.parse("mailto:" + phone));
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "");
					
					try {
						// The chooser lets the user pick an email app. If no activity can handle
						// it, the catch shows a short toast instead.
						startActivity(Intent.createChooser(emailIntent, "Send email using..."));
					} catch (ActivityNotFoundException ex) {
					    Toast.makeText(getActivity(), 
					        "No email clients installed.",
					        Toast.LENGTH_SHORT).show();
					}
	        	} else {
	        		// Phone numbers are confirmed before dialing. The dialog is cancelable, so
	        		// pressing back acts like "No, Thanks".
	        		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							getActivity());
					alertDialog.setTitle("Dial");
					alertDialog.setMessage("Would you like to call " + phone);
					alertDialog.setIcon(R.drawable.question);
					alertDialog.setCancelable(true);
					alertDialog.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// ACTION_CALL places the call straight away, without opening
									// the dialer, and Android allows it only when the app holds
									// the CALL_PHONE permission.
									Uri number = Uri.parse("tel:" + phone);
									Intent callIntent = new Intent(
											Intent.ACTION_CALL, number);
									startActivity(callIntent);

								}
							});
					alertDialog.setNegativeButton("No, Thanks",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();

								}
							});

					// The dialog is shown after both buttons are set. Its listeners run later,
					// outside this method's try block.
					alertDialog.show();
	        	}
	        } catch(Exception ex) {
	        	// Any failure in this step, for example the fragment being detached so
	        	// getActivity() is null, is shown to the user as the exception text, through the
	        	// application context that stays when the fragment is detached.
	        	Toast.makeText(context, ex.toString(),Toast.LENGTH_LONG).show();
		   }
        }
    }

}
