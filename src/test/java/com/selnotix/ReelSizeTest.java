/*
 * Drives the Reel Size screen for a pull created with copper phase, neutral and ground wires. It
 * types lengths and counts followed by a DONE action, then compares the six result fields joined
 * as one string. Helpers open Frames/Jax and read its Yes/No column, type flange, width and weight
 * limits on Set Limits, and read the text of the shared PDF. The @Before clears the static limits
 * on SetLimits, so limits typed in one test do not carry into the next. One test rewrites the reel
 * table directly to reach the unsupported-reel message.
 */
package com.selnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarevex.FramesFragment;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Reel Size, its Frames/Jax screens, Set Limits and its PDF. The pull has
 * SelnoTix CU THHN wires: 3 x 500 kcmil phase, 1 x 500 kcmil neutral, 1 x #4 ground; sizes are
 * picked by their place in the size list (#2 = 7, #4 = 5, 500 kcmil = 17, 1000 kcmil = 22).
 */
@RunWith(RobolectricTestRunner.class)
public class ReelSizeTest {

	@Before
	public void openReelSize() {
		// The chained assignment sets all three limits to the empty string.
		SetLimits.limitFlamge = SetLimits.limitWidth = SetLimits.limitWeight = "";
		Driver.start();
		Driver.createProject("Plant", "MCC", "Pump", 0, 0, new int[]{0, 17, 3}, new int[]{0, 17, 1}, new int[]{0, 5, 1});
		Driver.openProject(0);
		Driver.openPull(0);
		Driver.openMenuItem("Reel Size");
	}

	/** Picks CU THHN and the size at this place in the list the screen loads. */
	static void wire(int typeId, int sizeId, int size) {
		// Type index 0 is the first type in the list, which the class comment names as CU THHN.
		Driver.pick((Spinner) Driver.view(typeId), 0);
		Driver.pick((Spinner) Driver.view(sizeId), size);
	}

	/** Types into a field and presses DONE on the keyboard. */
	static void enter(int id, String text) {
		TextView field = Driver.view(id);
		field.setText(text);
		// The tests rely on this DONE action to update the results; setText alone is not followed
		// by a result check anywhere.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Driver.idle();
	}

	/** Reel, flange, max width, fill %, tare, gross weight as shown. */
	static String result() {
		StringBuilder shown = new StringBuilder();
		for (int id : new int[]{R.id.reelTextView, R.id.flangeDiamterTextView, R.id.maxOverallWidthTextView,
				R.id.capacityTextView, R.id.tareWeightTextView, R.id.grossWeightTextView}) {
			// Joins the fields with single spaces, so an empty field would show as a double space.
			shown.append(shown.length() > 0 ? " " : "").append(((TextView) Driver.view(id)).getText());
		}
		return shown.toString();
	}

	/** 3 x phase wire of this size, 1000 ft. */
	static String phase(int size) {
		wire(R.id.spinner_phaseWireType, R.id.spinner_phaseWireSize, size);
		enter(R.id.phaseLengthEditText, "1000");
		return result();
	}

	static String fits() {
		return fits(R.id.btn_framesJax);
	}

	/** Taps Frames/Jax (on Reel Size or Set Limits), reads the Yes/No column of the fit rows and goes back. */
	static String fits(int button) {
		Driver.tap(button);
		ListView list = Driver.view(R.id.reelFitListView);
		StringBuilder answers = new StringBuilder();
		// Builds each row with getView instead of reading the list's children, so rows that are
		// not laid out are read too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			answers.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.yesNo_txt)).getText()).append(' ');
		}
		// Back returns to whichever screen the button was on, so fits works from Reel Size as well
		// as from Set Limits.
		Driver.tap(R.id.btn_back);
		return answers.toString().trim();
	}

	/** Set Limits: types flange, width and weight limits and taps Back. */
	static void limits(String flange, String width, String weight) {
		Driver.tap(R.id.btn_setLimits);
		((TextView) Driver.view(R.id.setFlange_edtxt)).setText(flange);
		((TextView) Driver.view(R.id.setWidth_edtxt)).setText(width);
		((TextView) Driver.view(R.id.setWeight_edtxt)).setText(weight);
		Driver.tap(R.id.btnback);
	}

	@Test
	public void reelForPhaseNeutralGroundAndAllThree() {
		// 4,974 lb of wire; W48W and W54 carry it but have too little room: 32,422 in3 of wire.
		assertEquals("W60 60 38 78.837 300 5274", phase(17));
		// Adding 1 x 500 kcmil neutral at 1000 ft moves the choice from W60 to W66.
		wire(R.id.spinner_neutralWireType, R.id.spinner_neutralWireSize, 17);
		enter(R.id.neutralLengthEditText, "1000");
		assertEquals("W66 66 41 83.592 400 7032", result());
		wire(R.id.spinner_groundWireType, R.id.spinner_groundWireSize, 5);
		enter(R.id.groundLengthEditText, "1000");
		// The ground adds 154 lb: 7186 - 7032.
		assertEquals("W66 66 41 86.027 400 7186", result());
		// Emptying the neutral count drops the neutral from the totals; the ground length is
		// entered again so a DONE action recalculates. W60 then weighs 5274 + 154 = 5428 lb.
		enter(R.id.neutralNumberOfWiresEditText, "");
		enter(R.id.groundLengthEditText, "1000");
		assertEquals("W60 60 38 81.9 300 5428", result());
	}

	@Test
	public void framesJaxShowsFitRowsFramesAndVideoLinks() {
		Driver.tap(R.id.btn_framesJax);
		// Before any calculation, Frames/Jax refuses with this message.
		assertEquals("Calculations must be complete.", Driver.message());
		Driver.press(DialogInterface.BUTTON_POSITIVE);

		phase(17);
		assertEquals("Yes Yes No Yes Yes No No", fits());
		Driver.tap(R.id.btn_framesJax);
		String[] shown = new String[7];
		for (int row = 0; row < 7; row++) {
			// A row opens either a frames page with an image and two texts, or a video screen
			// whose image starts a view intent; Back ends each row.
			Driver.tapRow(R.id.reelFitListView, row);
			if (Driver.shown() instanceof FramesFragment) {
				assertNotNull(((ImageView) Driver.view(R.id.reelImage)).getBackground());
				shown[row] = ((TextView) Driver.view(R.id.text1)).getText() + "|" + ((TextView) Driver.view(R.id.text2)).getText();
			} else {
				Driver.tap(R.id.videoImage);
				Intent video = shadowOf(Driver.main).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, video.getAction());
				shown[row] = video.getDataString();
			}
			Driver.tap(R.id.btn_back);
		}
		assertTrue(shown[0], shown[0].startsWith("Reel Limitations \n\n Maximum diameter: 96\""));
		assertTrue(shown[1], shown[1].contains("6x6 A-Frames that can fit on a truck is 7"));
		assertTrue(shown[2], shown[2].contains("4x4 A-Frames that can fit on a truck is 22"));
		assertEquals("http://www.youtube.com/watch?v=JGPBfrW8xKU", shown[3]);
		assertTrue(shown[4], shown[4].startsWith("Handles a 72\" reel up to 6,000 lbs."));
		assertEquals("http://www.youtube.com/watch?v=Fk3sVuMLRKo", shown[5]);
		assertEquals("https://youtu.be/T7sJIv0tBjI", shown[6]);
	}

	@Test
	public void limitsThatExcludeTheFirstFittingReelChangeTheChoice() {
		assertEquals("W60 60 38 78.837 300 5274", phase(17));
		// A 54 in. flange limit rules out W60, whose flange is 60, so W54W is chosen.
		limits("54", "", "");
		assertEquals("W54W 54 47 76.124 290 5264", result());
		assertEquals("Yes Yes No Yes Yes No No", fits());
		// A visit to Frames/Jax keeps the limited choice.
		assertEquals("W54W 54 47 76.124 290 5264", result());

		Driver.tap(R.id.btn_setLimits);
		assertEquals("54", ((TextView) Driver.view(R.id.setFlange_edtxt)).getText().toString());
		// Frames/Jax reached from Set Limits returns there when Back is pressed.
		assertEquals("Yes Yes No Yes Yes No No", fits(R.id.btnnext));
		assertTrue(Driver.shown() instanceof SetLimits);
		Driver.tap(R.id.btnback);
		// With width 40 no reel is left, since W54W's maximum width of 47 exceeds it.
		limits("54", "40", "");
		assertEquals("No reels available for this configuration", Driver.message());
		// A 5,000 lb limit is below both W60's 5274 lb and W54W's 5264 lb, so every field shows
		// dashes.
		limits("", "", "5000");
		assertEquals("--- --- --- --- --- ---", result());
	}

	@Test
	public void drumAndCapacityRuleOutReelsWithRoomEnough() {
		// 1 x 1000 kcmil (1.310 in.), 10 ft: the drum must be 18.34 in. or more, so not W18.
		wire(R.id.spinner_phaseWireType, R.id.spinner_phaseWireSize, 22);
		enter(R.id.phaseNumberOfWiresEditText, "1");
		enter(R.id.phaseLengthEditText, "10");
		// 143 lb gross is the 110 lb tare plus 33 lb of wire.
		assertEquals("W42 42 28 1.589 110 143", result());
		// 3 x 1000 ft: 9,820 lb; W78 holds the wire but carries 9,000 lb.
		enter(R.id.phaseNumberOfWiresEditText, "3");
		enter(R.id.phaseLengthEditText, "1000");
		// 10620 lb gross is the 9,820 lb of wire plus W84's 800 lb tare.
		assertEquals("W84 84 52 61.473 800 10620", result());
	}

	@Test
	public void fitRowsFollowGrossWeightAndFlange() {
		// For #2 wire, the W30's 749 lb gross is its 45 lb tare plus 704 lb of wire, and every fit
		// row says Yes.
		assertEquals("W30 30 21 94.825 45 749", phase(7));
		assertEquals("Yes Yes Yes Yes Yes Yes Yes", fits());
		assertEquals("W84 84 52 61.473 800 10620", phase(22));
		// At 10,620 lb gross, no row fits.
		assertEquals("No No No No No No No", fits());
	}

	@Test
	public void nonStandardReelIsRefused() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Driver.main.getDatabasePath("selnotix.sqlite").getPath(), null, 0);
		// Renaming W60 in the table makes the 500 kcmil case land on a reel name the screen does
		// not offer.
		db.execSQL("UPDATE Reel_List SET Reel = ? WHERE Reel = ?", new Object[]{"R20", "W60"});
		db.close();
		assertEquals("--- --- --- --- --- ---", phase(17));
		assertEquals("Reel Size not available in this app!", Driver.message());
		Driver.press(DialogInterface.BUTTON_POSITIVE);
		// After the message, the phase length field is left empty.
		assertEquals("", ((TextView) Driver.view(R.id.phaseLengthEditText)).getText().toString());
	}

	@Test
	public void everyOfferedSizeOfEveryTypeFindsItsRow() {
		enter(R.id.phaseLengthEditText, "100");
		for (int type = 0; type < 6; type++) {
			Driver.pick((Spinner) Driver.view(R.id.spinner_phaseWireType), type);
			Spinner sizes = Driver.view(R.id.spinner_phaseWireSize);
			Driver.pick(sizes, 0);
			for (int i = 1; i <= sizes.getAdapter().getCount(); i++) {
				sizes.setSelection(i, true);
				Driver.idle();
				String size = type + " " + sizes.getSelectedItem();
				// Type index 2 with size 3 is the one combination refused, with the same message
				// RacewayInfo gives.
				if (size.equals("2 3")) {
					assertEquals("Phase wire size 3 is not available for CU USE. Please select another size.", Driver.message());
				} else {
					assertTrue(size, ((TextView) Driver.view(R.id.reelTextView)).getText().toString().startsWith("W"));
				}
			}
		}
	}

	/** The wire lines follow the screen's wires (the pull's neutral is not picked here; its ground is 1 x #4). */
	@Test
	public void emailWritesReelSizePdfWithFitLinesAndSharesIt() throws Exception {
		phase(17);
		String text = mailed();
		for (String line : new String[]{"3/c SelnoTix CU THHN 500 @1000 ft.\n", "Reel: W60", "Capacity: 78.837 %", "Gross Weight: 5274 lb.",
				"10,000 lb A-Frame: Yes", "6,000 lb 4' A-Frame: No", "6,000 lb QWIK Jax: Yes", "3,000 lb Max Jax: No", "2,000 lb SelnoTix Flange: No"}) {
			assertTrue(line, text.contains(line));
		}
		// Only wires picked on this screen are listed, so the pull's neutral and ground give no
		// one-conductor line.
		assertFalse(text, text.contains("1/c"));
		wire(R.id.spinner_groundWireType, R.id.spinner_groundWireSize, 7);
		enter(R.id.groundNumberOfWiresEditText, "2");
		enter(R.id.groundLengthEditText, "1000");
		text = mailed();
		// The ground of 2 x #2 shows as a 2/c line beside the 3/c phase line.
		assertTrue(text, text.contains("3/c SelnoTix CU THHN 500 @1000 ft.\n") && text.contains("2/c SelnoTix CU THHN 2 @1000 ft."));
	}

	/** A calculation that finds no reel leaves the email button hidden: its PDF needs a chosen reel. */
	@Test
	public void noReelLeavesTheEmailButtonHidden() {
		wire(R.id.spinner_phaseWireType, R.id.spinner_phaseWireSize, 22);
		// Twice the length of the heaviest case above leaves no reel, so the results stay without
		// a chosen reel.
		enter(R.id.phaseLengthEditText, "2000");
		assertEquals("No reels available for this configuration", Driver.message());
		assertEquals(View.INVISIBLE, Driver.view(R.id.emailButton).getVisibility());
	}

	/** Taps the email button and returns the text of the ReelSize.pdf it shares. */
	static String mailed() throws Exception {
		Driver.tap(R.id.emailButton);
		// The started intent is a chooser that carries the send intent in EXTRA_INTENT.
		Intent send = shadowOf(Driver.main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The PDF is shared through the app's file provider authority, and the file read back is
		// the one under files/pdfFiles.
		assertEquals("com.selnotix.fileprovider", pdf.getAuthority());
		assertTrue(pdf.getPath(), pdf.getPath().endsWith("/ReelSize.pdf"));
		return new PDFTextStripper().getText(Loader.loadPDF(new File(Driver.main.getFilesDir(), "pdfFiles/ReelSize.pdf")));
	}
}
