/*
 * Wraps one private SharedPreferences file as typed getter/setter pairs for the user's profile,
 * vehicle details, locations, feature flags, link URLs and names, and theme colours. Each setter
 * puts its key through the one editor made in the constructor and calls commit(), so the value is
 * written before the setter returns. Each getter reads the same key back, with a fixed default
 * when it was never set. Instances made from any Context share the same file by name.
 * NavDrawerListAdapter creates one and reads the menu colour and profile fields from it.
 */
package talreza.galmerex;

import android.content.Context;
import android.content.SharedPreferences;

public class App_status {
	/**
	 * Name of the preferences file. Changing it makes every stored value read as its default,
	 * since getters would then open a different, empty file.
	 */
	private static final String USER_PREFS = "PLAZAAUTOMALL";
	private SharedPreferences appSharedPrefs;
	/**
	 * This editor is created once and shared by every setter. Each setter commits right after its
	 * single put, so no edit is left pending between calls.
	 */
	private SharedPreferences.Editor prefsEditor;

	/**
	 * The context is used only to open the preferences file. MODE_PRIVATE keeps the file readable
	 * by this app alone.
	 */
	public App_status(Context context) {
		this.appSharedPrefs = context.getSharedPreferences(USER_PREFS,
				Context.MODE_PRIVATE);
		this.prefsEditor = appSharedPrefs.edit();

	}
	
	

	/**
	 * Contact values default to an empty string, so a caller can test for "" to tell that nothing
	 * was stored yet.
	 */
	public void setContactUsPhoneSales(String contactUsPhoneSales) {
		this.prefsEditor.putString("contactUsPhoneSales", contactUsPhoneSales).commit();
	}
	
	public String getContactUsPhoneSales() {
		return this.appSharedPrefs.getString("contactUsPhoneSales", "");
	}
	
	public void setContactUsPhoneService(String contactUsPhoneService) {
		this.prefsEditor.putString("contactUsPhoneService", contactUsPhoneService).commit();
	}
	
	public String getContactUsPhoneService() {
		return this.appSharedPrefs.getString("contactUsPhoneService", "");
	}
	
	public void setContactUsEmail(String contactUsEmail) {
		this.prefsEditor.putString("contactUsEmail", contactUsEmail).commit();
	}
	
	public String getContactUsEmail() {
		return this.appSharedPrefs.getString("contactUsEmail", "");
	}
	

	/**
	 * Stores the value under lastGasStationURL. An unset value reads back as "".
	 */
	public void setLastGasStationURL(String lastGasStationURL) {
		this.prefsEditor.putString("lastGasStationURL", lastGasStationURL).commit();
	}
	
	public String getLastGasStationURL() {
		return this.appSharedPrefs.getString("lastGasStationURL", "");
	}

	/**
	 * Boolean flags read back false when missing, so true is only ever seen after a setter stored
	 * it.
	 */
	public boolean getMeterStarted() {
		return this.appSharedPrefs.getBoolean("MeterStarted", false);
	}
	
	public void setMeterStarted(boolean Start) {
		this.prefsEditor.putBoolean("MeterStarted", Start).commit();
	}
	
	public boolean getAddToContactsDone() {
		return this.appSharedPrefs.getBoolean("AddToContactsDone", false);
	}
	
	public void setAddToContactsDone(boolean Done) {
		this.prefsEditor.putBoolean("AddToContactsDone", Done).commit();
	}
	
	/**
	 * A long under MeterExpireTimeMilies. 0 is returned when nothing was stored, so 0 also stands
	 * for "not set" to any caller comparing it.
	 */
	public long getMeterExpireTimeMilies() {
		return this.appSharedPrefs.getLong("MeterExpireTimeMilies", 0);
	}
	
	public void setMeterExpireTimeMilies(long expiremilies) {
		this.prefsEditor.putLong("MeterExpireTimeMilies", expiremilies).commit();
	}

	/**
	 * FName, Phone and Email read back as "" when unset. NavDrawerListAdapter flashes the My
	 * Account row while any of the three equals "", so storing any non-empty value in all three
	 * stops the flash the next time rows are drawn.
	 */
	public void setFName(String FName) {
		this.prefsEditor.putString("FName", FName).commit();
	}
	
	public String getFName() {
		return this.appSharedPrefs.getString("FName", "");
	}
	
	/**
	 * LName is not among the fields the drawer's My Account check reads, so it can stay empty
	 * without starting the flash.
	 */
	public void setLName(String LName) {
		this.prefsEditor.putString("LName", LName).commit();
	}
	
	public String getLName() {
		return this.appSharedPrefs.getString("LName", "");
	}
	
