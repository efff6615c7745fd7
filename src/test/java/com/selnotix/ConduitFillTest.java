/*
 * Robolectric tests of the conduit fill, Al conductor alternate and phase wire attribute screens.
 * Each test builds its own pulls through open, which creates the project on the first call and
 * adds one pull on each later call. It then opens the named calculator on that pull. figures and
 * attributes read the screen back as text. mail taps Email, follows the chooser to the attached
 * content URI and returns the PDF's text, so the same numbers can be checked there.
 */
package com.selnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Conduit fill, its Al conductor alternate and phase wire attributes, with their PDFs,
 * each on pulls made through the app's screens. Wire specs are Driver's {type, size, count}.
 */
@RunWith(RobolectricTestRunner.class)
public class ConduitFillTest {
	/**
	 * Positions in the raceway type spinner, counted as Driver.pick counts them.
	 */
	static final int EMT = 0, PVC40 = 1, RMC = 7;
	/**
	 * Positions in the wire type spinner, used as the first entry of a wire spec.
	 */
	static final int CU_THHN = 0, CU_USE = 2, AL_XHHW = 4;

	/**
	 * JUnit makes a new instance for each test method, so this count starts at zero in every test.
	 */
	int pulls;

	/** Opens item on a new pull of project P with this raceway and these wires (the first pull creates P). */
	void open(String item, int raceType, int raceSize, int[] phase, int[] neutral, int[] ground) {
		// Post-increment: the first call sees 0 and creates the project; later calls see 1, 2, and
		// so on, and add a pull.
		if (pulls++ == 0) {
			Driver.start();
			Driver.createProject("P", "A", "B", raceType, raceSize, phase, neutral, ground);
			Driver.openProject(0);
		} else {
			for (int i = 0; i < 2; i++) { // back from the calculator to the menu, then to the pull list
				Driver.main.onBackPressed();
				Driver.idle();
			}
			Driver.tap(R.id.btnnext);
			// pulls is already incremented here, so the second pull is named A2 and the third A3.
			Driver.wirePull("A" + pulls, "B");
			RacewayInfo r = Driver.started(RacewayInfo.class);
			Driver.raceway(r, raceType, raceSize, phase, neutral, ground);
			Driver.save(r);
		}
		// pulls - 1 is the newest pull's row when the list keeps the order pulls were added, with
		// the first pull at row 0.
		Driver.openPull(pulls - 1);
		Driver.openMenuItem(item);
	}

	/** Text of a view on the shown screen, "" when it is hidden. */
	static String text(int id) {
		TextView t = Driver.view(id);
		// A hidden figure reads as an empty string between the separators.
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
	}

	/** The conduit fill screen's figures: conduit, fill, minimum conduit, jam ratio and its band. */
	static String figures() {
		return text(R.id.conduitIDTextView) + " | " + text(R.id.conduitFillTextView) + " | " + text(R.id.minConduitTextView)
				+ " | " + text(R.id.jamProbabilityTextView) + " " + text(R.id.valueType);
	}

	/** Taps the screen's email button; checks the chooser hands on the PDF's FileProvider URI and returns the PDF's text. */
	static String mail(String file) throws Exception {
		Driver.tap(R.id.email_btn);
		Intent chooser = shadowOf(Driver.main).getNextStartedActivity();
		// Checks the chooser wrapper and the inner send intent, then that the attachment is the
		// FileProvider content URI for this file name.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content://com.selnotix.fileprovider/pdf/" + file, pdf.toString());
		// Opening the URI through the content resolver shows the provider maps it back to a
		// readable file.
		return new PDFTextStripper().getText(Loader.loadPDF(Driver.main.getContentResolver().openInputStream(pdf).readAllBytes()));
	}

	static void contains(String text, String... parts) {
		for (String part : parts)
			assertTrue(part + " in\n" + text, text.contains(part));
	}

