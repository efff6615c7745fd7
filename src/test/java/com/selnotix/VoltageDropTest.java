/*
 * Drives the Voltage Drop calculator of a pull, reached from the pull's menu through the dialog's
 * Calculate button. Values are typed with a keyboard action so the screen recomputes, and the
 * shown results are read back. Four checks follow: results survive leaving and reopening the
 * calculator, formatting under a comma locale, power factors kept per pull, and the PDF. A last
 * test calls VoltageDropFragment directly for every wire and raceway pair, after setting the
 * static Constants fields for each pair. openPull, type, text and mailed are shared with the other
 * calculator tests.
 */
package com.selnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melnodor.Constants;
import com.quarevex.VoltageDropFragment;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

/** Voltage drop, with its PDF; openPull, type, text and mailed serve the other calculator tests. */
@RunWith(RobolectricTestRunner.class)
public class VoltageDropTest {

	/** A new project with pull Panel to Pump: 3/c CU THHN 250 kcmil and a CU THHN 8 ground in raceway type race; its menu shown. */
	static void openPull(int race) {
		Driver.start();
		Driver.createProject("Job", "Panel", "Pump", race, 0, new int[] { 0, 13, 3 }, null, new int[] { 0, 3, 1 });
		Driver.openProject(0);
		Driver.openPull(0);
	}

	static String text(int id) {
		return ((TextView) Driver.view(id)).getText().toString();
	}

	/** Types into a field of the shown screen, then presses the keyboard action (Next or Done). */
	static void type(int id, String text, int action) {
		// onEditorAction runs the field's action handler as the keyboard key would, which is what
		// makes the screen recompute; idling then lets posted updates run.
		TextView field = Driver.view(id);
		field.setText(text);
		field.onEditorAction(action);
		Driver.idle();
	}

