package com.selnotix;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Shared test driver: reaches the app's screens the way a user does (tap, type, pick). Spinner and
 * list positions count the entries a user sees, from 0 (MaterialSpinner's hint is not counted).
 * Wire specs are {type, size, count}: type = R.array.wiretype position, size = position in the size
 * list the app loads for that type (14, 12, 10, 8, ... smallest first), count = number of wires.
 */
public class Driver {

	/** The MainActivity under test and its controller (for pausing while another activity is on top). */
	public static MainActivity main;
	static ActivityController<MainActivity> mainController;

	/** Starts the app past the agreement (Agreement, tap Agree) and returns MainActivity on the project list. */
	public static MainActivity start() {
		// FileProvider keeps the roots it first read, in an earlier test's storage folders.
		try {
			Field roots = FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((Map<?, ?>) roots.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Agreement agreement = Robolectric.buildActivity(Agreement.class).setup().get();
		agreement.findViewById(R.id.agreeButton).performClick();
		mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(agreement).getNextStartedActivity()).setup();
		main = mainController.get();
		idle();
		return main;
	}

	/** Runs what the main looper has queued (fragment commits, list layout, selection callbacks). */
	public static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** The fragment shown in the SELNOTIX tab's frame (project list, pull list, menu or a calculator). */
	public static Fragment shown() {
		idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.main_root_frame);
	}

	/** Finds a view by id in the shown fragment. */
	public static <T extends View> T view(int id) {
		return shown().getView().findViewById(id);
	}

	/** Taps a view of the shown fragment by id. */
	public static void tap(int id) {
		view(id).performClick();
		idle();
	}

	/** Presses Back: the screen before the shown one comes back. */
	public static void back() {
		main.getOnBackPressedDispatcher().onBackPressed();
		idle();
	}

	/** The latest dialog the app showed that is still open. */
	public static Dialog dialog() {
		idle();
		java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The message text of the latest dialog (ShowDialog's message). */
	public static String message() {
		TextView message = dialog().findViewById(android.R.id.message);
		return message == null ? null : message.getText().toString();
	}

	/** Types text into a view of the latest dialog. */
	public static void type(int id, String text) {
		((EditText) dialog().findViewById(id)).setText(text);
	}

	/** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the latest dialog. */
	public static void press(int which) {
		Dialog d = dialog();
		View button = d instanceof androidx.appcompat.app.AlertDialog
				? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
				: ((android.app.AlertDialog) d).getButton(which);
		button.performClick();
		idle();
	}

	/** Taps a date field of the latest dialog and sets day/month(1-12)/year in the date picker it opens. */
	public static void date(int id, int day, int month, int year) {
		dialog().findViewById(id).performClick();
		DatePickerDialog picker = (DatePickerDialog) dialog();
		picker.updateDate(year, month - 1, day);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** Add on the project list: types the name, picks the date (day 5/3/2024 unless empty), taps Next. */
	public static void addProject(String name, boolean withDate) {
		tap(R.id.btn_add);
		type(R.id.et_input_project_name, name);
		if (withDate) {
			date(R.id.et_input_project_date, 5, 3, 2024);
		}
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** Step 2 wire-pull dialog: types from and to, taps Next. */
	public static void wirePull(String from, String to) {
		type(R.id.et_input_wire_from, from);
		type(R.id.et_input_wire_to, to);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** Opens the activity the app just started (RacewayInfo, AddSegment...) while MainActivity pauses. */
	public static <T extends android.app.Activity> T started(Class<T> type) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		mainController.pause();
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(activity).setCallingActivity(new ComponentName(main, MainActivity.class));
		idle();
		return activity;
	}

	/** Taps a spinner (so the app loads its list) and picks the entry at position (-1 = the hint, none). */
	public static void pick(Spinner spinner, int position) {
		long t = SystemClock.uptimeMillis();
		spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
		spinner.setSelection(position + 1, true);
		idle();
	}

	/** Picks a {type, size, count} wire in RacewayInfo's spinners with the given ids (null spec = leave empty). */
	static void wire(RacewayInfo r, int typeId, int sizeId, int countId, int[] spec) {
		if (spec != null) {
			pick((Spinner) r.findViewById(typeId), spec[0]);
			pick((Spinner) r.findViewById(sizeId), spec[1]);
			((EditText) r.findViewById(countId)).setText(String.valueOf(spec[2]));
		}
	}

	/** Fills RacewayInfo: raceway type and size (size 0 = Calculate) and the phase, neutral and ground wires. */
	public static void raceway(RacewayInfo r, int type, int size, int[] phase, int[] neutral, int[] ground) {
		pick((Spinner) r.findViewById(R.id.spinner_raceWayInfo), type);
		pick((Spinner) r.findViewById(R.id.spinner_raceWaySize), size);
		wire(r, R.id.spinner_phaseWireType, R.id.spinner_phaseWireSize, R.id.editText_noOfPhaseWires, phase);
		wire(r, R.id.spinner_neutralWireType, R.id.spinner_neutralWireSize, R.id.editText_noOfNeutralWires, neutral);
		wire(r, R.id.spinner_groundWireType, R.id.spinner_groundWireSize, R.id.editText_noOfGroundWires, ground);
	}

	/** Taps Save in RacewayInfo; if it closed, MainActivity resumes (its screen reloads) and true is returned. */
	public static boolean save(RacewayInfo r) {
		r.findViewById(R.id.btn_save).performClick();
		idle();
		if (r.isFinishing()) {
			mainController.resume();
			idle();
		}
		return r.isFinishing();
	}

	/** Creates a project with its first pull (Add, name and date, from/to, RacewayInfo, Save) and returns to the list. */
	public static void createProject(String name, String from, String to, int raceType, int raceSize,
			int[] phase, int[] neutral, int[] ground) {
		addProject(name, true);
		wirePull(from, to);
		RacewayInfo r = started(RacewayInfo.class);
		raceway(r, raceType, raceSize, phase, neutral, ground);
		save(r);
	}

	/** Next on the open project's pull list: adds a pull (from/to, RacewayInfo, Save) and returns to the list. */
	public static void addPull(String from, String to, int raceType, int raceSize, int[] phase, int[] neutral, int[] ground) {
		tap(R.id.btnnext);
		wirePull(from, to);
		RacewayInfo r = started(RacewayInfo.class);
		raceway(r, raceType, raceSize, phase, neutral, ground);
		save(r);
	}

	/** Rows of the shown list (project list or pull list): the text of each row's first two labels. */
	public static String[] rows(int listId) {
		ListView list = view(listId);
		String[] rows = new String[list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getCount() : 0];
		for (int i = 0; i < rows.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows[i] = text(row, R.id.txtproj_name, R.id.ct_txt) + " " + text(row, R.id.txtproj_date, R.id.sp_txt);
		}
		return rows;
	}

	static String text(View row, int id, int otherId) {
		TextView t = row.findViewById(id);
		return (t != null ? t : (TextView) row.findViewById(otherId)).getText().toString();
	}

	/** Taps row position of a list in the shown fragment (a project, a pull or a menu item). */
	public static void tapRow(int listId, int position) {
		ListView list = view(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Taps the More button of row position in the shown list (laid out as on screen). */
	public static void more(int listId, int position) {
		ListView list = view(listId);
		list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.btn_more).performClick();
		idle();
	}

	/** Opens project row position: the pull list (FromToWirePullFragment) is shown. */
	public static void openProject(int position) {
		tapRow(R.id.lv_projects, position);
	}

	/** Opens pull row position of the open project: its calculator menu (MenuFragment) is shown. */
	public static void openPull(int position) {
		tapRow(R.id.wirePullListView, position);
	}

	/** Taps the menu item with this name on the pull's menu and returns the calculator fragment shown. */
	public static Fragment openMenuItem(String name) {
		ListView list = view(R.id.lvmenu);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				tapRow(R.id.lvmenu, i);
				return shown();
			}
		}
		throw new AssertionError("no menu item " + name);
	}

	/** The menu items shown on the open pull's menu. */
	public static String[] menuItems() {
		AdapterView<?> list = view(R.id.lvmenu);
		String[] items = new String[list.getAdapter().getCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = (String) list.getAdapter().getItem(i);
		}
		return items;
	}
}
