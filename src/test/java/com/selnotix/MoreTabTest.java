/*
 * Covers the About sheet on the projects tab and the MORE tab's option list. Each option opens a
 * page, whose title is read by reflection and whose loaded address comes from the WebView shadow;
 * this is checked on a phone layout and on a tablet layout. One test points firebase.storage.dir
 * at a temporary folder. A remote copy of a page is then fetched into the files dir and loaded in
 * place of the asset, and it is fetched again only when its modified time changes. The last test
 * follows the support mail intent, reads the attached debug text and checks that both copies of
 * the file are gone once the result comes back.
 */
package com.selnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.melnodor.DocumentWriter;
import com.melnodor.SelnotixHelper;
import com.melnodor.SouthwireFragment;
import com.quarevex.PolicyFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Scanner;

/** The projects tab's About sheet, the MORE tab's pages and its support message. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	@Rule
	public TemporaryFolder bucket = new TemporaryFolder();

	/**
	 * Title and expected address for options 0 to 4, in list order; option 5, the support mail, is
	 * tested on its own.
	 */
	static final String[][] PAGES = {
			{ "About", "file:///android_asset/about.html" },
			{ "Privacy Policy", "file:///android_asset/privacypolicy.html" },
			{ "License", "file:///android_asset/sim_license.html" },
			{ "Contact Us", "https://www.vendor.example/contact-us" },
			{ "Learn More About Example Corp", "https://www.vendor.example/learn-more" } };

	/**
	 * Clears the process-wide property after each test, so later tests load pages from the assets
	 * again.
	 */
	@After
	public void noBucket() {
		System.clearProperty("firebase.storage.dir");
	}

	static MainActivity moreTab() {
		MainActivity activity = Driver.start();
		((TabLayout) activity.findViewById(R.id.tabanim_tabs)).getTabAt(1).select();
		Driver.idle();
		return activity;
	}

	static void tap(Activity activity, int option) {
		ListView options = activity.findViewById(R.id.about_options);
		// The position is passed both as the row index and as the id that the click listener
		// receives.
		options.performItemClick(options.getChildAt(option), option, option);
		Driver.idle();
	}

	/** Taps an option and returns the page shown: its title and the address loaded. On a phone it goes back after. */
	static String[] open(MainActivity activity, int option) throws Exception {
		tap(activity, option);
		PolicyFragment page = (PolicyFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(PolicyFragment.class.getName());
		// The title is a field declared on SouthwireFragment and is read by reflection, so the
		// page found must be an instance of that class.
		Field title = SouthwireFragment.class.getDeclaredField("screenName");
		title.setAccessible(true);
		String[] shown = { (String) title.get(page),
				shadowOf((WebView) page.getView().findViewById(R.id.policy)).getLastLoadedUrl() };
		// The portrait flag marks the phone layout, where the page covers the list and Back must
		// return to the list before the next tap; the tablet test instead checks that the list
		// stays shown.
		if (activity.getResources().getBoolean(R.bool.portrait)) {
			activity.onBackPressed();
			Driver.idle();
		}
		return shown;
	}

	@Test
	public void aboutButtonOpensTheAboutSheet() {
		MainActivity activity = Driver.start();
		activity.findViewById(R.id.btnAbout).performClick();
		Driver.idle();
		assertEquals(BottomSheetBehavior.STATE_EXPANDED,
				BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet_about)).getState());
		String text = ((TextView) activity.findViewById(R.id.about_text)).getText().toString();
		assertTrue(text, text.startsWith("Version 6.2.17") && text.contains("support@vendor.example"));
	}

	@Test
	public void eachOptionOpensItsPageOnAPhone() throws Exception {
		MainActivity activity = moreTab();
		for (int i = 0; i < PAGES.length; i++) {
			String[] shown = open(activity, i);
			assertEquals(PAGES[i][0], shown[0]);
			assertEquals(PAGES[i][1], shown[1]);
		}
	}

	@Test
	@Config(qualifiers = "sw720dp")
	public void eachOptionOpensItsPageBesideTheOptionsOnATablet() throws Exception {
		MainActivity activity = moreTab();
		for (int i = 0; i < PAGES.length; i++) {
			assertEquals(PAGES[i][1], open(activity, i)[1]);
			assertTrue(activity.findViewById(R.id.about_options).isShown());
		}
	}

	@Test
	public void aFetchedCopyWinsOverTheAssetAndIsFetchedAgainOnlyWhenChanged() throws Exception {
		System.setProperty("firebase.storage.dir", bucket.getRoot().getPath());
		MainActivity activity = moreTab();
		assertEquals(PAGES[0][1], open(activity, 0)[1]);

		File remote = bucket.newFile("about.html");
		Files.write(remote.toPath(), "<p>first</p>".getBytes());
		// Gives the remote copy a fixed modified time. Rewriting it with the same time is not
		// fetched, and only moving the time on by 60,000 ms makes the next open copy the new text.
		remote.setLastModified(1_000_000_000_000L);
		File local = new File(activity.getFilesDir(), "legal/about.html");
		// Once fetched, the page loads from files/legal/about.html through a file URL rather than
		// from the asset.
		assertEquals("file:///" + local.getPath(), open(activity, 0)[1]);
		assertEquals("<p>first</p>", read(local));

		Files.write(remote.toPath(), "<p>second</p>".getBytes());
		remote.setLastModified(1_000_000_000_000L);
		open(activity, 0);
		assertEquals("<p>first</p>", read(local));
		remote.setLastModified(1_000_000_060_000L);
		open(activity, 0);
		assertEquals("<p>second</p>", read(local));
	}

	@Test
	public void supportMailCarriesTheDebugFileWhichIsGoneWhenTheMailScreenReturns() throws Exception {
		MainActivity activity = moreTab();
		// Option 5 is the support message, which starts a chooser for a result instead of opening
		// a page.
		tap(activity, 5);

		ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SelnotixHelper.SUPPORT_MESSAGE_REQUEST_CODE, sent.requestCode);
		// The chooser carries the send intent in EXTRA_INTENT, and the attachment is that intent's
		// EXTRA_STREAM.
		Intent mail = sent.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		// With "\\A" as the delimiter, the Scanner returns the whole stream as one token.
		String debug = new Scanner(activity.getContentResolver().openInputStream(attachment)).useDelimiter("\\A").next();
		assertTrue(debug, debug.startsWith("Debug Info\r\n") && debug.contains("Version: 6.2.17"));

		// Delivering the result for the support request is what the two assertions after it depend
		// on: the debug file must be gone from both external and internal storage.
		shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
		assertFalse(DocumentWriter.getExternalFile("DebugInfo.txt").exists());
		assertFalse(DocumentWriter.getInternalFile("DebugInfo.txt", activity).exists());
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}
}