	/** Taps the email button and returns the text of the PDF it wrote, checked to be the file the chooser shares. */
	static String mailed(int button, String pdf) throws Exception {
		Driver.tap(button);
		// The email button starts a chooser wrapping an ACTION_SEND whose stream is the PDF's
		// content Uri under the pdf path.
		Intent chooser = shadowOf(Driver.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("content://com.selnotix.fileprovider/pdf/" + pdf, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		// try-with-resources closes the PDF after its text is extracted.
		try (PDDocument doc = Loader.loadPDF(new File(Driver.main.getFilesDir(), "pdfFiles/" + pdf))) {
			return new PDFTextStripper().getText(doc);
		}
	}

	static void calculateVoltageDrop() {
		Driver.openMenuItem("Voltage Drop");
		// The Voltage Drop menu item shows a dialog; its Calculate button opens the calculator on
		// screen.
		Driver.dialog().findViewById(R.id.dialogButtonCalculateVoltageDrop).performClick();
		Driver.idle();
	}

	@Test
	public void threeAndSinglePhaseDropShownSavedAndMailed() throws Exception {
		openPull(7); // RMC Galv or AL: steel columns, R 0.054 and X 0.052 ohm/kft for 250 kcmil Cu
		Driver.openMenuItem("Voltage Drop");
		Driver.dialog().findViewById(R.id.dialogButtonDetermineWireSize).performClick();
		// Determine Wire Size only starts an ACTION_VIEW intent; its target is not checked.
		assertEquals(Intent.ACTION_VIEW, shadowOf(Driver.main).getNextStartedActivity().getAction());

		calculateVoltageDrop();
		// The amperage starts at 400 on a new pull.
		assertEquals("400", text(R.id.etamperage));
		type(R.id.et_circuitlen, "250", EditorInfo.IME_ACTION_DONE);
		assertEquals("2.68 %", text(R.id.txt_voltdrop)); // 400 A, 250 ft, 480 V, pf 0.80
		assertEquals("467.11", text(R.id.txt_voltload));
		type(R.id.etsets, "2", EditorInfo.IME_ACTION_DONE);
		assertEquals("200.00", text(R.id.amp_at_per_load));
		// Two sets carry 200 A each, halving the drop from 2.68 % to 1.34 %.
		assertEquals("1.34 %", text(R.id.txt_voltdrop));
		assertEquals("473.56", text(R.id.txt_voltload));
		type(R.id.etamperage, "0", EditorInfo.IME_ACTION_NEXT);
		// A zero amperage shows "---" and hides the email button, so no PDF can be sent without a
		// result.
		assertEquals("---", text(R.id.txt_voltdrop));
		assertEquals(View.INVISIBLE, Driver.view(R.id.emailButton).getVisibility());
		// 400 A is typed back, so the later reopen finds the two-set three-phase result.
		type(R.id.etamperage, "400", EditorInfo.IME_ACTION_NEXT);

		Driver.tap(R.id.btnsinglephase);
		type(R.id.etamperage, "20", EditorInfo.IME_ACTION_NEXT);
		type(R.id.et_sysvolt, "120", EditorInfo.IME_ACTION_NEXT);
		type(R.id.et_circuitlen, "100", EditorInfo.IME_ACTION_DONE);
		assertEquals("0.25 %", text(R.id.txt_voltdrop));
		// 120 x (1 - 0.0025) = 119.7 V at the load.
		assertEquals("119.7", text(R.id.txt_voltload));

		Driver.back();
		calculateVoltageDrop();
		// After leaving and reopening, both the three-phase inputs and the single-phase inputs and
		// results are restored.
		assertEquals("2", text(R.id.etsets));
		assertEquals("250", text(R.id.et_circuitlen));
		assertEquals("1.34 %", text(R.id.txt_voltdrop));
		Driver.tap(R.id.btnsinglephase);
		assertEquals("120", text(R.id.et_sysvolt));
		assertEquals("0.25 %", text(R.id.txt_voltdrop));
		// The PDF reflects the phase on screen, here single phase with its own voltage and length.
		String pdf = mailed(R.id.emailButton, "VoltageDropCalculations.pdf");
		assertTrue(pdf, pdf.contains("• Single Phase\n• System Voltage (volts): 120\n• Circuit Length (ft): 100\n• 20 amps using 1 set(s)"));
		assertTrue(pdf, pdf.contains("• Raceway type of RMC Galv or AL"));
		assertTrue(pdf, pdf.contains("• Voltage drop of 0.25 %\n• 119.7 Volts at load"));
	}

	/** Under a comma decimal locale every path shows the drop; a lone "." typed clears the results. */
	@Test
	public void commaLocaleAndPartialNumbers() {
		openPull(7);
		Locale locale = Locale.getDefault();
		// The default locale is set for the whole JVM; the finally block restores it so later
		// tests format with their own locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			calculateVoltageDrop();
			type(R.id.et_circuitlen, "250", EditorInfo.IME_ACTION_DONE);
			assertEquals("2,68 %", text(R.id.txt_voltdrop));
			Driver.tap(R.id.btnsinglephase);
			assertEquals("0,15 %", text(R.id.txt_voltdrop)); // 10 A, 10 ft, 10 V
			Driver.tap(R.id.btnthreephase);
			assertEquals("2,68 %", text(R.id.txt_voltdrop));
		} finally {
			Locale.setDefault(locale);
		}
		// With the locale restored, a lone "." in amperage or in sets must clear the result rather
		// than compute from it.
		type(R.id.etamperage, ".", EditorInfo.IME_ACTION_NEXT);
		assertEquals("---", text(R.id.txt_voltdrop));
		type(R.id.etamperage, "400", EditorInfo.IME_ACTION_NEXT);
		type(R.id.etsets, ".", EditorInfo.IME_ACTION_DONE);
		assertEquals("---", text(R.id.txt_voltdrop));
	}

	/** Voltage Drop on the open pull at 250 ft and this power factor: the % drop shown. */
	static String dropAt(String powerFactor) {
		calculateVoltageDrop();
		type(R.id.et_circuitlen, "250", EditorInfo.IME_ACTION_DONE);
		type(R.id.txtpf_voltdrop, powerFactor, EditorInfo.IME_ACTION_NEXT);
		return text(R.id.txt_voltdrop);
	}

	/** Each pull keeps its own power factor when another calculator of it saves; LFMC takes the steel R and X. */
	@Test
	public void powerFactorStaysWithItsPullAndLfmcIsSteel() {
		openPull(7);
		// A power factor of 0.85 gives 2.64 %, against 2.68 % at the default 0.80.
		assertEquals("2.64 %", dropAt("0.85"));
		Driver.back();
		Driver.back();
		// Raceway 4 is LFMC in the raceway order listed in the last test, with a 4/0 conductor.
		Driver.addPull("Panel", "Fan", 4, 0, new int[] { 0, 12, 3 }, null, new int[] { 0, 3, 1 });
		Driver.openPull(1);
		// 4/0 Cu in steel: R 0.063, X 0.051 ohm/kft; 400 A, pf 0.90 (the PVC X 0.041 gives 2.69 %)
		assertEquals("2.85 %", dropAt("0.90"));

		Driver.back();
		Driver.back();
		Driver.openPull(0);
		// Opening and leaving GW Sizing on the first pull must not carry the second pull's power
		// factor, 0.90, into it.
		Driver.openMenuItem("GW Sizing");
		Driver.back();
		calculateVoltageDrop();
		// The first pull still shows its own 0.85 and the matching 2.64 %.
		assertEquals("0.85", text(R.id.txtpf_voltdrop));
		assertEquals("2.64 %", text(R.id.txt_voltdrop));
	}

	@Test
	public void conductorAndRacewayPickTheTable9Columns() {
		String[] races = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.racetype);
		String[] wires = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.wiretype);
		// EMT, PVC 40, PVC 80, FMC, LFMC, LFNC-B, IMC, RMC, tray: steel R (+2), steel X (2)
		int[] steelR = { 2, 0, 0, 2, 2, 0, 2, 2, 0 };
		int[] reactance = { 2, 1, 1, 2, 2, 1, 2, 2, 1 };
		VoltageDropFragment f = new VoltageDropFragment();
		for (int w = 0; w < wires.length; w++) {
			for (int r = 0; r < races.length; r++) {
				Constants.phasewire_type = wires[w];
				Constants.raceway_type = races[r];
				String pick = wires[w] + " in " + races[r];
				// For each pair, getd1value() + getevalue() must be 3 for the first three wire
				// types and 6 for the rest, plus 2 for steel raceways; the pair's text is the
				// failure message.
				assertEquals(pick, (w < 3 ? 3 : 6) + steelR[r], f.getd1value() + f.getevalue());
				// getB() must be 2 for steel raceways and 1 for the others.
				assertEquals(pick, reactance[r], f.getB());
			}
		}
	}
}
