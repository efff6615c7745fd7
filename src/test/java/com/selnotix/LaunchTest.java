/*
 * Starts the splash screen and follows the intent it hands on to the agreement screen. After the
 * agreement is accepted, the test checks the stored flag, the main activity started next and its
 * two tabs. It then launches again and expects the splash to go straight to the main activity. The
 * launch helper polls because the splash starts its next screen only after a wait.
 */
package com.selnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnodor.SelnotixHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Starts the launcher activity and returns the intent it hands on after its wait. */
	static Intent launch() throws InterruptedException {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = null;
		// Polls every 50 ms for at most 100 tries, about five seconds; if nothing has started by
		// then it returns null, and the caller's getComponent call fails.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void firstRunShowsAgreementThenMainTabsAndLaterRunsSkipIt() throws Exception {
		Intent first = launch();
		assertEquals(Agreement.class.getName(), first.getComponent().getClassName());

		Agreement agreement = Robolectric.buildActivity(Agreement.class, first).setup().get();
		assertEquals("file:///android_asset/useragreement.html",
				shadowOf((android.webkit.WebView) agreement.findViewById(R.id.userAgreementWebView)).getLastLoadedUrl());
		agreement.findViewById(R.id.agreeButton).performClick();
		// The agree tap must store this flag in the shared preferences; the second launch at the
		// end relies on it to skip the agreement.
		assertTrue(agreement.getSharedPreferences(SelnotixHelper.PREFERENCES_NAME, Context.MODE_PRIVATE)
				.getBoolean(SelnotixHelper.USER_AGREEMENT_KEY, false));
		Intent main = shadowOf(agreement).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(agreement.isFinishing());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// Runs posted work so the tab layout holds its tabs before they are counted.
		ShadowLooper.idleMainLooper();
		TabLayout tabs = activity.findViewById(R.id.tabanim_tabs);
		assertEquals(2, tabs.getTabCount());
		assertEquals("SELNOTIX", tabs.getTabAt(0).getText().toString());
		assertEquals("MORE", tabs.getTabAt(1).getText().toString());
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.tabanim_viewpager)).getCurrentItem());

		Intent second = launch();
		assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
	}
}