	public void setPhone(String Phone) {
		this.prefsEditor.putString("Phone", Phone).commit();
	}
	
	public String getPhone() {
		return this.appSharedPrefs.getString("Phone", "");
	}
	
	public void setEmail(String Email) {
		this.prefsEditor.putString("Email", Email).commit();
	}
	
	public String getEmail() {
		return this.appSharedPrefs.getString("Email", "");
	}
	
	/**
	 * Make, Model, Year and Vin are all kept as strings with "" as default. Year in particular is
	 * not numeric here, so a caller needing a number must parse it and handle "".
	 */
	public void setMake(String Make) {
		this.prefsEditor.putString("Make", Make).commit();
	}
	
	public String getMake() {
		return this.appSharedPrefs.getString("Make", "");
	}
	
	public void setModel(String Model) {
		this.prefsEditor.putString("Model", Model).commit();
	}
	
	public String getModel() {
		return this.appSharedPrefs.getString("Model", "");
	}
	
	public void setYear(String Year) {
		this.prefsEditor.putString("Year", Year).commit();
	}
	
	public String getYear() {
		return this.appSharedPrefs.getString("Year", "");
	}
	
	public void setVin(String Vin) {
		this.prefsEditor.putString("Vin", Vin).commit();
	}
	public String getVin() {
		return this.appSharedPrefs.getString("Vin", "");
	}
	
	/**
	 * Coordinates are kept as strings that default to "0" rather than "". If a caller parses them,
	 * Double.parseDouble turns a missing value into 0.0 instead of throwing on an empty string.
	 */
	public void setCarLocationLong(String longitude) {
		this.prefsEditor.putString("longitude", longitude).commit();
	}
	
	public String getCarLocationLong() {
		return this.appSharedPrefs.getString("longitude", "0");
	}
	
	public void setCarLocationLat(String latitude) {
		this.prefsEditor.putString("latitude", latitude).commit();
	}
	
	public String getCarLocationLat() {
		return this.appSharedPrefs.getString("latitude", "0");
	}
	
	/**
	 * LastEnteredLat and LastEnteredLong use their own keys, separate from latitude and longitude
	 * above, so saving one location never overwrites the other.
	 */
	public void setLastEnteredLat(String latitude) {
		this.prefsEditor.putString("LastEnteredLat", latitude).commit();
	}
	
	public String getLastEnteredLat() {
		return this.appSharedPrefs.getString("LastEnteredLat", "0");
	}
	
	public void setLastEnteredLong(String longitude) {
		this.prefsEditor.putString("LastEnteredLong", longitude).commit();
	}
	
	public String getLastEnteredLong() {
		return this.appSharedPrefs.getString("LastEnteredLong", "0");
	}
	
	/**
	 * Feature-visibility flags default to false, so a feature stays hidden until true is stored.
	 * Seven such show_ flags exist, while the URL and name pairs below cover more features,
	 * search_inventory among them.
	 */
	public boolean get_show_call_service() {
		return this.appSharedPrefs.getBoolean("show_call_service", false);
	}
	
	public void set_show_call_service(boolean b) {
		this.prefsEditor.putBoolean("show_call_service", b).commit();
	}
	
	public boolean get_show_service_feedback() {
		return this.appSharedPrefs.getBoolean("show_service_feedback", false);
	}
	
	public void set_show_service_feedback(boolean b) {
		this.prefsEditor.putBoolean("show_service_feedback", b).commit();
	}
	
	public boolean get_show_loan_calculator() {
		return this.appSharedPrefs.getBoolean("show_loan_calculator", false);
	}
	
	public void set_show_loan_calculator(boolean b) {
		this.prefsEditor.putBoolean("show_loan_calculator", b).commit();
	}
	
	public boolean get_show_facebook_link() {
		return this.appSharedPrefs.getBoolean("show_facebook_link", false);
	}
	
	public void set_show_facebook_link(boolean b) {
		this.prefsEditor.putBoolean("show_facebook_link", b).commit();
	}
	
	public boolean get_show_visit_website() {
		return this.appSharedPrefs.getBoolean("show_visit_website", false);
	}
	
	public void set_show_visit_website(boolean b) {
		this.prefsEditor.putBoolean("show_visit_website", b).commit();
	}
	
	public boolean get_show_privacy_policy() {
		return this.appSharedPrefs.getBoolean("show_privacy_policy", false);
	}
	
	public void set_show_privacy_policy(boolean b) {
		this.prefsEditor.putBoolean("show_privacy_policy", b).commit();
	}
	
	public boolean get_show_text_us() {
		return this.appSharedPrefs.getBoolean("show_text_us", false);
	}
	
	public void set_show_text_us(boolean b) {
		this.prefsEditor.putBoolean("show_text_us", b).commit();
	}
	
