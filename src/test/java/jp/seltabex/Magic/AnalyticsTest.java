/*
 * Checks which analytics services receive game starts, clears and sessions, by reading the lines
 * each SDK stub logs under its own service tag.
 */
package jp.seltabex.Magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class AnalyticsTest extends MagicTest {
	@Test
	public void startTrackingGoesToFirebaseAndAdbrixOnly() throws Exception {
		start(true);
		AnalyticsActivity.sendStartTracking(3);
		assertLogged("FirebaseAnalytics", "logEvent game_start Bundle[{level=stage_3}]");
		assertLogged("IgawAdbrix", "retention game_start stage_3");
		// No Facebook event may be logged at a start; newLogger lines share the tag, so only lines
		// starting with logEvent count.
		assertTrue(logs("AppEventsLogger").stream().noneMatch(l -> l.startsWith("logEvent")));
	}

	@Test
	public void clearTrackingGoesToFirebaseFacebookAndAdbrix() throws Exception {
		start(true);
		AnalyticsActivity.sendClearTracking(4);
		assertLogged("FirebaseAnalytics", "logEvent game_clear Bundle[{level=stage_4}]");
		assertLogged("AppEventsLogger", "logEvent fb_mobile_level_achieved Bundle[{level=stage_4}]");
		assertLogged("IgawAdbrix", "retention game_clear stage_4");
	}

	@Test
	public void sessionIsTrackedAndFirstTimeSentOnce() throws Exception {
		start(true);
		// Recreating makes a second Magic, yet the first-time event is still expected once, while
		// session tracking logs startSession with the resumed activity's simple name.
		controller.recreate();
		assertLogged("IgawCommon", "autoSessionTracking " + RepApplication.class.getName());
		assertLogged("IgawCommon", "startSession Magic");
		assertEquals(1, Collections.frequency(logs("IgawAdbrix"), "firstTimeExperience launch_app"));
	}
}