	@Test
	public void conduitFillShowsFillJamRatioAndMinimumConduitAndMailsThem() throws Exception {
		// EMT 1" (ID 1.049): 3 + 1 THHN 8 (0.216) and 1 THHN 10 (0.164): (4*0.216^2 + 0.164^2) / 1.049^2 = 19.4 %
		open("Conduit Fill", EMT, 3, new int[] { CU_THHN, 3, 3 }, new int[] { CU_THHN, 3, 1 }, new int[] { CU_THHN, 2, 1 });
		// The jam ratio is conduit ID over phase wire diameter: 1.049 / 0.216 = 4.856.
		assertEquals("1\" | 19.4% | 3/4\" | 4.856 (very low)", figures());
		contains(mail("ConduitFillCalculations.pdf"), "3/c SelnoTix CU THHN 8 with diameter of 0.216 in.",
				"1/c SelnoTix CU THHN 10 with diameter of 0.164 in.", "EMT Raceway with Conduit size of 1\"",
				"Conduit Fill: 19.4%", "Jam Probability: 4.856 (very low)", "minimum conduit per NEC: 3/4\" inch");

		// Al pull, PVC Sch 40 2" (ID 2.047): 3 AL XHHW 250 kcmil (0.705) and a THHN 4 ground (0.324)
		open("Conduit Fill", PVC40, 6, new int[] { AL_XHHW, 12, 3 }, null, new int[] { CU_THHN, 5, 1 });
		// Here 2.047 / 0.705 = 2.904, which is banded moderate.
		assertEquals("2\" | 38.09% | 2\" | 2.904 (moderate)", figures());
		contains(mail("ConduitFillCalculations.pdf"), "3/c SelnoTix AL XHHW 250 with diameter of 0.705 in.",
				"Conduit Fill: 38.09%", "Jam Probability: 2.904 (moderate)", "minimum conduit per NEC: 2\" inch");
	}

	@Test
	public void alAlternateShowsTheAlWiresTheirMinimumConduitAndAssumptionsAndMailsThem() throws Exception {
		// 4 CU USE 500 kcmil in RMC 3": Al alternate AL USE 750 kcmil (1.218), minimum RMC 4" (ID 4.050)
		open("Conduit Fill for Al Conductor Alternate", RMC, 8, new int[] { CU_USE, 17, 4 }, null, null);
		// 4.050 / 1.218 = 3.325. The minimum conduit field sets the Al size against the raceway
		// size the Cu wire used.
		assertEquals("4\" | 36.18% | 4 vs. 3 for Cu wire | 3.325 (very low)", figures());
		assertEquals("Phase wire went from 500 Cu to 750 Al||", text(R.id.assumptionsDynamicTextView2) + "|"
				+ text(R.id.assumptionsDynamicTextView3) + "|" + text(R.id.assumptionsDynamicTextView4));
		// The patent text view is hidden or empty on this screen, so text reads it as "".
		assertEquals("", text(R.id.patentTextView));
		contains(mail("ConduitFillAlternateCalculations.pdf"), "4/c AL USE 750 with diameter of 1.218 in.",
				"RMC Galv or AL Raceway with Conduit size of 4\" vs. 3 for Cu wire", "The ground wire stays copper.",
				"Conduit Fill: 36.18%", "Jam Probability: 3.325 (very low)", "minimum conduit per NEC: 4 inch",
				"Fill % is the total conductor area");

		// 3 THHN 8 and a THHN 6 ground in EMT 1": Al THHN 6 (0.254) phases and the Cu ground (0.254) fit EMT 3/4"
		open("Conduit Fill for Al Conductor Alternate", EMT, 3, new int[] { CU_THHN, 3, 3 }, null, new int[] { CU_THHN, 4, 1 });
		// Only the phase wires become Al; the 6 Cu ground is kept, as the assumption line below
		// reports.
		assertEquals("3/4\" | 38.01% | 3/4 vs. 1 for Cu wire | 3.244 (very low)", figures());
		assertEquals("Ground wire stayed at 6 Cu", text(R.id.assumptionsDynamicTextView4));
		contains(mail("ConduitFillAlternateCalculations.pdf"), "3/c SelnoTix AL THHN 6 with diameter of 0.254 in.",
				"1/c SelnoTix CU THHN 6 with diameter of 0.254 in.", "minimum conduit per NEC: 3/4 inch");
	}

