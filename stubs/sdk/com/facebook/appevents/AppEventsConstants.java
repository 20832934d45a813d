package com.facebook.appevents;

/** Stand-in for the Facebook SDK's event names, with the real value. */
public class AppEventsConstants {
	public static final String EVENT_NAME_ACHIEVED_LEVEL = "fb_mobile_level_achieved";
}
