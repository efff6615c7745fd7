/*
 * Drives the GW Sizing screen through the shared Driver helpers and checks the copper and
 * aluminium ground sizes it shows for chosen amperage ratings. It also checks that a pause and
 * resume keeps the list of ratings and the choice, and then reads the text of the mailed PDF. A
 * second test empties the sizing table in the app's SQLite file before the screen opens, and
 * expects the spinner to say no ratings were loaded and to disable itself.
 */
package com.selnotix;

import static com.selnotix.VoltageDropTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ground wire sizing per NEC 250.122, with its PDF. */
@RunWith(RobolectricTestRunner.class)
public class GWSizingTest {

	@Test
	public void groundSizeForTheChosenAmpsShownSavedAndMailed() throws Exception {
		// Opens the first pull through the VoltageDropTest helper, so the sizing screen has a pull
		// behind it.
		VoltageDropTest.openPull(1);
		Driver.openMenuItem("GW Sizing");
		Spinner amps = Driver.view(R.id.amperage_spinner);
		Driver.pick(amps, 10);
		assertEquals("2/0 AWG", text(R.id.txtcu_val)); // 1000 A
		assertEquals("4/0 AWG", text(R.id.txt_al_val));
		// Index -1 leaves no rating chosen; the test then expects dashes in place of a size and a
		// hidden email button.
		Driver.pick(amps, -1);
		assertEquals("---", text(R.id.txtcu_val));
		assertEquals(View.INVISIBLE, Driver.view(R.id.email_btn).getVisibility());
		Driver.pick(amps, 15);
		assertEquals("400 kcmil", text(R.id.txtcu_val)); // 3000 A
		assertEquals("600 kcmil", text(R.id.txt_al_val));

		// back from another screen (the mail chooser): the same 19 ratings, the choice kept
		Driver.mainController.pause().resume();
		// Runs queued main-thread work so the spinner reflects the resumed screen before its count
		// and selection are read.
		Driver.idle();
		assertEquals(19, amps.getAdapter().getCount());
		assertEquals("3000", amps.getSelectedItem());
		String pdf = VoltageDropTest.mailed(R.id.email_btn, "GWSizingCalculations.pdf");
		assertTrue(pdf, pdf.contains("• 3000\nPer 2017 NEC 250.122, the minimum Ground Wire size requirement is:\n"
				+ "• 400 kcmil CU (Copper)\n   or\n• 600 kcmil AL (Aluminum)"));
	}

	@Test
	public void touchingTheSpinnerWithNoRatingsLoadedSaysSo() {
		Driver.start();
		// The rows are deleted after start and before the screen opens, so the screen finds an
		// empty table when it loads its ratings.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Driver.main.getDatabasePath("selnotix.sqlite").getPath(), null, 0);
		db.execSQL("delete from GW_Size_tbl");
		db.close();
		Driver.createProject("Job", "Panel", "Pump", 1, 0, new int[] { 0, 13, 3 }, null, new int[] { 0, 3, 1 });
		Driver.openProject(0);
		Driver.openPull(0);
		Driver.openMenuItem("GW Sizing");
		Spinner amps = Driver.view(R.id.amperage_spinner);
		long t = SystemClock.uptimeMillis();
		// The assertions follow a touch, so a bare ACTION_DOWN at (1, 1) is sent, using the
		// current uptime as both the down time and the event time.
		amps.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("Not able to load Amps", ((TextView) amps.getSelectedView()).getText().toString());
		assertFalse(amps.isEnabled());
	}
}
