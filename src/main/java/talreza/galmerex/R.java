package talreza.galmerex;

public final class R {
    public static final class array {
        public static final int nav_drawer_icons=0x7f090001;
        public static final int nav_drawer_items=0x7f090000;
    }
    public static final class attr {
        /**  Ads attributes 
         */
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        /**  Map attributes 
         */
        public static final int mapType=0x7f010002;
        /**  Attrs for initial camera position 
         */
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        /**  Attrs for specifying UI settings for the map 
         */
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f040010;
        public static final int common_signin_btn_text_light=0x7f040011;
        public static final int counter_text_bg=0x7f04000e;
        public static final int counter_text_color=0x7f04000f;
        public static final int list_background=0x7f04000b;
        public static final int list_background_pressed=0x7f04000c;
        public static final int list_divider=0x7f04000d;
        public static final int list_item_title=0x7f04000a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int addtocontacts=0x7f020000;
        public static final int btnoff=0x7f020001;
        public static final int btnon=0x7f020002;
        public static final int callservice=0x7f020003;
        public static final int car=0x7f020004;
        public static final int car_background_2=0x7f020005;
        public static final int common_signin_btn_icon_dark=0x7f020006;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020007;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020008;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020009;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000a;
        public static final int common_signin_btn_icon_focus_dark=0x7f02000b;
        public static final int common_signin_btn_icon_focus_light=0x7f02000c;
        public static final int common_signin_btn_icon_light=0x7f02000d;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000e;
        public static final int common_signin_btn_icon_normal_light=0x7f02000f;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020010;
        public static final int common_signin_btn_icon_pressed_light=0x7f020011;
        public static final int common_signin_btn_text_dark=0x7f020012;
        public static final int common_signin_btn_text_disabled_dark=0x7f020013;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020014;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020015;
        public static final int common_signin_btn_text_disabled_light=0x7f020016;
        public static final int common_signin_btn_text_focus_dark=0x7f020017;
        public static final int common_signin_btn_text_focus_light=0x7f020018;
        public static final int common_signin_btn_text_light=0x7f020019;
        public static final int common_signin_btn_text_normal_dark=0x7f02001a;
        public static final int common_signin_btn_text_normal_light=0x7f02001b;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001c;
        public static final int common_signin_btn_text_pressed_light=0x7f02001d;
        public static final int contact=0x7f02001e;
        public static final int counter_bg=0x7f02001f;
        public static final int cross=0x7f020020;
        public static final int delete=0x7f020021;
        public static final int directions=0x7f020022;
        public static final int dropdown=0x7f020023;
        public static final int facebooklink=0x7f020024;
        public static final int fail=0x7f020025;
        public static final int findgasstation=0x7f020026;
        public static final int flashlight=0x7f020027;
        public static final int flashlight72=0x7f020028;
        public static final int home=0x7f020029;
        public static final int ic_drawer=0x7f02002a;
        public static final int ic_launcher=0x7f02002b;
        public static final int ic_plusone_medium_off_client=0x7f02002c;
        public static final int ic_plusone_small_off_client=0x7f02002d;
        public static final int ic_plusone_standard_off_client=0x7f02002e;
        public static final int ic_plusone_tall_off_client=0x7f02002f;
        public static final int list_item_bg_normal=0x7f020030;
        public static final int list_item_bg_pressed=0x7f020031;
        public static final int list_selector=0x7f020032;
        public static final int loancalculator=0x7f020033;
        public static final int mapsdirections=0x7f020034;
        public static final int message=0x7f020035;
        public static final int messagecenter=0x7f020036;
        public static final int meterminder=0x7f020037;
        public static final int minus=0x7f020038;
        public static final int myinformation=0x7f020039;
        public static final int nointernet=0x7f02003a;
        public static final int plus=0x7f02003b;
        public static final int privacypolicy=0x7f02003c;
        public static final int question=0x7f02003d;
        public static final int refresh72=0x7f02003e;
        public static final int reload=0x7f02003f;
        public static final int reset_meter=0x7f020040;
        public static final int restore=0x7f020041;
        public static final int saveslistings=0x7f020042;
        public static final int schedule=0x7f020043;
        public static final int scheduleappointment=0x7f020044;
        public static final int search=0x7f020045;
        public static final int servicefeedback=0x7f020046;
        public static final int servicespecials=0x7f020047;
        public static final int set_reminder=0x7f020048;
        public static final int set_time=0x7f020049;
        public static final int special=0x7f02004a;
        public static final int staroff=0x7f02004b;
        public static final int staroff2=0x7f02004c;
        public static final int staron=0x7f02004d;
        public static final int staron2=0x7f02004e;
        public static final int start_meter=0x7f02004f;
        public static final int success=0x7f020050;
        public static final int textus=0x7f020051;
        public static final int timer=0x7f020052;
        public static final int timer_bg=0x7f020053;
        public static final int visitourwebsite=0x7f020054;
        public static final int worth=0x7f020055;
    }
    public static final class id {
        public static final int LL=0x7f050035;
        public static final int action_settings=0x7f050068;
        public static final int archivemessageitem=0x7f050069;
        public static final int btncancel=0x7f05005f;
        public static final int btnpane=0x7f050029;
        public static final int btnset=0x7f05005e;
        public static final int cancel_dial=0x7f05003e;
        public static final int caryearpane=0x7f050023;
        public static final int clearbtn=0x7f05002b;
        public static final int cleartimerbtn=0x7f05000d;
        public static final int contact_by_email=0x7f05003d;
        public static final int contact_sales=0x7f05003b;
        public static final int contact_service=0x7f05003c;
        public static final int contact_us_name=0x7f05004c;
        public static final int counter=0x7f050040;
        public static final int date=0x7f050031;
        public static final int datetext=0x7f050063;
        public static final int description=0x7f05002f;
        public static final int drawer_layout=0x7f050007;
        public static final int dumm=0x7f050010;
        public static final int emaillbl=0x7f05001b;
        public static final int emailpane=0x7f05001a;
        public static final int emailtxt=0x7f05001c;
        public static final int findCar=0x7f050037;
        public static final int flash_light_name=0x7f05005b;
        public static final int fnamelbl=0x7f050012;
        public static final int fnamepane=0x7f050011;
        public static final int fnametxt=0x7f050013;
        public static final int fragment1=0x7f050034;
        public static final int frame1=0x7f050064;
        public static final int frame_container=0x7f050008;
        public static final int hybrid=0x7f050004;
        public static final int icon=0x7f05003f;
        public static final int image00=0x7f050042;
        public static final int image01=0x7f050045;
        public static final int image02=0x7f050048;
        public static final int image10=0x7f05004b;
        public static final int image11=0x7f05004e;
        public static final int image12=0x7f050051;
        public static final int image20=0x7f050054;
        public static final int image21=0x7f050057;
        public static final int image22=0x7f05005a;
        public static final int imageView1=0x7f050005;
        public static final int imageView2=0x7f05002e;
        public static final int imageViewrefresh=0x7f050067;
        public static final int imageViewwifi=0x7f050066;
        public static final int item=0x7f050061;
        public static final int titlel=0x7f050060;
        public static final int layout00=0x7f050041;
        public static final int layout01=0x7f050044;
        public static final int layout02=0x7f050047;
        public static final int layout10=0x7f05004a;
        public static final int layout11=0x7f05004d;
        public static final int layout12=0x7f050050;
        public static final int layout20=0x7f050053;
        public static final int layout21=0x7f050056;
        public static final int layout22=0x7f050059;
        public static final int link=0x7f050030;
        public static final int list=0x7f050032;
        public static final int list_slidermenu=0x7f050009;
        public static final int lnamelbl=0x7f050015;
        public static final int lnamepane=0x7f050014;
        public static final int lnametxt=0x7f050016;
        public static final int makelbl=0x7f05001e;
        public static final int makepane=0x7f05001d;
        public static final int maketxt=0x7f05001f;
        public static final int maps_directions_name=0x7f05004f;
        public static final int metertimebtn=0x7f05000b;
        public static final int metertimepick=0x7f05005d;
        public static final int modellbl=0x7f050021;
        public static final int modelpane=0x7f050020;
        public static final int modeltxt=0x7f050022;
        public static final int my_car_name=0x7f050058;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int phoneNumber=0x7f050039;
        public static final int phonelbl=0x7f050018;
        public static final int phonepane=0x7f050017;
        public static final int phonetxt=0x7f050019;
        public static final int progressBar1=0x7f050065;
        public static final int remindtimebtn=0x7f05000c;
        public static final int roadside_assistance_name=0x7f050055;
        public static final int satellite=0x7f050002;
        public static final int savebtn=0x7f05002a;
        public static final int schedule_appointment_name=0x7f050052;
        public static final int schedule_service_name=0x7f050046;
        public static final int scroll=0x7f05000f;
        public static final int search_inventory_name=0x7f050043;
        public static final int setLocation=0x7f050036;
        public static final int specials_name=0x7f050049;
        public static final int starimg=0x7f050062;
        public static final int starttimerbtn=0x7f05000e;
        public static final int submitbtn=0x7f05003a;
        public static final int terrain=0x7f050003;
        public static final int textView1=0x7f050038;
        public static final int textv=0x7f050033;
        public static final int timetext=0x7f05000a;
        public static final int title=0x7f05002d;
        public static final int titletext=0x7f05005c;
        public static final int toplayout=0x7f05002c;
        public static final int vinlbl=0x7f050027;
        public static final int vinpane=0x7f050026;
        public static final int vintxt=0x7f050028;
        public static final int webview=0x7f050006;
        public static final int yearlbl=0x7f050024;
        public static final int yeartxt=0x7f050025;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int activity_flash=0x7f030000;
        public static final int activity_home_child=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_meter_minder=0x7f030003;
        public static final int activity_my_information=0x7f030004;
        public static final int activity_push_message=0x7f030005;
        public static final int activity_push_messages=0x7f030006;
        public static final int activity_rate_us=0x7f030007;
        public static final int activity_review_us=0x7f030008;
        public static final int activity_saved_listings=0x7f030009;
        public static final int activity_splash=0x7f03000a;
        public static final int activity_temp_test=0x7f03000b;
        public static final int activity_where_is_my_car=0x7f03000c;
        public static final int askforphone=0x7f03000d;
        public static final int callservice=0x7f03000e;
        public static final int contact_us_select=0x7f03000f;
        public static final int drawer_list_item=0x7f030010;
        public static final int facebooklink=0x7f030011;
        public static final int findgasstation=0x7f030012;
        public static final int home=0x7f030013;
        public static final int loancalculator=0x7f030014;
        public static final int messagecenter=0x7f030015;
        public static final int metertimerdialog=0x7f030016;
        public static final int notification_list=0x7f030017;
        public static final int privacypolicy=0x7f030018;
        public static final int remindertimer=0x7f030019;
        public static final int saved_listing_list=0x7f03001a;
        public static final int saveslistings=0x7f03001b;
        public static final int servicefeedback=0x7f03001c;
        public static final int splash=0x7f03001d;
    }
    public static final class menu {
        public static final int flash=0x7f0b0000;
        public static final int home_child=0x7f0b0001;
        public static final int main=0x7f0b0002;
        public static final int messagedetailsmenu=0x7f0b0003;
        public static final int meter_minder=0x7f0b0004;
        public static final int my_information=0x7f0b0005;
        public static final int push_message=0x7f0b0006;
        public static final int push_messages=0x7f0b0007;
        public static final int rate_us=0x7f0b0008;
        public static final int review_us=0x7f0b0009;
        public static final int saved_listings=0x7f0b000a;
        public static final int splash=0x7f0b000b;
        public static final int temp_test=0x7f0b000c;
        public static final int where_is_my_car=0x7f0b000d;
    }
    public static final class string {
        public static final int action_settings=0x7f06001b;
        public static final int already_registered=0x7f060026;
        public static final int app_name=0x7f06001a;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int desc_list_item_icon=0x7f06001f;
        public static final int drawer_close=0x7f06001e;
        public static final int drawer_open=0x7f06001d;
        public static final int error_config=0x7f060025;
        public static final int gcm_deleted=0x7f06002c;
        public static final int gcm_error=0x7f06002a;
        public static final int gcm_message=0x7f060029;
        public static final int gcm_recoverable_error=0x7f06002b;
        public static final int gcm_registered=0x7f060027;
        public static final int gcm_unregistered=0x7f060028;
        public static final int hello_world=0x7f06001c;
        public static final int menu_settings=0x7f060023;
        public static final int nointernetmessage=0x7f060021;
        public static final int options_clear=0x7f060034;
        public static final int options_exit=0x7f060035;
        public static final int options_register=0x7f060032;
        public static final int options_unregister=0x7f060033;
        public static final int server_register_error=0x7f060030;
        public static final int server_registered=0x7f06002e;
        public static final int server_registering=0x7f06002d;
        public static final int server_unregister_error=0x7f060031;
        public static final int server_unregistered=0x7f06002f;
        public static final int title_activity_flash=0x7f060037;
        public static final int title_activity_home_child=0x7f060022;
        public static final int title_activity_main=0x7f060024;
        public static final int title_activity_meter_minder=0x7f060039;
        public static final int title_activity_my_information=0x7f06003a;
        public static final int title_activity_push_message=0x7f060038;
        public static final int title_activity_push_messages=0x7f060036;
        public static final int title_activity_rate_us=0x7f06003e;
        public static final int title_activity_review_us=0x7f06003f;
        public static final int title_activity_saved_listings=0x7f06003c;
        public static final int title_activity_splash=0x7f060020;
        public static final int title_activity_temp_test=0x7f06003d;
        public static final int title_activity_where_is_my_car=0x7f06003b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f0a0001;
    }
    public static final class styleable {
        /**  Attributes that can be used with a Ads.
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adUnitId = 1;
        /**  Attributes that can be used with a MapFragment.
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link talreza.galmerex.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
