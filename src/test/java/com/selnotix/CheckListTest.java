/*
 * Robolectric tests of the branch and feeder wire check lists. Answers are entered in RecyclerView
 * rows, saved, reopened and mailed, then read straight from the app's database table. Both lists
 * run one scenario through checkList, which is given a switch row, a free-text row, and the PDF
 * lines and table columns they map to. Every step goes through row, text and type, which scroll a
 * row into view before touching it.
 */
package com.selnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The branch and feeder wire check lists, saved per pull, and their PDFs. */
@RunWith(RobolectricTestRunner.class)
public class CheckListTest {

	@Test
	public void branchListKeepsAnswersPerPullAndSharesThem() throws Exception {
		// row 34, "Dispenser (mfg/type)", is free text
		checkList("Branch", 1, 34, "Poly line installed after conduit was installed: YES", "Dispenser (mfg/type): ",
				"is_poly_line_installed_after_conduit_was_installed, dispenser_type_2500");
	}

	@Test
	public void feederListKeepsAnswersPerPullAndSharesThem() throws Exception {
		checkList("Feeder", 1, 21, "Poly line installed: YES", "Other mfg tugger (Input type): ",
				"poly_line_installed, other_mfg_tugger");
	}

	/**
	 * On pull Panel-Pump: switch on, text "Cable caddy", Save (a new row); reopened both come back;
	 * text "Reel stand RS-1", Save (the row is updated), Email. Pull Panel-Fan then starts blank and
	 * keeps its own answer.
	 */
	static void checkList(String name, int switchRow, int textRow, String switchLine, String textLine, String columns) throws Exception {
		Driver.start();
		// Both pulls get the same raceway and wires, so only the pull names tell their saved rows
		// apart.
		Driver.createProject("Job A", "Panel", "Pump", 0, 0, new int[]{0, 5, 3}, new int[]{0, 5, 1}, new int[]{0, 3, 1});
		Driver.openProject(0);
		Driver.addPull("Panel", "Fan", 0, 0, new int[]{0, 5, 3}, new int[]{0, 5, 1}, new int[]{0, 3, 1});
		Driver.openPull(0);
		Driver.openMenuItem(name + " Wire Check List");
		// Email is hidden on a list that has not been saved yet.
		assertEquals(View.INVISIBLE, Driver.view(R.id.emailButton).getVisibility());
		row(switchRow).findViewById(R.id.item_switch).performClick();
		type(textRow, "Cable caddy");
		// The mask keeps only the class bits, so the check holds whatever variation flags the
		// field also sets.
		assertEquals(InputType.TYPE_CLASS_TEXT, text(textRow).getInputType() & InputType.TYPE_MASK_CLASS);
		Driver.tap(R.id.saveButton);
		assertEquals(name + " wire check list saved", ShadowToast.getTextOfLatestToast());

		Driver.back();
		Driver.openMenuItem(name + " Wire Check List");
		assertTrue(((Checkable) row(switchRow).findViewById(R.id.item_switch)).isChecked());
		assertEquals("Cable caddy", text(textRow).getText().toString());
		type(textRow, "Reel stand RS-1");
		Driver.tap(R.id.saveButton);
		// The first Save on a pull inserts its row and reports saved; a later Save on the same
		// pull updates that row and reports updated.
		assertEquals(name + " wire check list updated", ShadowToast.getTextOfLatestToast());
		Driver.tap(R.id.emailButton);
		// The chooser wraps the send intent, so the attachment is read from its EXTRA_INTENT.
		Intent send = shadowOf(Driver.main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The PDF is read from pdfFiles in the app's files folder, not through the attachment URI.
		String pdf = new PDFTextStripper().getText(Loader.loadPDF(new File(Driver.main.getFilesDir(), "pdfFiles/" + name + "WireCheckList.pdf")));
		assertTrue(pdf, pdf.contains("Pull: Panel to Pump") && pdf.contains(switchLine) && pdf.contains(textLine + "Reel stand RS-1"));

		Driver.back();
		Driver.back();
		Driver.openPull(1);
		Driver.openMenuItem(name + " Wire Check List");
		// Answers belong to one pull, so the second pull opens with its switch off and its text
		// empty.
		assertFalse(((Checkable) row(switchRow).findViewById(R.id.item_switch)).isChecked());
		assertEquals("", text(textRow).getText().toString());
		type(textRow, "Tugger");
		Driver.tap(R.id.saveButton);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Driver.main.getDatabasePath("selnotix.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// Ordering by pull_to puts Fan before Pump, which keeps the expected string fixed.
		Cursor rows = db.rawQuery("select pull_to, " + columns + " from " + name.toLowerCase() + "_installation_tbl order by pull_to", null);
		// The switch is stored as YES or NO text, and each pull has exactly one row even after two
		// saves.
		assertEquals("Fan NO Tugger / Pump YES Reel stand RS-1 / ", dump(rows));
		db.close();
	}

	/** The check list row at this position, scrolled into view. */
	static View row(int position) {
		RecyclerView list = Driver.view(R.id.recycler_view);
		list.scrollToPosition(position);
		Driver.idle();
		// findViewHolderForAdapterPosition returns null for a row that is not laid out; the scroll
		// and idle above avoid that.
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	static EditText text(int position) {
		return row(position).findViewById(R.id.textInputBranch);
	}

	/** Types into a text row and taps the keyboard's Done. */
	static void type(int position, String value) {
		EditText field = text(position);
		field.setText(value);
		// Sends Done through onEditorAction, which runs the field's editor-action listener as the
		// keyboard would.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	static String dump(Cursor rows) {
		String s = "";
		while (rows.moveToNext()) {
			// Reads exactly three columns, pull_to and the two named in columns, and joins each
			// row as "a b c / ".
			s += rows.getString(0) + " " + rows.getString(1) + " " + rows.getString(2) + " / ";
		}
		rows.close();
		return s;
	}

	/** A text row keeps what was typed without the keyboard's Done; the branch "Other" row (22) takes text. */
	@Test
	public void typedTextIsSavedWithoutDoneAndBranchOtherTakesText() throws Exception {
		Driver.start();
		Driver.createProject("Job A", "Panel", "Pump", 0, 0, new int[]{0, 5, 3}, null, null);
		Driver.openProject(0);
		Driver.openPull(0);
		for (String[] list : new String[][] {{"Feeder", "21"}, {"Branch", "12"}}) {
			Driver.openMenuItem(list[0] + " Wire Check List");
			// Feeder row 21 and branch row 12 are free-text rows. Here they are filled with
			// requestFocus and setText only, never Done, and the reopened list must still show the
			// text.
			EditText field = text(Integer.parseInt(list[1]));
			field.requestFocus();
			field.setText("Tugger");
			Driver.tap(R.id.saveButton);
			Driver.back();
			Driver.openMenuItem(list[0] + " Wire Check List");
			assertEquals(list[0], "Tugger", text(Integer.parseInt(list[1])).getText().toString());
			Driver.back();
		}
		Driver.openMenuItem("Branch Wire Check List");
		assertEquals(InputType.TYPE_CLASS_TEXT, text(22).getInputType() & InputType.TYPE_MASK_CLASS);
	}
}
