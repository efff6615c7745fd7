/*
 * Drives the Tension/Pressure screen the way a user would, through Driver. Segments are added or
 * edited in AddSegment, and the rows the list then shows are checked against hand-worked tensions
 * and pressures. Every test starts from openTensionPressure on a fresh project, and each
 * AddSegment is saved and dismissed before the list is read. Further checks cover the chaining of
 * segments after edits, wire changes and deletes, the separation of pulls within one project,
 * conductor configurations, the UBR radius field, the limit warnings, and the mailed PDF.
 */
package com.selnotix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * The pull's segments under Tension/Pressure and their PDF. The pull is 3 x 4/0 and 1 x 4
 * CU THHN in 3" EMT: w = 3 x 0.7170 + 0.1533 = 2.3043 lb/ft, COF 0.35, bend radius Standard
 * 1.5 ft, 3" RR 3 ft. A bend multiplies the tension by 2.718^(0.35 x deg/57.3 x 1.4): 2.1588 at
 * 90 deg, 1.4693 at 45 deg. Rows read "tension pressure"; the last row shows the pressure of the
 * one before it.
 */
@RunWith(RobolectricTestRunner.class)
public class TensionPressureTest {

	/**
	 * Leaves the Tension/Pressure list of the first pull of the first project on screen; all tests
	 * here start from this state.
	 */
	static void openTensionPressure() {
		Driver.start();
		Driver.createProject("Job A", "Panel", "Pump", 0, 8, new int[] { 0, 12, 3 }, null, new int[] { 0, 5, 1 });
		Driver.openProject(0);
		Driver.openPull(0);
		Driver.openMenuItem("Tension/Pressure");
	}

	/**
	 * The click starts AddSegment; idling lets the start run so Driver.started can return the new
	 * activity cast to AddSegment.
	 */
	static AddSegment open(View button) {
		button.performClick();
		Driver.idle();
		return Driver.started(AddSegment.class);
	}

	/** Scrolls row number (from 1) of the segment list into view and returns it. */
	static View row(int number) {
		ListView list = Driver.view(R.id.tpListView);
		// Scrolls a third of the list height per step until the row is laid out. getChildAt counts
		// from the first visible row: row 4 with rows 2-4 shown gives child 2.
		while (list.getLastVisiblePosition() < number - 1) {
			list.scrollListBy(list.getHeight() / 3);
			Driver.idle();
		}
		return list.getChildAt(number - 1 - list.getFirstVisiblePosition());
	}