	@Test
	public void phaseWireAttributesListsThePhaseWireRowAndMailsIt() throws Exception {
		open("Phase Wire Attributes", PVC40, 6, new int[] { AL_XHHW, 12, 3 }, null, null);
		// The screen shows the size as 250KCMIL while the PDF heading uses 250.
		assertEquals("SelnoTix AL XHHW 250KCMIL", text(R.id.phaseWireTypeTextView) + " " + text(R.id.phaseWireSizeTextView));
		String shown = attributes();
		contains(shown, "Cable OD: 0.705\n75 C ampacity 310.15(B)(16): 205\n90 C ampacity 310.15(B)(16): 230\n",
				"Max Reel Length: 2500 ft.\n", "Verticle support requirement: Every 135 ft (NEC 300.19)\n", "ROHS Compliant: Yes\n");
		String pdf = mail("PhaseWireAttributes.pdf");
		contains(pdf, "Phase wire attributes for 250 SelnoTix AL XHHW are as follows:");
		// Every row shown on screen must also appear in the PDF.
		for (String row : shown.split("\n"))
			contains(pdf, row);

		open("Phase Wire Attributes", EMT, 3, new int[] { CU_THHN, 3, 3 }, null, null);
		contains(attributes(), "Cable OD: 0.216\n75 C ampacity 310.15(B)(16): 50\n90 C ampacity 310.15(B)(16): 55\n");
		contains(mail("PhaseWireAttributes.pdf"), "Phase wire attributes for 8 SelnoTix CU THHN", "Cable OD: 0.216");
	}

	/** The attribute rows shown, one "label: value" a line. */
	static String attributes() {
		ListView list = Driver.view(R.id.lv);
		String rows = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built with getView rather than read from laid-out children, so rows off
			// screen are included too.
			View row = list.getAdapter().getView(i, null, list);
			rows += ((TextView) row.findViewById(R.id.txtlabel)).getText() + ": " + ((TextView) row.findViewById(R.id.txtvalue)).getText() + "\n";
		}
		// The list must hold 19 rows for either wire tested here.
		assertEquals(19, list.getAdapter().getCount());
		return rows;
	}

	@Test
	public void minimumConduitFollowsTheConductorCountAndJamRatioIsBandedFromThreeConductors() throws Exception {
		// THHN 250 kcmil (0.711) in EMT 1": 0.397 in2 fits 1" by the 1-wire table (1 1/4" by the 3-wire one);
		// 0.794 in2 fits 2" by the 2-wire table (1 1/2" by the 3-wire one)
		open("Conduit Fill", EMT, 3, new int[] { CU_THHN, 13, 1 }, null, null);
		// With one or two conductors the jam ratio and its band read N/A, yet both stay visible.
		assertEquals("1\" | 45.94% | 1\" | N/A N/A", figures());
		open("Conduit Fill", EMT, 3, new int[] { CU_THHN, 13, 2 }, null, null);
		assertEquals("1\" | 91.88% | 2\" | N/A N/A", figures());
		// 3 THHN 2 (0.384): 0.347 in2 fits 1" by the 3-wire table (1 1/4" by the 2-wire one); 1.049 / 0.384 = 2.732.
		// 4 USE 500 kcmil (1.003) in RMC 3": 3.090 / 1.003 = 3.081
		open("Conduit Fill", EMT, 3, new int[] { CU_THHN, 7, 3 }, null, null);
		// Within these tests the bands run significant at 2.732, moderate at 2.904, low at 3.081
		// and very low from 3.244 up.
		assertEquals("1\" | 40.2% | 1\" | 2.732 (significant)", figures());
		open("Conduit Fill", RMC, 8, new int[] { CU_USE, 17, 4 }, null, null);
		assertEquals("3\" | 42.15% | 3 1/2\" | 3.081 (low)", figures());
		// 4 USE 900 kcmil (1.314): 5.42 in2 fits only the largest EMT, 4"
		open("Conduit Fill", EMT, 10, new int[] { CU_USE, 21, 4 }, null, null);
		// Raceway size position 10 is the 4" EMT the minimum also lands on.
		assertEquals("4\" | 36.77% | 4\" | 3.298 (very low)", figures());
	}
}
