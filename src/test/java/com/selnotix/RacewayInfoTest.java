/*
 * Checks the RacewayInfo screen that edits a pull's raceway and wires. It must be prefilled from
 * the saved pull, and saving must update both the pull and its tension/pressure segments. Save
 * must show one check message for each incomplete state, and Calculate must pick the raceway size.
 * shownWires joins each spinner's shown label and each count field into one string for comparison.
 * The raceway and save Driver helpers take spinner indexes as {type, size, count} triples.
 */
package com.selnotix;

import static com.selnotix.Driver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Editing the pull's wire and raceway, and the RacewayInfo rules: its checks and Calculate. */
@RunWith(RobolectricTestRunner.class)
public class RacewayInfoTest {

	@Before
	public void launch() {
		start();
	}

	/** The spinners' shown choices and the counts of a RacewayInfo screen, space separated. */
	static String shownWires(RacewayInfo r) {
		int[] ids = {R.id.spinner_raceWayInfo, R.id.spinner_raceWaySize, R.id.spinner_phaseWireType, R.id.spinner_phaseWireSize,
				R.id.editText_noOfPhaseWires, R.id.spinner_neutralWireType, R.id.spinner_neutralWireSize,
				R.id.editText_noOfNeutralWires, R.id.spinner_groundWireType, R.id.spinner_groundWireSize, R.id.editText_noOfGroundWires};
		StringBuilder shown = new StringBuilder();
		for (int id : ids) {
			android.view.View v = r.findViewById(id);
			// Spinners are read through their selected view's text, which is the label actually
			// shown, including prompts such as Neutral Wire Type when nothing is picked; edit
			// texts give the typed count.
			shown.append(v instanceof Spinner ? ((TextView) ((Spinner) v).getSelectedView()).getText() : ((EditText) v).getText()).append(' ');
		}
		// trim drops only the trailing space; an empty label leaves a double space inside, as the
		// expected strings show.
		return shown.toString().trim();
	}

	/** Taps Edit wire on the open pull's menu and returns the RacewayInfo it opens. */
	static RacewayInfo editWire() {
		tap(R.id.edit_wire_btn);
		return started(RacewayInfo.class);
	}

	@Test
	public void editWireIsPrefilledAndSaveUpdatesThePull() {
		createProject("Job A", "Panel", "Pump", 0, 0, new int[] {0, 5, 3}, new int[] {0, 5, 1}, new int[] {0, 3, 1});
		createProject("Job B", "MCC", "Fan", 6, 2, new int[] {1, 4, 4}, null, null);
		openProject(0);
		openPull(0);
		RacewayInfo r = editWire();
		assertEquals("EMT 1 1/4 SelnoTix CU THHN 4 3 SelnoTix CU THHN 4 1 SelnoTix CU THHN 8 1", shownWires(r));
		// Moves the phase wire to index 3, clears the neutral with {-1, -1, 0} and sets a ground
		// at index 4; the reopened screen shows the neutral prompt with a zero count.
		raceway(r, 1, 0, new int[] {3, 9, 3}, new int[] {-1, -1, 0}, new int[] {0, 4, 1});
		assertTrue(save(r));
		assertEquals("Wire Info updated", ShadowToast.getTextOfLatestToast());
		// With an aluminium phase wire, the pull now opens the plain menu rather than the copper
		// one.
		assertArrayEquals(main.getResources().getStringArray(R.array.menu), menuItems());
		r = editWire();
		assertEquals("PVC Sch 40 or HDPE 1 1/2 SelnoTix AL THHN 2/0 3 Neutral Wire Type  0 SelnoTix CU THHN 6 1", shownWires(r));
		tapIn(r, R.id.btn_close);
		back();
		back();
		openProject(1);
		openPull(0);
		// Job B was created without a neutral or a ground, so both prompts show with zero counts.
		assertEquals("IMC 3/4 SelnoTix CU XHHW 6 4 Neutral Wire Type  0 Ground Wire Type  0",
				shownWires(editWire()));
	}

	@Test
	public void editWireRecomputesThePullsSegments() {
		createProject("Job A", "Panel", "Pump", 0, 0, new int[] {0, 5, 3}, null, null);
		openProject(0);
		openPull(0);
		openMenuItem("Tension/Pressure");
		tap(R.id.btn_add);
		AddSegment segment = started(AddSegment.class);
		((EditText) segment.findViewById(R.id.segmentLengthEditText)).setText("100");
		pick((Spinner) segment.findViewById(R.id.spinner_wireBeingPulledFrom), 0);
		tapIn(segment, R.id.btn_save);
		press(DialogInterface.BUTTON_POSITIVE);
		// One 100 ft segment gives the row "48 67"; after the phase wire moves to size index 12,
		// the same segment is recomputed to "130 91".
		assertArrayEquals(new String[] {"48 67"}, rows(R.id.tpListView));
		tap(R.id.editWireInfoButton);
		RacewayInfo r = started(RacewayInfo.class);
		raceway(r, 0, 0, new int[] {0, 12, 3}, null, null);
		assertTrue(save(r));
		assertArrayEquals(new String[] {"130 91"}, rows(R.id.tpListView));
	}

