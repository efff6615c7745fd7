/*
 * Exercises the projects list and each project's pulls through Driver's statically imported
 * helpers. It covers creating and listing projects, the empty-field and duplicate-name checks,
 * opening a project's own pulls, deleting pulls and projects, editing a project, and which menu a
 * pull opens for its wire metal. Every test starts from a fresh launch in launch(). Later steps
 * read the screens and the static fields the app fills, such as those on MenuFragment and
 * Constants. The last test sets the stored database version back to 4 and relaunches, to check
 * that saved rows are still listed.
 */
package com.selnotix;

import static com.selnotix.Driver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.database.SqliteDataAdapter;
import com.melnodor.Constants;
import com.quarevex.MenuFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Projects: list, create, open, edit and delete them; add, delete and open pulls. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
	/**
	 * The dialog button pressed to confirm.
	 */
	static final int OK = DialogInterface.BUTTON_POSITIVE;
	/**
	 * Wire arrays are spinner indexes in the order type, size, count; here type 0, size index 5,
	 * three wires.
	 */
	static final int[] CU_4 = {0, 5, 3};     // 3 x SelnoTix CU THHN 4
	static final int[] AL_2_0 = {3, 9, 3};   // 3 x SelnoTix AL THHN 2/0

	@Before
	public void launch() {
		start();
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	@Test
	public void projectsAreCreatedAndListedWithTheirDates() {
		assertEquals(View.VISIBLE, view(R.id.empty).getVisibility());
		assertEquals(0, rows(R.id.lv_projects).length);
		createProject("Job A", "Panel", "Pump", 0, 0, CU_4, null, null);
		createProject("Job B", "", "", 7, 3, AL_2_0, null, null);
		addProject("Job C", false);
		// After the refusal, OK dismisses the message and Negative cancels the project dialog, so
		// Job C is never saved.
		assertEquals("All Fields are required.", message());
		press(OK);
		press(DialogInterface.BUTTON_NEGATIVE);
		// Leading and trailing spaces and a change of case still count as a duplicate of Job A.
		addProject(" job a ", true);
		assertEquals("Project Name already exists. Please choose different one.", message());

		// Relaunching reloads the list from the database, which shows that both projects were
		// stored and Job C was not.
		start();
		assertArrayEquals(new String[] {"Job A 5/3/2024", "Job B 5/3/2024"}, rows(R.id.lv_projects));
		assertEquals(View.GONE, view(R.id.empty).getVisibility());
	}

	@Test
	public void openingAProjectListsItsOwnPullsAndAddPullRefusesATakenPair() {
		createProject("Job A", "Panel", "Pump", 0, 0, CU_4, null, null);
		createProject("Job B", "MCC", "Fan", 0, 0, CU_4, null, null);
		openProject(1);
		assertEquals("Job B", text(R.id.projectName));
		assertArrayEquals(new String[] {"MCC Fan"}, rows(R.id.wirePullListView));
		assertEquals(View.GONE, view(R.id.empty).getVisibility());
		// Empty from and to fields are listed as A and B, as the row assertion below shows.
		addPull("", "", 0, 0, CU_4, null, null);
		addPull("Fan", "Roof", 0, 0, CU_4, null, null);
		assertArrayEquals(new String[] {"MCC Fan", "A B", "Fan Roof"}, rows(R.id.wirePullListView));
		tap(R.id.btnnext);
		// Case and surrounding spaces are ignored when checking for a from/to pair already taken
		// in this project.
		wirePull(" mcc", "FAN ");
		assertEquals("Wire pull already exists. Please choose different one.", message());
		back();
		openProject(0);
		// Project 0 still shows only its own pull, so the pulls added above belong to project 1
		// alone.
		assertArrayEquals(new String[] {"Panel Pump"}, rows(R.id.wirePullListView));
	}

	@Test
	public void deletePullRemovesOnlyTheTappedPullAlsoFromAScrolledRow() {
		createProject("Job A", "P0", "Q0", 0, 0, CU_4, null, null);
		openProject(0);
		for (int i = 1; i <= 5; i++) {
			addPull("P" + i, "Q" + i, 0, 0, CU_4, null, null);
		}
		// Opens the extra actions of row 5, the last of six rows; the expected list after both
		// deletes shows that exactly P5 and then P1 were removed.
		more(R.id.wirePullListView, 5);
		tap(R.id.btndeletepull);
		// Reopening the project refreshes the list before the next delete, so index 1 then refers
		// to P1.
		openProject(0);
		more(R.id.wirePullListView, 1);
		tap(R.id.btndeletepull);
		openProject(0);
		assertArrayEquals(new String[] {"P0 Q0", "P2 Q2", "P3 Q3", "P4 Q4"}, rows(R.id.wirePullListView));
	}

	@Test
	public void editProjectRenamesItEverywhereAndRefusesBadInput() {
		createProject("Job A", "Panel", "Pump", 0, 0, CU_4, null, null);
		createProject("Job B", "MCC", "Fan", 0, 0, CU_4, null, null);
		// A pull details row written straight through the adapter, with 23 values in the column
		// order insertPull_Details takes; the menu fields asserted at the end are read from it.
		String[] saved = {"Job B", "Fan", "MCC", "", "", "", "", "", "", "250", "2", "208", "90", "3", "1", "4",
				"20", "1", "120", "40", "", "0.90", "5"};
		new SqliteDataAdapter(main).insertPull_Details(saved);
		more(R.id.lv_projects, 1);
		tap(R.id.btn_EditProject);
		type(R.id.et_input_project_name, "job a");
		// Renaming to a name that differs from Job A only in case is refused as a duplicate.
		press(OK);
		assertEquals("Project Name already exists. Please choose different one.", message());
		press(OK);
		type(R.id.et_input_project_name, "");
		press(OK);
		assertEquals("All Fields are required.", message());
		press(OK);
		type(R.id.et_input_project_name, "Job C");
		// The helper takes day, month, year, and the list row shows the date day first.
		date(R.id.et_input_project_date, 20, 7, 2024);
		type(R.id.notes_description, "north wing");
		press(OK);
		assertArrayEquals(new String[] {"Job A 5/3/2024", "Job C 20/7/2024"}, rows(R.id.lv_projects));

		more(R.id.lv_projects, 1);
		tap(R.id.btn_EditProject);
		assertEquals("north wing", ((EditText) dialog().findViewById(R.id.notes_description)).getText().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		// The inserted details were stored under Job B; reading them after opening the renamed
		// project shows that the rename reached the pull details too.
		openProject(1);
		openPull(0);
		assertEquals("250", MenuFragment.threePhase_Amperage);
		assertEquals("90", MenuFragment.threePhase_circuitLength);
		assertEquals(3, MenuFragment.ambient_temp);
		assertEquals(4, MenuFragment.short_circuit_current);
		assertEquals("40", MenuFragment.singlePhase_circuitLength);
		assertEquals(5, MenuFragment.gwSize);
	}

	@Test
	public void deleteProjectRemovesItAndTheLastOneLeavesTheEmptyView() {
		createProject("Job A", "Panel", "Pump", 0, 0, CU_4, null, null);
		createProject("Job B", "MCC", "Fan", 0, 0, CU_4, null, null);
		more(R.id.lv_projects, 0);
		tap(R.id.btn_EditProject);
		// In the edit dialog, the neutral button deletes the project.
		press(DialogInterface.BUTTON_NEUTRAL);
		assertArrayEquals(new String[] {"Job B 5/3/2024"}, rows(R.id.lv_projects));
		more(R.id.lv_projects, 0);
		tap(R.id.btn_EditProject);
		press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(0, rows(R.id.lv_projects).length);
		assertEquals(View.VISIBLE, view(R.id.empty).getVisibility());
	}

	@Test
	public void aPullOpensItsMenuCuMenuForCopperMenuForAluminium() {
		// A copper phase wire with a neutral and a ground; a copper pull is expected to open the
		// cu_menu list.
		createProject("Job A", "Panel", "Pump", 0, 0, CU_4, new int[] {0, 5, 1}, new int[] {0, 3, 1});
		// An aluminium phase wire, which is expected to open the plain menu list.
		createProject("Job B", "MCC", "Fan", 7, 3, AL_2_0, null, null);
		openProject(0);
		openPull(0);
		assertEquals("Panel to Pump", text(R.id.fromTo_txt));
		assertArrayEquals(main.getResources().getStringArray(R.array.cu_menu), menuItems());
		assertEquals("EMT 1 1/4 SelnoTix CU THHN 4 3 SelnoTix CU THHN 4 1 SelnoTix CU THHN 8 1",
				Constants.raceway_type + " " + Constants.raceway_size + " " + Constants.phasewire_type + " "
				+ Constants.phasewire_size + " " + Constants.no_ofphasewire + " " + Constants.neutralwire_type + " "
				+ Constants.neutralwire_size + " " + Constants.no_neutralwire + " " + Constants.groundwire_type + " "
				+ Constants.groundwire_size + " " + Constants.no_groundwire);
		// Two Backs leave the pull menu and the project, returning to the projects list.
		back();
		back();
		openProject(1);
		openPull(0);
		assertEquals("MCC to Fan", text(R.id.fromTo_txt));
		assertArrayEquals(main.getResources().getStringArray(R.array.menu), menuItems());
	}

	@Test
	public void savedProjectsStayListedAfterAnUpdateFromDatabaseVersion4() {
		createProject("Job A", "Panel", "Pump", 0, 0, CU_4, null, null);
		// Writes an older value into the dbVersion preference before relaunching, so start runs as
		// if the stored database were version 4.
		main.getSharedPreferences("dbVersion", 0).edit().putInt("dbVersion", 4).commit();
		start();
		assertArrayEquals(new String[] {"Job A 5/3/2024"}, rows(R.id.lv_projects));
		openProject(0);
		assertArrayEquals(new String[] {"Panel Pump"}, rows(R.id.wirePullListView));
	}
}
