/*
 * Robolectric tests of the ampacity screen on a pull. They change the ambient, conductor-count and
 * insulation spinners and check the results shown. They also check that the picks survive leaving
 * and reopening the screen and that the mailed PDF lists them.
 */
package com.selnotix;

import static com.selnotix.VoltageDropTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ampacity adjustments, with its PDF. The pull's 250 kcmil CU THHN has 290 A at
 * 90 C (the base) and 255 A at 75 C (the limit); Table 8 gives 250000 cmil for the withstand limit.
 * The insulation spinner has no hint, so its positions are the adapter's own.
 */
@RunWith(RobolectricTestRunner.class)
public class AmpacityTest {

	/**
	 * Looks the spinner up in the fragment shown now, so it must be called after the screen is
	 * opened.
	 */
	static Spinner spinner(int id) {
		return Driver.view(id);
	}

	@Test
	public void adjustedAmpacityAndWithstandLimitShownSavedAndMailed() throws Exception {
		VoltageDropTest.openPull(1);
		Driver.openMenuItem("Ampacity Adjustments");
		assertEquals("255.0", text(R.id.maxAllowCapacityTextView)); // 26-30 C, 1-3: 290 A, held to 255 A
		assertEquals("10243", text(R.id.insulationWithstandTextView)); // 100 cycles
		// Ambient position 3 is 36-40 C (factor 0.88) and conductor position 1 is 4-6 wires
		// (0.80), as the PDF lines below confirm.
		Driver.pick(spinner(R.id.ambient_spinner), 3);
		Driver.pick(spinner(R.id.adjust_conductor_spinner), 1);
		assertEquals("204.16", text(R.id.maxAllowCapacityTextView)); // 290 x 0.88 x 0.80
		// Calls setSelection directly because Driver.pick adds one for a hint this spinner lacks.
		spinner(R.id.insulation_spinner).setSelection(4, true);
		Driver.idle();
		assertEquals("36223", text(R.id.insulationWithstandTextView)); // 250000 x 0.0529 / sqrt(0.1333)
		// Position -1 selects the hint, so no ambient range is chosen. The result falls back to
		// dashes and the email button hides.
		Driver.pick(spinner(R.id.ambient_spinner), -1);
		assertEquals("---", text(R.id.maxAllowCapacityTextView));
		assertEquals(View.INVISIBLE, Driver.view(R.id.email_btn).getVisibility());
		Driver.pick(spinner(R.id.ambient_spinner), 3);

		// Reopening the screen proves the picks were stored, not only held by the open fragment.
		Driver.back();
		Driver.openMenuItem("Ampacity Adjustments");
		assertEquals("204.16", text(R.id.maxAllowCapacityTextView));
		assertEquals("36223", text(R.id.insulationWithstandTextView));
		String pdf = VoltageDropTest.mailed(R.id.email_btn, "AmpacityAdjustments.pdf");
		assertTrue(pdf, pdf.contains("• Size: 250\n• Adjustments for Ambient Temperature: 36-40C (96-104F)\n"
				+ "• Adjustments for # of Current Carrying Conductors: 4-6"));
		assertTrue(pdf, pdf.contains("• Max. Allowable Ampacity: 204.16 amps\n"
				+ "• Insulation Withstand Limit (A), based on 8 cycles/.1333sec: 36223"));
	}

	@Test
	public void everyFactorReachesTheResultAndTheLimitHolds() {
		VoltageDropTest.openPull(1);
		Driver.openMenuItem("Ampacity Adjustments");
		Driver.pick(spinner(R.id.adjust_conductor_spinner), 1); // 4-6: 290 x 0.80 = 232
		String[] shown = new String[9];
		for (int i = 0; i < 9; i++) {
			Driver.pick(spinner(R.id.ambient_spinner), i);
			shown[i] = text(R.id.maxAllowCapacityTextView);
		}
		// Dividing each result by 232 gives the ambient factors in spinner order: 1.05, 1.00,
		// 0.94, 0.88, 0.82, 0.75, 0.67, 0.58, 0.33.
		assertArrayEquals(new String[] { "243.6", "232.0", "218.08", "204.16", "190.24", "174.0", "155.44", "134.56", "76.56" }, shown);

		Driver.pick(spinner(R.id.ambient_spinner), 0); // 21-25 C: 290 x 1.05 = 304.5
		shown = new String[7];
		for (int i = 0; i < 7; i++) {
			Driver.pick(spinner(R.id.adjust_conductor_spinner), i);
			shown[i] = text(R.id.maxAllowCapacityTextView);
		}
		// With ambient 1.05 the count factors are 1.00, 0.80, 0.70, 0.50, 0.45, 0.40, 0.35. Only
		// the first result, 304.5, exceeds the 75 C limit, so it is cut to 255.0.
		assertArrayEquals(new String[] { "255.0", "243.6", "213.15", "152.25", "137.025", "121.8", "106.575" }, shown);

		shown = new String[9];
		for (int i = 0; i < 9; i++) {
			spinner(R.id.insulation_spinner).setSelection(i, true);
			Driver.idle();
			shown[i] = text(R.id.insulationWithstandTextView);
		}
		// Results fall as the position rises; 13225 is 250000 x 0.0529 with a divisor of 1.
		assertArrayEquals(new String[] { "144728", "102338", "72473", "51207", "36223", "29572", "18703", "13225", "10243" }, shown);
	}
}