	@Test
	public void saveShowsEachCheckUntilTheWiresAreComplete() {
		addProject("Job A", true);
		wirePull("Panel", "Pump");
		RacewayInfo r = started(RacewayInfo.class);
		String[] messages = {
				"Phase wire & Raceway Fields are mandatory.",
				"Number of Phase wire should not be \"0\".",
				"Finish entering Neutral and Ground Wire info or deselect Neutral and Ground Wire types.",
				"Finish entering Neutral Wire info or deselect Neutral Wire type.",
				"Finish entering Ground Wire info or deselect Ground Wire type.",
				"Phase wire size 3 is not available for CU USE. Please select another size.",
				"Please select correct Raceway Size"};
		// Each step holds the raceway type and size indexes, then the phase, neutral and ground
		// triples; step i must produce messages[i + 1].
		int[][][] steps = {
				{{0, 0}, {0, 5, 0}, null, null},
				{{0, 0}, {0, 5, 3}, {0, 5, 0}, {0, 3, 0}},
				{{0, 0}, {0, 5, 3}, {0, 5, 0}, {0, 3, 1}},
				{{0, 0}, {0, 5, 3}, {-1, -1, 0}, {0, 3, 0}},
				{{0, 0}, {2, 6, 3}, null, {-1, -1, 0}}};
		Spinner size = r.findViewById(R.id.spinner_raceWaySize);
		// With no raceway type chosen, the size spinner shows a prompt instead of sizes.
		pick(size, -1);
		assertEquals("Please select the Raceway type first", ((TextView) size.getSelectedView()).getText().toString());
		assertFalse(save(r));
		assertEquals(messages[0], message());
		for (int i = 0; i < steps.length; i++) {
			// Dismisses the previous message before the wires are changed.
			press(DialogInterface.BUTTON_POSITIVE);
			raceway(r, steps[i][0][0], steps[i][0][1], steps[i][1], steps[i][2], steps[i][3]);
			assertFalse(save(r));
			assertEquals(messages[i + 1], message());
		}
		press(DialogInterface.BUTTON_POSITIVE);
		raceway(r, 1, 12, new int[] {2, 5, 3}, null, null);
		((Spinner) r.findViewById(R.id.spinner_raceWayInfo)).setSelection(1);
		idle();
		assertFalse(save(r));
		assertEquals(messages[6], message());
		press(DialogInterface.BUTTON_POSITIVE);
		raceway(r, 1, 3, new int[] {2, 5, 3}, null, null);
		assertTrue(save(r));
		// A successful save leaves the screen, and the projects list shows again.
		assertArrayEquals(new String[] {"Job A 5/3/2024"}, rows(R.id.lv_projects));
	}

	/** Calculate on a device whose locale writes a decimal comma: the size still comes from the table. */
	@Test
	public void calculateUnderACommaDecimalLocale() {
		java.util.Locale locale = java.util.Locale.getDefault();
		// The German locale writes decimals with a comma; the previous default is restored in
		// finally so other tests keep their own.
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			createProject("Job A", "Panel", "Pump", 0, 0, new int[] {0, 12, 1}, null, null);
			openProject(0);
			openPull(0);
			assertEquals("1", ((TextView) ((Spinner) editWire().findViewById(R.id.spinner_raceWaySize)).getSelectedView()).getText());
		} finally {
			java.util.Locale.setDefault(locale);
		}
	}

	@Test
	public void calculatePicksTheSmallestRacewayForOneTwoOrMoreWires() {
		createProject("Job A", "Panel", "Pump", 0, 0, new int[] {0, 12, 1}, null, null);
		openProject(0);
		openPull(0);
		// Each triple is saved after checking the size computed for the wires before it: "1" for
		// the created pull, then "2" and "4", and finally "1/2" after the last set.
		int[][] wires = {{0, 12, 2}, {0, 22, 8}, {0, 0, 1}};
		String[] sizes = {"1", "2", "4", "1/2"};
		for (int i = 0; i < wires.length; i++) {
			RacewayInfo r = editWire();
			assertEquals(sizes[i], ((TextView) ((Spinner) r.findViewById(R.id.spinner_raceWaySize)).getSelectedView()).getText());
			raceway(r, 0, 0, wires[i], null, null);
			save(r);
		}
		assertEquals(sizes[3], ((TextView) ((Spinner) editWire().findViewById(R.id.spinner_raceWaySize)).getSelectedView()).getText());
	}
}