	/**
	 * Rate and review completion flags work like the show_ flags: false until set.
	 */
	public boolean get_isRateUsDone() {
		return this.appSharedPrefs.getBoolean("isRateUsDone", false);
	}
	
	public void set_isRateUsDone(boolean b) {
		this.prefsEditor.putBoolean("isRateUsDone", b).commit();
	}
	
	public boolean get_isReviewUsDone() {
		return this.appSharedPrefs.getBoolean("isReviewUsDone", false);
	}
	
	public void set_isReviewUsDone(boolean b) {
		this.prefsEditor.putBoolean("isReviewUsDone", b).commit();
	}
	
	/**
	 * A long timestamp-style value with 0 as default when never set.
	 */
	public long get_reviewUsDate() {
		return this.appSharedPrefs.getLong("reviewUsDate", 0);
	}
	
	public void set_reviewUsDate(long d) {
		this.prefsEditor.putLong("reviewUsDate", d).commit();
	}
	
	/**
	 * Each link has a _url key here and a matching _name key further down with the same prefix. A
	 * new link therefore needs both pairs added under matching key names. Unset URLs read back as
	 * "".
	 */
	public void set_call_service_url(String s) {
		this.prefsEditor.putString("call_service_url", s).commit();
	}
	
	public String get_call_service_url() {
		return this.appSharedPrefs.getString("call_service_url", "");
	}
	
	public void set_service_feedback_url(String s) {
		this.prefsEditor.putString("service_feedback_url", s).commit();
	}
	
	public String get_service_feedback_url() {
		return this.appSharedPrefs.getString("service_feedback_url", "");
	}
	
	public void set_loan_calculator_url(String s) {
		this.prefsEditor.putString("loan_calculator_url", s).commit();
	}
	
	public String get_loan_calculator_url() {
		return this.appSharedPrefs.getString("loan_calculator_url", "");
	}
	
	public void set_facebook_link_url(String s) {
		this.prefsEditor.putString("facebook_link_url", s).commit();
	}
	
	public String get_facebook_link_url() {
		return this.appSharedPrefs.getString("facebook_link_url", "");
	}
	
	public void set_visit_website_url(String s) {
		this.prefsEditor.putString("visit_website_url", s).commit();
	}
	
	public String get_visit_website_url() {
		return this.appSharedPrefs.getString("visit_website_url", "");
	}
	
	public void set_privacy_policy_url(String s) {
		this.prefsEditor.putString("privacy_policy_url", s).commit();
	}
	
	public String get_privacy_policy_url() {
		return this.appSharedPrefs.getString("privacy_policy_url", "");
	}
	
	/**
	 * search_inventory, schedule_service, specials, maps_directions and schedule_appointment have
	 * URL and name keys but no show_ flag in this class.
	 */
	public void set_search_inventory_url(String s) {
		this.prefsEditor.putString("search_inventory_url", s).commit();
	}
	
	public String get_search_inventory_url() {
		return this.appSharedPrefs.getString("search_inventory_url", "");
	}
	
	public void set_schedule_service_url(String s) {
		this.prefsEditor.putString("schedule_service_url", s).commit();
	}
	
	public String get_schedule_service_url() {
		return this.appSharedPrefs.getString("schedule_service_url", "");
	}
	
	public void set_specials_url(String s) {
		this.prefsEditor.putString("specials_url", s).commit();
	}
	
	public String get_specials_url() {
		return this.appSharedPrefs.getString("specials_url", "");
	}
	
	public void set_maps_directions_url(String s) {
		this.prefsEditor.putString("maps_directions_url", s).commit();
	}
	
	public String get_maps_directions_url() {
		return this.appSharedPrefs.getString("maps_directions_url", "");
	}
	
	public void set_schedule_appointment_url(String s) {
		this.prefsEditor.putString("schedule_appointment_url", s).commit();
	}
	
	public String get_schedule_appointment_url() {
		return this.appSharedPrefs.getString("schedule_appointment_url", "");
	}
	
	public void set_text_us_url(String s) {
		this.prefsEditor.putString("text_us_url", s).commit();
	}
	
	public String get_text_us_url() {
		return this.appSharedPrefs.getString("text_us_url", "");
	}
	
	/**
	 * NavDrawerListAdapter.makeSelector uses this value only when its trimmed length is 7. A value
	 * such as "#AABBCC" is applied, while a shorter one such as "#ABC" is replaced by the
	 * selector's own fallback.
	 */
	public void set_menu_bg_color(String s) {
		this.prefsEditor.putString("menu_bg_color", s).commit();
	}
	
