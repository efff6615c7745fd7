/*
 * Walks the app's first start as a new user sees it, under Robolectric. The splash activity is
 * launched, then each activity started after it is built from its recorded intent and shown. Each
 * screen is printed by walking its visible views: tab labels, buttons, non-empty text, and the
 * text of local asset pages. The run ends when nothing is started within the polling wait, so the
 * last screen printed is one that starts nothing on its own.
 */
package com.selnotix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Scanner;

/**
 * Does the host's part of a start: launches the launcher activity under Robolectric, starts each
 * activity it hands on, taps Agree as a new user would, and prints what each screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		// setup() takes the splash activity through create, start and resume, so any delayed start
		// it posts is already queued when polling begins.
		Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
		print(activity);
		while (activity != null) {
			// A null here means the previous screen started nothing within the wait, which ends
			// the test normally rather than failing it.
			Intent next = nextStarted();
			if (next == null) {
				return;
			}
			// The class named in the intent's component is built with that same intent, so its
			// extras reach the new activity; asSubclass throws if the name is not an Activity.
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			// Running the main looper's pending work first means views filled in by posted tasks
			// are printed with their content.
			ShadowLooper.idleMainLooper();
			print(activity);
			// Tapping Agree should start the next activity, which the following loop turn picks up
			// through nextStarted.
			if (activity instanceof Agreement) {
				System.out.println("(tap Agree)");
				activity.findViewById(R.id.agreeButton).performClick();
			}
		}
	}

	/** Waits out the splash screen's delay for the activity it starts. */
	static Intent nextStarted() throws InterruptedException {
		// At most 100 polls, 50 ms apart (about five seconds), then null; the application shadow
		// records every activity started from any context.
		for (int i = 0; i < 100; i++) {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Prints a header with the activity's class name, then walks the whole window from the decor
	 * view down.
	 */
	static void print(Activity activity) throws Exception {
		System.out.println("=== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), activity);
	}

	static void print(View view, Activity activity) throws Exception {
		// A WebView is not laid out here, so only its visibility counts.
		if (view instanceof WebView ? view.getVisibility() != View.VISIBLE : !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Tabs are read from the TabLayout's model and its children are not walked, so each label
		// prints once as a tab.
		if (view instanceof TabLayout) {
			TabLayout tabs = (TabLayout) view;
			for (int i = 0; i < tabs.getTabCount(); i++) {
				System.out.println("[tab] " + tabs.getTabAt(i).getText());
			}
			return;
		}
		if (view instanceof WebView) {
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			System.out.println("[page] " + url);
			// substring(22) drops the 22-character asset prefix to get the asset path; the \A
			// delimiter makes Scanner return the whole stream as one token.
			if (url != null && url.startsWith("file:///android_asset/")) {
				String html = new Scanner(activity.getAssets().open(url.substring(22))).useDelimiter("\\A").next();
				// The title element and then every tag are removed, runs of blank lines become one
				// newline, and the ends are trimmed.
				System.out.println(html.replaceAll("(?s)<title>.*?</title>|<[^>]+>", "").replaceAll("\\n\\s*\\n+", "\n").trim());
			}
		} else if (view instanceof Button) {
			System.out.println("[button] " + ((Button) view).getText());
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		// Children are visited in child-index order, so the printout follows layout order, depth
		// first.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), activity);
			}
		}
	}
}
