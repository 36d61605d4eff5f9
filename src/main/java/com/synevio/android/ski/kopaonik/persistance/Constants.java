/*
 * Gathers app-wide constants: the preference file name and keys, permission request codes, resort
 * tags and indices, remote page and feed addresses, drawer item numbers, and keys for intents,
 * serialization, help, language and notifications. Nothing here is computed. Other code matches
 * against these literal values or looks data up by them, so editing one changes which stored data
 * or incoming data it matches.
 */
package com.synevio.android.ski.kopaonik.persistance;

public class Constants {

	// name of the shared preferences
	public static final String PREFS_NAME = "shared_preferences";
	// shared preferences default string
	public static final String DEF_STRING_PREF = "dsp";
	/**
	 * Two location permission request codes, 55 and 56, kept distinct so that a permission result
	 * can be told apart by its code.
	 */
	public static final int LOCATION_PERMISSION = 55;
	public static final int LOCATION_PERMISSION_MIN_TIME = 56;
	
	// the tag for the first title
	public static final String XML_TAG_KOPAONIK		  = "Kopaonik";
	/**
	 * Further resort tag values beside the one above. Each is a literal string, so any change in
	 * spelling, case or spacing makes it a different tag.
	 */
	public static final String XML_TAG_STARA_PLANINA  = "Stara planina";
	public static final String XML_TAG_TORNIK		  = "Tornik";
	
	// emergency phone numbers
	public static final String EMERGENCY_NUMBER_KOPAONIK 		= "+38100000001";
	public static final String EMERGENCY_NUMBER_TORNIK	 		= "+38100000002";
	public static final String EMERGENCY_NUMBER_STARA_PLANINA 	= "+38100000003";

	// the values for preferences
	public static final String MY_RIDE_TOKEN_EXPIRES 	= " token_expires";
	public static final String MY_RIDE_OVERALL_DISTANCE = "mrod";
	public static final String MY_RIDE_AVERAGE_VELOCITY = "mrav";
	public static final String MY_RIDE_MAX_VELOCITY		= "mrmv";
	public static final String MY_RIDE_ACCESS_TOKEN		= "access_token";
	
	// the values on the first tag
	public static final int RESORT_KOPAONIK 	   = 0;
	public static final int RESORT_TORNIK 		   = 1;	
	public static final int RESORT_STARA_PLANINA   = 2;
	
	// resources urls
	public static final String KEY_WEB_VIEW_URL = "web_link";
	public static final String KEY_PRICELIST_URL = "web_link_cenovnika";
	public static final String KEY_CAMERA_TITLE = "camera_title";
	public static final String KEY_CAMERA_IMAGE_URL = "camera_image_url";
	public static final String KEY_NEWS = "news";
	public static final String KEY_TOP_EVENTS = "top_events";
	public static final String KEY_NEWS_OR_TOP_EVENTS = "news_or_top_events";
	public static final String SNOW_DEPTH = "snow_depth";
	/**
	 * Fixed remote addresses for the newsletter, price list, weather, news, top events, cameras,
	 * snow and shop. KEY_WEB_SHOP_URL holds an address even though it has the KEY_ prefix.
	 */
	public static final String URL_NEWSLETTER = "http://www.ski-resorts.example/user/register";
	public static final String URL_PRICELIST = "http://www.ski-resorts.example/sr/ski-pass-informacije-kopaonik-stara-planina-zlatibor-brezovica";
	public static final String URL_WEATHER_ONE_DAY = "http://ski-resorts.example/xml/synop.xml";
	public static final String URL_WEATHER_SEVEN_DAYS_KOP = "http://www.ski-resorts.example/xml/prognoza-kop.xml";
	public static final String URL_WEATHER_SEVEN_DAYS_ZLATIBOR = "http://www.ski-resorts.example/xml/prognoza-zla.xml";	
	public static final String URL_WEATHER_SEVEN_DAYS_SPLANINA = "http://www.ski-resorts.example/xml/prognoza-babin.xml";
	public static final String URL_RSS_NEWS = "http://www.ski-resorts.example/rss-vesti";
	public static final String URL_RSS_TOP_EVENTS = "http://www.ski-resorts.example/sr/rss-top";
	public static final String URL_WEB_CAMS = "http://www.ski-resorts.example/xml/kamere.xml";
	public static final String URL_SNOW = "http://www.ski-resorts.example/sr/vsneg";
	public static final String KEY_WEB_SHOP_URL = "http://shop.ski-resorts.example";
	
	// the drawer
	public static final int DRAWER_ITEM_SKI_INFRASTRUCTURE = 0;
	public static final int DRAWER_ITEM_WEB_CAMERAS		  = 1;
	public static final int DRAWER_ITEM_WEATHER			  = 2;
	public static final int DRAWER_ITEM_MAP				  = 3;
	public static final int DRAWER_ITEM_PRICELIST  		  = 4;
	public static final int DRAWER_ITEM_SALE	  		  = 5;
	public static final int DRAWER_ITEM_SCHOOLS	  		  = 6;
	public static final int DRAWER_ITEM_NEWS	  		  = 7;
	public static final int DRAWER_ITEM_MY_SKI	  		  = 8;
	public static final int DRAWER_ITEM_INFO_LIST		  = 9;
	public static final int DRAWER_ITEM_CATERING		  = 10;
	public static final int DRAWER_ITEM_TOP_EVENTS		  = 11;
	public static final int DRAWER_ITEM_VIDEO_SECTION 	  = 12;
	public static final int DRAWER_ITEM_NEWSLETTER		  = 13;
	public static final int DRAWER_ITEM_HOME			  = 14;
	
	// intent extras
	public static final String EXTRA_LOGO_COUNTER = "LOGO_COUNTER";
	
	// serialization key
	public static final String SERIALIZATION_KEY_ROUTES 			  = "routes";
	public static final String SERIALIZATION_KEY_INSTALLATIONS 		  = "installations";
	/**
	 * This holds the same string as KEY_NEWS, so the two keys collide if both are used in one
	 * bundle or map.
	 */
	public static final String SERIALIZATION_KEY_NEWS				  = "news";
	
	// the show-case help dialog key
	public static final String KEY_HELP_SHOW_AGAIN = "show_again";
	
	// the language related keys
	public static final String LANGUAGE_SERBIAN = "rs";
	/**
	 * LANGUAGE_SERBIAN and LANGUAGE_ENGLISH are code values, while LANGUAGE_CURRENT is a key name
	 * under which a chosen code can be stored.
	 */
	public static final String LANGUAGE_ENGLISH = "en";	
	public static final String LANGUAGE_CURRENT = "language_current";
	
	// notification keys	
	public static final String KEY_NOTIFICATIONS_ECHO_PERIOD = "key_notifications_echo_period";
	public static final String KEY_NOTIFICATIONS_REG_ID       = "key_notifications_reg_id";
	public static final String KEY_NOTIFICATIONS_CONTENT      = "key_notifications_content";
	
	/**
	 * A boxed Long equal to 1500, which can be passed as it stands to
	 * insertLongPreference(Context, String, Long).
	 */
	public static final Long NOTIFICATIONS_ECHO_PERIOD = 1500L;
	
	public static final String NEWS_IMAGE_KEY 		 = "news_image";
	public static final String NEWS_DESCRIPTION_KEY  = "news_description";
	
	public static final String SELECTED_RESORT = "selected_resort";
	
}