	static void choose(AddSegment a, int spinnerId, String item) {
		Spinner spinner = a.findViewById(spinnerId);
		// Items are matched by their toString text; no match throws an AssertionError naming the
		// item, so a renamed spinner entry fails loudly here.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (item.equals(spinner.getAdapter().getItem(i).toString())) {
				Driver.pick(spinner, i);
				return;
			}
		}
		throw new AssertionError(item);
	}

	/** Fills AddSegment: direction, slope ("" = none), elbow, radius, length; null leaves a field as it is. */
	static AddSegment fill(AddSegment a, String direction, String slope, String elbow, String radius, String length) {
		choose(a, R.id.spinner_wireBeingPulledFrom, direction);
		if (slope != null) {
			// An empty slope picks the spinner's "0" entry, as horizontal runs have no slope.
			choose(a, R.id.spinner_angleSlope, slope.isEmpty() ? "0" : slope);
		}
		if (elbow != null) {
			choose(a, R.id.spinner_degreeOfElbow, elbow);
		}
		if (radius != null) {
			choose(a, R.id.spinner_radius, radius);
		}
		if (length != null) {
			((EditText) a.findViewById(R.id.segmentLengthEditText)).setText(length);
		}
		return a;
	}

	/** Save, OK on "Segment Details saved!!!", back on the list. */
	static void save(AddSegment a) {
		// Save shows the confirmation; pressing OK must finish AddSegment, and resuming the main
		// controller makes the list screen reload before its rows are read.
		a.findViewById(R.id.btn_save).performClick();
		assertEquals("Segment Details saved!!!", Driver.message());
		Driver.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		Driver.mainController.resume();
		Driver.idle();
	}

	static void add(String direction, String slope, String elbow, String radius, String length) {
		save(fill(open(Driver.view(R.id.btn_add)), direction, slope, elbow, radius, length));
	}

	static void assertRows(String... rows) {
		// The whole list is compared in order, so an extra, missing or reordered row fails.
		assertArrayEquals(rows, Driver.rows(R.id.tpListView));
	}

	@Test
	public void segmentsChainAndReChainAfterEditsAndGoIntoThePdf() throws Exception {
		openTensionPressure();
		// HZTL, Complex 1.4: 1.4 x 0.35 x w x 100 + 25 = 137.9
		add("HZTL", "", "90", "Standard", "100");
		// 137.9 rounds to 138; with no bend taken yet, the pressure 64 is 1.4 x 137.9 / (2 x 1.5).
		assertRows("138 64");
		// segment 1 then takes its 90 deg bend: 297.7, pressure 1.4 x 297.7 / (2 x 1.5) = 139;
		// UP: w x 50 x (sin 30 + 1.4 x 0.35 x cos 30) + 297.7 = 404.0, typed radius 2 ft: pressure 141
		AddSegment up = fill(open(Driver.view(R.id.btn_add)), "UP", "30", "45", "UBR", "50");
		((EditText) up.findViewById(R.id.ubrRadiusEditText)).setText("2");
		// Saved with the UBR radius typed as 2 ft, so this segment's pressures use 2R = 4.
		save(up);
		// UP then DOWN: no bend multiplier; DOWN: 404.0 - w x 80 x (sin 30 - 0.49 cos 30) = 390.8
		add("DOWN", "30", "90", "3\" RR", "80");
		assertRows("298 139", "404 141", "391 141");
		// The total footage is 100 + 50 + 80.
		assertEquals("230", ((TextView) Driver.view(R.id.totalFootageTextView)).getText().toString());

		AddSegment edit = open(row(1).findViewById(R.id.edit_image));
		assertEquals("Segment: 1", ((TextView) edit.findViewById(R.id.label)).getText().toString());
		// The edit screen shows the stored tension unrounded, where the list shows 298.
		assertEquals("297.722", ((TextView) edit.findViewById(R.id.ctlbstextView)).getText().toString());
		((EditText) edit.findViewById(R.id.segmentLengthEditText)).setText("200");
		save(edit);
		// 1.4 x 0.35 x w x 200 + 25 = 250.8, x 2.1588 = 541.5; 541.5 + 106.2 = 647.7; 647.7 - 13.2
		assertRows("541 253", "648 227", "635 227");

		// Four phase wires: w = 3.0213; RacewayInfo's Save recomputes every segment.
		Driver.tap(R.id.editWireInfoButton);
		// The wire edit opens RacewayInfo on the same pull; the tension rows must follow its saved
		// wire data.
		RacewayInfo wire = Driver.started(RacewayInfo.class);
		((EditText) wire.findViewById(R.id.editText_noOfPhaseWires)).setText("4");
		// Row pressures: 1.4 x 693.1 / 3 = 323 and 1.4 x 832.4 / 4 = 291.
		assertTrue(Driver.save(wire));
		// (1.4 x 0.35 x 3.0213 x 200 + 25) x 2.1588 = 693.1; + 3.0213 x 50 x 0.9221 = 832.4; - 17.3
		assertRows("693 323", "832 291", "815 291");

		Driver.tap(R.id.email_btn);
		// The email button starts a chooser whose wrapped intent carries the PDF's content Uri as
		// its stream extra.
		Intent chooser = shadowOf(Driver.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri pdf = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.selnotix.fileprovider", pdf.getAuthority());
		// The shared file is read back from the app's files folder, so the test checks what was
		// written, not only the Uri.
		String text = new PDFTextStripper().getText(Loader.loadPDF(
				new File(Driver.main.getFilesDir(), "pdfFiles/WirePullSegments.pdf")));
		// Footage 330 is 200 + 50 + 80 after the edit; 832 and 323 are the largest tension and
		// pressure in the rows asserted above.
		for (String line : new String[] { "4/c of 4/0 SelnoTix CU THHN", "In 3\" EMT raceway.",
				"Segment #1: HZTL 200' to a 90\u00b0 bend Standard", "Segment #2: UP 50' to a 45\u00b0 bend UBR",
				"Segment #3: DOWN 80' to a 90\u00b0 bend 3 RR", "Total Footage: 330",
				"Maximum tension of 832", "Maximum sidewall pressure of 323" }) {
			// Each expected line is the assertion message, so a failure names the line that is
			// missing from the PDF text.
			assertTrue(line, text.contains(line));
		}
	}

	@Test
	public void laterSegmentsChainFromTheRowsTheyFollow() {
		openTensionPressure();
		add("HZTL", "", "90", "Standard", "100");
		add("UP", "30", "45", "Standard", "50");
		add("DOWN", "30", "90", "3\" RR", "80");
		// The list shows rows 1-2 only; segment 4 still follows segment 3 (390.8 + 106.2).
		add("UP", "30", "90", "Standard", "50");
		// Row 2: 1.4 x 404.0 / 3 = 189 (Standard radius); row 3: 1.4 x 390.8 / 6 = 91 (3 ft RR);
		// row 4 repeats 91.
		assertRows("298 139", "404 189", "391 91", "497 91");

		// Row 4 starts off-screen; row() scrolls until it is laid out, so its edit icon can be
		// clicked.
		AddSegment edit = open(row(4).findViewById(R.id.edit_image));
		assertEquals("Segment: 4", ((TextView) edit.findViewById(R.id.label)).getText().toString());
		// Only the direction changes; the nulls keep the segment's slope, elbow, radius and length
		// as saved.
		save(fill(edit, "DOWN", null, null, null, null));
		// DOWN after DOWN: segment 3 takes its bend, 390.8 x 2.1588 = 843.6, pressure 1.4 x 843.6 / (2 x 3)
		// = 197; segment 4: 843.6 - w x 50 x (sin 30 - 0.49 cos 30) = 835.3
		assertRows("298 139", "404 189", "844 197", "835 197");

		// Deleting the last segment takes the bend back out of segment 3.
		row(4).findViewById(R.id.delete_image).performClick();
		// On this dialog the delete goes ahead on BUTTON_NEGATIVE, as the row count that follows
		// shows.
		assertEquals("Are you sure you want to delete segment?", Driver.message());
		Driver.press(DialogInterface.BUTTON_NEGATIVE);
		// Without a following segment, segment 3 is back at 390.8, and the last row repeats row
		// 2's pressure.
		assertRows("298 139", "404 189", "391 189");
	}

	/** Pull Panel-Fan of the same project: its edit (200 ft) and delete leave Panel-Pump's segments as they were. */
	@Test
	public void editAndDeleteActOnTheOpenPullOnly() {
		openTensionPressure();
		add("HZTL", "", "90", "Standard", "100");
		add("UP", "30", "45", "Standard", "50");
		assertRows("298 139", "404 139");
		// Two backs leave the project's pull list, where the second pull is added.
		Driver.back();
		Driver.back();
		Driver.addPull("Panel", "Fan", 0, 8, new int[] { 0, 12, 3 }, null, new int[] { 0, 5, 1 });
		Driver.openPull(1);
		Driver.openMenuItem("Tension/Pressure");
		add("HZTL", "", "90", "Standard", "100");
		add("UP", "30", "45", "Standard", "50");
		AddSegment edit = open(row(1).findViewById(R.id.edit_image));
		((EditText) edit.findViewById(R.id.segmentLengthEditText)).setText("200");
		save(edit);
		row(2).findViewById(R.id.delete_image).performClick();
		Driver.press(DialogInterface.BUTTON_NEGATIVE);
		// The one row left is 1.4 x 0.35 x w x 200 + 25 = 250.8, with pressure 1.4 x 250.8 / 3 =
		// 117.
		assertRows("251 117");

		Driver.back();
		Driver.back();
		Driver.openPull(0);
		Driver.openMenuItem("Tension/Pressure");
		// Reopening the first pull must show its two rows exactly as saved before the second pull
		// was edited.
		assertRows("298 139", "404 139");
	}

	@Test
	public void configurationsAndUbrRadius() {
		openTensionPressure();
		// Wire OD 0.642 in 3.356 in: r = 0.642 / (3.356 - 0.642) = 0.2366. All HZTL, so each
		// segment takes its 90 deg bend when the next is added.
		AddSegment a = fill(open(Driver.view(R.id.btn_add)), "HZTL", "", "90", "Standard", "100");
		((Spinner) a.findViewById(R.id.configSpinner)).setSelection(0);
		// Single: (0.35 x w x 100 + 25) x 2.1588 = 228.1, pressure T / R = 152
		save(a);
		a = fill(open(Driver.view(R.id.btn_add)), "HZTL", "", "90", "Standard", "100");
		((Spinner) a.findViewById(R.id.configSpinner)).setSelection(1);
		// Triangular c = 1 / sqrt(1 - r^2) = 1.0292: (c x 80.65 + 228.1) x 2.1588 = 671.6, pressure c T / 2R = 230
		save(a);
		a = fill(open(Driver.view(R.id.btn_add)), "HZTL", "", "90", "UBR", "100");
		((Spinner) a.findViewById(R.id.configSpinner)).setSelection(2);
		EditText ubr = a.findViewById(R.id.ubrRadiusEditText);
		// The UBR radius field is enabled once UBR is chosen in the radius spinner.
		assertTrue(ubr.isEnabled());
		// "100" is above the allowed range and "0." is below it; both give the same message, which
		// OK dismisses.
		for (String radius : new String[] { "100", "0." }) {
			ubr.setText(radius);
			ubr.onEditorAction(EditorInfo.IME_ACTION_DONE);
			assertEquals("Please enter valid values between 0.1 and 99.9.", Driver.message());
			Driver.press(DialogInterface.BUTTON_POSITIVE);
		}
		ubr.setText("2");
		ubr.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// A radius in range is taken with no dialog shown.
		assertNull(Driver.dialog());
		// Cradle c = 1 + r^2 = 1.0560, typed radius 2 ft: (c x 80.65 + 671.6) x 2.1588 = 1633.6,
		// pressure (3c - 2) T / 3R = 318
		save(a);
		// Complex, 20000 ft: 1.4 x 0.35 x w x 20000 + 1633.6 = 24215.7, over 3 x 4000 lb; its
		// pressure 1.4 x 24215.7 / 3 is over the wire's 500
		add("HZTL", "", "90", "Standard", "20000");
		// The last row repeats the previous pressure, 318, as on the other lists.
		assertRows("228 152", "672 230", "1634 318", "24216 318");
		assertEquals("The maximum recommended sidewall pressure for this wire is 500.0", Driver.message());
		// The pressure warning is the last dialog shown; the tension warning is the one shown just
		// before it.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals("Acme Cable recommends that the tension not exceed 4000 lbs per phase wire.",
				shadowOf((AlertDialog) shown.get(shown.size() - 2)).getMessage());
	}
}