	/**
	 * The default is seven characters long, so it passes makeSelector's length check unchanged.
	 */
	public String get_menu_bg_color() {
		return this.appSharedPrefs.getString("menu_bg_color", "#66556a");
	}
	
	public void set_icon_text_color(String s) {
		this.prefsEditor.putString("icon_text_color", s).commit();
	}
	
	/**
	 * Kept as a colour string like the menu colour, with its own default when unset.
	 */
	public String get_icon_text_color() {
		return this.appSharedPrefs.getString("icon_text_color", "#FFFFFF");
	}
	
	/**
	 * Stored as a string defaulting to "0". A comparison must use string equality or parse the
	 * value first.
	 */
	public void set_ask_for_account_info(String s) {
		this.prefsEditor.putString("ask_for_account_info", s).commit();
	}
	
	public String get_ask_for_account_info() {
		return this.appSharedPrefs.getString("ask_for_account_info", "0");
	}
	
	/**
	 * The fence settings below are also strings defaulting to "0", not numbers. A caller parsing
	 * them gets 0 when nothing was stored.
	 */
	public void set_fence_event_interval(String s) {
		this.prefsEditor.putString("fence_event_interval", s).commit();
	}
	
	public String get_fence_event_interval() {
		return this.appSharedPrefs.getString("fence_event_interval", "0");
	}
	
	public void set_fence_server_updates(String s) {
		this.prefsEditor.putString("fence_server_updates", s).commit();
	}
	
	public String get_fence_server_updates() {
		return this.appSharedPrefs.getString("fence_server_updates", "0");
	}
	
	/**
	 * Display names read back as "" when unset. They pair one-to-one with the _url keys by prefix,
	 * from call_service through text_us.
	 */
	public void set_call_service_name(String s) {
		this.prefsEditor.putString("call_service_name", s).commit();
	}
	
	public String get_call_service_name() {
		return this.appSharedPrefs.getString("call_service_name", "");
	}
	
	public void set_service_feedback_name(String s) {
		this.prefsEditor.putString("service_feedback_name", s).commit();
	}
	
	public String get_service_feedback_name() {
		return this.appSharedPrefs.getString("service_feedback_name", "");
	}
	
	public void set_loan_calculator_name(String s) {
		this.prefsEditor.putString("loan_calculator_name", s).commit();
	}
	
	public String get_loan_calculator_name() {
		return this.appSharedPrefs.getString("loan_calculator_name", "");
	}
	
	public void set_facebook_link_name(String s) {
		this.prefsEditor.putString("facebook_link_name", s).commit();
	}
	
	public String get_facebook_link_name() {
		return this.appSharedPrefs.getString("facebook_link_name", "");
	}
	
	public void set_visit_website_name(String s) {
		this.prefsEditor.putString("visit_website_name", s).commit();
	}
	
	public String get_visit_website_name() {
		return this.appSharedPrefs.getString("visit_website_name", "");
	}
	
	public void set_privacy_policy_name(String s) {
		this.prefsEditor.putString("privacy_policy_name", s).commit();
	}
	
	public String get_privacy_policy_name() {
		return this.appSharedPrefs.getString("privacy_policy_name", "");
	}
	
	public void set_search_inventory_name(String s) {
		this.prefsEditor.putString("search_inventory_name", s).commit();
	}
	
	public String get_search_inventory_name() {
		return this.appSharedPrefs.getString("search_inventory_name", "");
	}
	
	public void set_schedule_service_name(String s) {
		this.prefsEditor.putString("schedule_service_name", s).commit();
	}
	
	public String get_schedule_service_name() {
		return this.appSharedPrefs.getString("schedule_service_name", "");
	}
	
	public void set_specials_name(String s) {
		this.prefsEditor.putString("specials_name", s).commit();
	}
	
	public String get_specials_name() {
		return this.appSharedPrefs.getString("specials_name", "");
	}
	
	public void set_maps_directions_name(String s) {
		this.prefsEditor.putString("maps_directions_name", s).commit();
	}
	
	public String get_maps_directions_name() {
		return this.appSharedPrefs.getString("maps_directions_name", "");
	}
	
	public void set_schedule_appointment_name(String s) {
		this.prefsEditor.putString("schedule_appointment_name", s).commit();
	}
	
	public String get_schedule_appointment_name() {
		return this.appSharedPrefs.getString("schedule_appointment_name", "");
	}
	
	/**
	 * Last name/URL pair. Its show_text_us flag above completes the set for this link.
	 */
	public void set_text_us_name(String s) {
		this.prefsEditor.putString("text_us_name", s).commit();
	}
	
	public String get_text_us_name() {
		return this.appSharedPrefs.getString("text_us_name", "");
	}
	

	
}
