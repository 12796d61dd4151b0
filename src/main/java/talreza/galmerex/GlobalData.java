/*
 * Holds app-wide constants and mutable static state shared by every screen for the life of the
 * process. The constants give the application identity, the server endpoint used for requests, and
 * the GCM sender id read by the push service. Two parallel sets hold per-screen artwork: private
 * Bitmap fields reached only through static getter and setter pairs, and public URL strings
 * assigned directly. Nothing here loads or refreshes values, so every bitmap reads as null and
 * every URL as "" until some caller sets it.
 */
package talreza.galmerex;

import android.graphics.Bitmap;

public class GlobalData 
{
	public static final String APPLICATION_NAME = "Sample Motors";
	public static final String APPLICATION_ID = "81";
	
	public static final String SERVER_DOMAIN = "http://dealerapp.example/";
	/**
	 * Base address for requests; MyInformation appends its query string to this value.
	 */
	public static final String SERVER_URL = "http://dealerapp.example/chat/gcm_server.php";
	/**
	 * Passed to the GCM base service by GCMIntentService's constructor.
	 */
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String DISPLAY_MESSAGE_ACTION = "talreza.galmerex.DISPLAY_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
	
	/**
	 * Each bitmap starts null and is held as a strong static reference, so a stored image stays in
	 * memory until replaced by its setter.
	 */
	private static Bitmap mainImage=null,search_inventory=null,schedule_service=null,specials=null,contact_us=null,maps_directions=null,
						schedule_appointment=null,roadside_assistance=null,my_car=null,flashlight=null,home=null,
						my_account=null,text_us=null,call_service=null,service_feedback=null,saved_listing=null,
						add_to_contacts=null,gas_station=null,loan_calculator=null,meter_minder=null,facebook=null,
						visit_website=null,message_center=null,privacy_policy=null;
	
	/**
	 * Public and non-final, so any class may overwrite these directly; each starts as "" so
	 * readers never see null unless a caller assigns it.
	 */
	public static String mainImageURL="",search_inventoryURL="",schedule_serviceURL="",specialsURL="",contact_usURL="",
				maps_directionsURL="",schedule_appointmentURL="",roadside_assistanceURL="",my_carURL="",
				flashlightURL="",homeURL="",my_accountURL="",text_usURL="",call_serviceURL="",
				service_feedbackURL="",saved_listingURL="",add_to_contactsURL="",gas_stationURL="",loan_calculatorURL="",
				meter_minderURL="",facebookURL="",visit_websiteURL="",message_centerURL="",privacy_policyURL="",
				backgroundImageURL="";
	
	/**
	 * Returns null until setMainImage has been called.
	 */
	public static Bitmap getMainImage() {
		return mainImage;
	}
	/**
	 * Stores the reference as given, not a copy; a later set simply replaces it.
	 */
	public static void setMainImage(Bitmap mainImage) {
		GlobalData.mainImage = mainImage;
	}
	public static Bitmap getSearch_inventory() {
		return search_inventory;
	}
	public static void setSearch_inventory(Bitmap search_inventory) {
		GlobalData.search_inventory = search_inventory;
	}
	public static Bitmap getSchedule_service() {
		return schedule_service;
	}
	public static void setSchedule_service(Bitmap schedule_service) {
		GlobalData.schedule_service = schedule_service;
	}
	public static Bitmap getSpecials() {
		return specials;
	}
	public static void setSpecials(Bitmap specials) {
		GlobalData.specials = specials;
	}
	public static Bitmap getContact_us() {
		return contact_us;
	}
	public static void setContact_us(Bitmap contact_us) {
		GlobalData.contact_us = contact_us;
	}
	public static Bitmap getMaps_directions() {
		return maps_directions;
	}
	public static void setMaps_directions(Bitmap maps_directions) {
		GlobalData.maps_directions = maps_directions;
	}
	public static Bitmap getSchedule_appointment() {
		return schedule_appointment;
	}
	public static void setSchedule_appointment(Bitmap schedule_appointment) {
		GlobalData.schedule_appointment = schedule_appointment;
	}
	/**
	 * The getter and setter pairs below follow the same pattern as those above: read returns the
	 * current reference or null, write overwrites it.
	 */
	public static Bitmap getMy_car() {
		return my_car;
	}
	public static void setMy_car(Bitmap my_car) {
		GlobalData.my_car = my_car;
	}
	public static Bitmap getRoadside_assistance() {
		return roadside_assistance;
	}
	public static void setRoadside_assistance(Bitmap roadside_assistance) {
		GlobalData.roadside_assistance = roadside_assistance;
	}
	public static Bitmap getFlashlight() {
		return flashlight;
	}
	public static void setFlashlight(Bitmap flashlight) {
		GlobalData.flashlight = flashlight;
	}
	public static Bitmap getHome() {
		return home;
	}
	public static void setHome(Bitmap home) {
		GlobalData.home = home;
	}
	public static Bitmap getMy_account() {
		return my_account;
	}
	public static void setMy_account(Bitmap my_account) {
		GlobalData.my_account = my_account;
	}
	public static Bitmap getText_us() {
		return text_us;
	}
	public static void setText_us(Bitmap text_us) {
		GlobalData.text_us = text_us;
	}
	public static Bitmap getCall_service() {
		return call_service;
	}
	public static void setCall_service(Bitmap call_service) {
		GlobalData.call_service = call_service;
	}
	public static Bitmap getService_feedback() {
		return service_feedback;
	}
	public static void setService_feedback(Bitmap service_feedback) {
		GlobalData.service_feedback = service_feedback;
	}
	public static Bitmap getSaved_listing() {
		return saved_listing;
	}
	public static void setSaved_listing(Bitmap saved_listing) {
		GlobalData.saved_listing = saved_listing;
	}
	public static Bitmap getAdd_to_contacts() {
		return add_to_contacts;
	}
	public static void setAdd_to_contacts(Bitmap add_to_contacts) {
		GlobalData.add_to_contacts = add_to_contacts;
	}
	public static Bitmap getGas_station() {
		return gas_station;
	}
	public static void setGas_station(Bitmap gas_station) {
		GlobalData.gas_station = gas_station;
	}
	public static Bitmap getLoan_calculator() {
		return loan_calculator;
	}
	public static void setLoan_calculator(Bitmap loan_calculator) {
		GlobalData.loan_calculator = loan_calculator;
	}
	/**
	 * Like every other getter here, returns whatever was last stored, with no fallback image.
	 */
	public static Bitmap getMeter_minder() {
		return meter_minder;
	}
	public static void setMeter_minder(Bitmap meter_minder) {
		GlobalData.meter_minder = meter_minder;
	}
	public static Bitmap getFacebook() {
		return facebook;
	}
	public static void setFacebook(Bitmap facebook) {
		GlobalData.facebook = facebook;
	}
	public static Bitmap getVisit_website() {
		return visit_website;
	}
	public static void setVisit_website(Bitmap visit_website) {
		GlobalData.visit_website = visit_website;
	}
	public static Bitmap getMessage_center() {
		return message_center;
	}
	public static void setMessage_center(Bitmap message_center) {
		GlobalData.message_center = message_center;
	}
	public static Bitmap getPrivacy_policy() {
		return privacy_policy;
	}
	/**
	 * Passing null clears the stored image.
	 */
	public static void setPrivacy_policy(Bitmap privacy_policy) {
		GlobalData.privacy_policy = privacy_policy;
	}
	
}
