/*
 * Computes voltage drop and voltage at load for a three-phase or single-phase circuit. It uses the
 * on-screen inputs plus the conductor and raceway choices held in static Constants fields.
 * getvalues parses the fields, picks table columns and reads resistance and reactance through the
 * adapter; cal_threephase or cal_singlephase passes them to Calculations, and cal_voltload derives
 * the load voltage. doCalculation validates first, copies inputs into MenuFragment static fields
 * and writes the pull-details row that the phase buttons and onResume read back. onViewCreated
 * must create the adapter and calc before its three-phase click; onStop closes the adapter and
 * onResume reopens it.
 */
package com.quarevex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.database.SqliteDataAdapter;
import com.selnotix.R;
import com.selnotix.RacewayInfo;
import com.melnodor.Calculations;
import com.melnodor.Constants;
import com.melnodor.PDF;
import com.melnodor.SouthwireFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class VoltageDropFragment extends SouthwireFragment implements OnClickListener {



	/**
	 * Shared by every read of the pull-details row; each use closes it before the field is
	 * assigned again.
	 */
	Cursor pullCursor;
	Resources resources;
	private SqliteDataAdapter SQLiteAdapter;
	ScrollView scrollView;
	EditText amperageField, setsField, sysVoltageField, circuitLengthField,
			powerFactorField;
	TextView voltageDropText, voltageAtLoadText, ampsAtLoadText, wireSizeText;
	Button threePhaseButton, singlePhaseButton, emailButton, editWireInfoButton;
	/**
	 * The phase handlers set both flags together, but only isThreePhase chooses the formula in
	 * doCalculation.
	 */
	boolean isThreePhase = true, isSinglePhase = false;
	/**
	 * power_Factor starts at 0.8, and getvalues falls back to 0.8 whenever the power factor field
	 * is empty.
	 */
	double ampsPerLoad, systemVoltage, circuitLength, power_Factor = 0.8;
	/**
	 * These are the inputs handed to Calculations; Rph and Xph come from the table lookups and
	 * keep their previous values when a lookup returns no rows.
	 */
	double amps = 0.0, length = 0.0, cosPhi = 0.0, Rph = 0.0, Xph = 0.0,
			sinPhi = 0.0;
	/**
	 * Cursor column indexes chosen in getvalues from the wire and raceway types; resistanceCol is
	 * the sum of getd1value and getevalue.
	 */
	int racewayOffset = 0, resistanceCol = 0, reactanceCol = 0;
	String emailBody = "";
	/**
	 * voltageDrop is a fraction of system voltage: cal_voltload multiplies it by systemVoltage,
	 * and the result texts show it times 100 with a percent sign.
	 */
	double voltageDrop = 0.0, voltageAtLoad = 0.0;
	Calculations calc;
	/**
	 * Written into the PDF report as the phase line.
	 */
	String phaseName = "Three Phase";
	/**
	 * Last parsed amperage; getvalues reparses it from the field when sets is non-empty, and an
	 * empty amperage field gives 0.0.
	 */
	double amperage = 0.0;



	// Factory method for the fragment
	public static VoltageDropFragment newInstance() {
		return new VoltageDropFragment();
	}

	/**
	 * The phase handlers apply this style to one button and the unselected style to the other, so
	 * only one looks selected.
	 */
	private void setButtonSelected(Button button) {
		button.setBackgroundColor(ContextCompat.getColor(button.getContext(), R.color.desired_solution_selected_button_color));
		button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.desired_solution_selected_button_text_color));
	}

	private void setButtonUnselected(Button button) {
		button.setBackgroundColor(ContextCompat.getColor(button.getContext(), R.color.desired_solution_unselected_button_color));
		button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.desired_solution_unselected_button_text_color));
	}

	/**
	 * Stores the result in voltageDrop; getvalues must have run first so the inputs, Rph and Xph
	 * are current, and calc must already exist.
	 */
	public void cal_singlephase() {
		voltageDrop = calc.voltagedrop_singlephase(amps, length, Rph, Xph,
				cosPhi, sinPhi, systemVoltage);
	}

	/**
	 * Same inputs as cal_singlephase, passed to the three-phase formula in Calculations.
	 */
	public void cal_threephase() {

		voltageDrop = calc.voltagedrop_threephase(amps, length, Rph, Xph,
				cosPhi, sinPhi, systemVoltage);

	}

	/**
	 * Example: systemVoltage 480 with voltageDrop 0.03 gives 480 − 14.4 = 465.6 before
	 * Constants.roundoff. If roundoff throws NumberFormatException, both results become NaN, and
	 * each caller tests that with Double.isNaN to blank the result texts.
	 */
	public void cal_voltload() {
		try {
			voltageAtLoad = Constants.roundoff(systemVoltage
					- (systemVoltage * voltageDrop));
		} catch (NumberFormatException nfe) {
			voltageAtLoad = Double.NaN;
			voltageDrop = Double.NaN;
		}
	}

	/**
	 * Reactance column: 2 for EMT, Flex FMC, Flex LFMC, RMC and IMC, 1 for any other raceway.
	 */
	public int getB() {
		int temp;

		// raceway_type must be non-null, and matching ignores case. getevalue gives 2 for the same
		// five names, but its fallback is 0 rather than 1.
		if (Constants.raceway_type.equalsIgnoreCase("EMT")
				|| Constants.raceway_type.equalsIgnoreCase("Flex FMC")
				|| Constants.raceway_type.equalsIgnoreCase("Flex LFMC")
				|| Constants.raceway_type.equalsIgnoreCase("RMC Galv or AL")
				|| Constants.raceway_type.equalsIgnoreCase("IMC")) {
			temp = 2;
		} else {
			temp = 1;
		}

		return temp;

	}

	/**
	 * Looks up rows for Constants.phasewire_size and reads resistanceCol, so getvalues must set
	 * that column first. With several rows each overwrites Rph and the last one wins; with none,
	 * Rph is unchanged.
	 */
	public void getc48details() {
		Cursor cursor = SQLiteAdapter.fetchc48(Constants.phasewire_size);
		Log.i("cursor.getCount()", "cursor.getCount()==" + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Log.i("cursor.getString()", "cursor.cursor.getString()=="
						+ cursor.getString(0));
				Rph = Double.parseDouble(cursor.getString(resistanceCol));
			} while (cursor.moveToNext());
		}
		cursor.close();

	}

	/**
	 * Same lookup pattern against fetchc49 for reactance: reactanceCol must be set, the last row
	 * wins, and no rows leaves Xph as it was.
	 */
	public void getc49details() {
		Cursor cursor = SQLiteAdapter.fetchc49(Constants.phasewire_size);
		Log.i("cursor.getCount()", "cursor.getCount()==" + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Log.i("cursor.getString()", "cursor.cursor.getString()=="
						+ cursor.getString(0));
				Xph = Double.parseDouble(cursor.getString(reactanceCol));
			} while (cursor.moveToNext());
		}
		cursor.close();

	}

	/**
	 * Returns the base resistance column: 3 for the three CU types, 6 for the three AL types and 0
	 * for anything else, matched ignoring case. getvalues adds the raceway offset, so SelnoTix AL
	 * THHN in EMT gives 6 + 2 = 8.
	 */
	public int getd1value() {
		int temp;
		if (Constants.phasewire_type.equalsIgnoreCase("SelnoTix CU THHN")) {
			temp = 3;
		} else if (Constants.phasewire_type.equalsIgnoreCase("SelnoTix CU XHHW")) {
			temp = 3;
		} else if (Constants.phasewire_type.equalsIgnoreCase("CU USE")) {
			temp = 3;
		} else if (Constants.phasewire_type.equalsIgnoreCase("SelnoTix AL XHHW")) {
			temp = 6;
		} else if (Constants.phasewire_type.equalsIgnoreCase("SelnoTix AL THHN")) {
			temp = 6;
		} else if (Constants.phasewire_type.equalsIgnoreCase("AL USE")) {
			temp = 6;
		} else {
			temp = 0;
		}

		return temp;

	}

	/**
	 * Raceway offset for the resistance column: 2 for the five raceway names getB lists, 0
	 * otherwise. For example, SelnoTix CU THHN in an unlisted raceway gives column 3 + 0 = 3.
	 */
	public int getevalue() {
		int temp;
		if (Constants.raceway_type.equalsIgnoreCase("EMT")) {
			temp = 2;
		}

		else if (Constants.raceway_type.equalsIgnoreCase("Flex FMC")) {
			temp = 2;
		}

		else if (Constants.raceway_type.equalsIgnoreCase("Flex LFMC")) {
			temp = 2;
		} else if (Constants.raceway_type.equalsIgnoreCase("IMC")) {
			temp = 2;
		} else if (Constants.raceway_type.equalsIgnoreCase("RMC Galv or AL")) {
			temp = 2;
		}

		else {
			temp = 0;
		}

		return temp;

	}

	/**
	 * Parses the five fields into the calculation inputs and loads Rph and Xph. Non-empty text
	 * that is not a number throws NumberFormatException, so doCalculation validates the fields
	 * before calling this.
	 */
	public void getvalues() {
		// With sets empty, the whole amperage is the per-load value, and the exact text "0" gives
		// 0 instead of a division. Otherwise amperage (0.0 when empty) is divided by sets, so 400
		// amps over 2 sets gives 200.
		if (setsField.getText().toString().equals("")) {
			ampsPerLoad = Double.parseDouble(amperageField.getText().toString());

		} else if (setsField.getText().toString().equals("0")) {
			ampsPerLoad = 0;
		} else {
			if (amperageField.getText().toString().equalsIgnoreCase("")) {
				amperage = 0.0;
			} else {
				amperage = Double.parseDouble(amperageField.getText().toString());
			}
			ampsPerLoad = (amperage / (Double.parseDouble(setsField.getText()
					.toString())));
		}

		// An empty voltage or length becomes 0, and an empty power factor becomes 0.8.
		if (sysVoltageField.getText().toString().equalsIgnoreCase("")) {
			systemVoltage = 0;

		} else {
			systemVoltage = Double.parseDouble(sysVoltageField.getText()
					.toString());

		}

		if (powerFactorField.getText().toString().equalsIgnoreCase("")) {
			power_Factor = 0.8;

		} else {
			power_Factor = Double.parseDouble(powerFactorField.getText()
					.toString());
		}
		if (circuitLengthField.getText().toString().equalsIgnoreCase("")) {
			circuitLength = 0;
		} else {
			circuitLength = Double.parseDouble(circuitLengthField.getText()
					.toString());
		}
		length = circuitLength;
		amps = ampsPerLoad;

		// cos(acos(pf)) equals pf for pf between −1 and 1; outside that range Math.acos returns
		// NaN, so cosPhi and sinPhi become NaN.
		cosPhi = Math.cos(Math.acos(power_Factor));
		// Table columns depend on raceway and conductor type
		racewayOffset = getevalue();
		resistanceCol = getd1value() + racewayOffset;
		reactanceCol = getB();
		// The columns are computed above because both lookups read them.
		getc48details();
		getc49details();
		// sin(acos(pf)) equals sqrt(1 − pf²), so the default 0.8 gives sinPhi 0.6.
		sinPhi = Math.sin(Math.acos(power_Factor));
	}

	/**
	 * Amperage, voltage and length must be non-empty and non-zero, and sets must be non-empty.
	 * Power factor may be empty. Text that is not a number, such as a lone ".", counts as not entered.
	 */
	private boolean areRequiredFieldsEntered() {
		String poweFactorString = "";
		String amperageString = "";
		String sysVoltageString = "";
		String circuitLengthString = "";
		String setsString = "";


		// Make sure there is a value for each field

		try {
			poweFactorString = powerFactorField.getText().toString();
		} catch (Exception E) {
			poweFactorString = "";
		}
		try {
			amperageString = amperageField.getText().toString();
		} catch (Exception E) {
			amperageString = "";
		}
		try {
			sysVoltageString = sysVoltageField.getText().toString();
		} catch (Exception E) {
			sysVoltageString = "";
		}
		try {
			circuitLengthString = circuitLengthField.getText().toString();
		} catch (Exception E) {
			circuitLengthString = "";
		}
		try {
			setsString = setsField.getText().toString();
		} catch (Exception E) {
			setsString = "";
		}


		// A partial number such as "." is not entered yet; getvalues parses every non-empty field.
		try {
			for (String field : new String[] { amperageString, sysVoltageString, circuitLengthString, setsString, poweFactorString }) {
				if (!field.equals("")) {
					Double.parseDouble(field);
				}
			}
		} catch (NumberFormatException nfe) {
			return false;
		}

		// After the parse loop every non-empty string is known to parse, so the zero checks below
		// cannot throw. Sets "0" passes and makes getvalues give 0 amps per load, and power factor
		// is never tested for zero.
		if (amperageString.equals("")) {
			return false;
		}

		if (Double.parseDouble(amperageString) == 0.0) {
			return false;
		}

		if (sysVoltageString.equals("")) {
			return false;
		}

		if (Double.parseDouble(sysVoltageString) == 0.0) {
			return false;
		}

		if (circuitLengthString.equals("")) {
			return false;
		}

		if (Double.parseDouble(circuitLengthString) == 0.0) {
			return false;
		}

		if (setsString.equals("")) {
			return false;
		}

		return true;

	}

	/**
	 * ampsAtLoadText keeps its last value; only the drop and load voltage texts are reset, and the
	 * email button is hidden so no report is sent from blank results.
	 */
	private void clearResults() {
		voltageDropText.setText("---");
		voltageAtLoadText.setText("---");

		emailButton.setEnabled(false);
		emailButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * On invalid input only clearResults runs, so neither the MenuFragment fields nor the stored
	 * row change.
	 */
	private void doCalculation() {

		if (areRequiredFieldsEntered()) {

			if (!amperageField.getText().toString().equals("") && !amperageField.getText().toString().equals("0")) {
				amperage = Double.parseDouble(amperageField.getText().toString());
			} else {
				amperage = 0.0;
			}

			getvalues();


			// Save information to static fields
			if (isThreePhase) {
				phaseName = "Three Phase";
				// Three Phase is checked
				// initialise single phase database values

				pullCursor = SQLiteAdapter.fetchPullDetails();
				if (pullCursor.getCount() > 0) {
					pullCursor.moveToFirst();
					MenuFragment.singlePhase_Amperage = pullCursor.getString(16);
					MenuFragment.singlePhase_Noofsets = pullCursor.getString(17);
					MenuFragment.singlePhase_sysVoltage = pullCursor.getString(18);
					MenuFragment.singlePhase_circuitLength = pullCursor.getString(19);
				}
				pullCursor.close();

				// initalise three phase static fields
				MenuFragment.threePhase_Amperage = amperageField.getText().toString();
				MenuFragment.threePhase_circuitLength = circuitLengthField.getText().toString();
				MenuFragment.threePhase_Noofsets = setsField.getText().toString();
				MenuFragment.threePhase_sysVoltage = sysVoltageField.getText().toString();
				cal_threephase();
			} else {
				// Mirror of the three-phase branch: columns 9 to 12 are kept, and the single-phase
				// fields come from the screen.
				phaseName = "Single Phase";// single phase
				// initialise Three phase database values

				pullCursor = SQLiteAdapter.fetchPullDetails();
				if (pullCursor.getCount() > 0) {
					pullCursor.moveToFirst();
					MenuFragment.threePhase_Amperage = pullCursor.getString(9);
					MenuFragment.threePhase_Noofsets = pullCursor.getString(10);
					MenuFragment.threePhase_sysVoltage = pullCursor.getString(11);
					MenuFragment.threePhase_circuitLength = pullCursor.getString(12);
				}
				pullCursor.close();
				// initalize single phase saved information
				MenuFragment.singlePhase_Amperage = amperageField.getText().toString();
				MenuFragment.singlePhase_circuitLength = circuitLengthField.getText().toString();
				MenuFragment.singlePhase_Noofsets = setsField.getText().toString();
				MenuFragment.singlePhase_sysVoltage = sysVoltageField.getText().toString();
				cal_singlephase();

			}

			// initialize power factor
			MenuFragment.power_Factor = powerFactorField.getText().toString();

			// A new adapter is opened for the save below; later queries use whichever adapter the
			// field holds afterwards.
			SQLiteAdapter.close();
			SQLiteAdapter = new SqliteDataAdapter(getActivity());

			// Indexes 9–12 hold the three-phase inputs, 16–19 the single-phase inputs and 21 the
			// power factor, matching the getString indexes the phase handlers read back.
			String PullArray[] = new String[]
					{
							Constants.projectname,
							Constants.topullname,
							Constants.frompullname,
							Constants.phasewire_type,
							"noofphasewire",
							"phasewiresize",
							"neutral wire size",
							"ground_wire type",
							"no_groundwire",
							MenuFragment.threePhase_Amperage,
							MenuFragment.threePhase_Noofsets,
							MenuFragment.threePhase_sysVoltage,
							MenuFragment.threePhase_circuitLength,
							Integer.toString(MenuFragment.ambient_temp),
							Integer.toString(MenuFragment.no_of_carrying_temp),
							Integer.toString(MenuFragment.short_circuit_current),
							MenuFragment.singlePhase_Amperage,
							MenuFragment.singlePhase_Noofsets,
							MenuFragment.singlePhase_sysVoltage,
							MenuFragment.singlePhase_circuitLength,
							"threecircuit",
							MenuFragment.power_Factor,
							Integer.toString(MenuFragment.gwSize)};


			// Inserts when the query returns no rows and otherwise updates, so later reads find
			// the saved inputs.
			pullCursor = SQLiteAdapter.fetchPullDetails();
			if (pullCursor.getCount() == 0) {
				SQLiteAdapter.insertPull_Details(PullArray);
			} else {
				SQLiteAdapter.updatePull_Details(PullArray);
			}
			pullCursor.close();

			if (sysVoltageField.getText().toString().equalsIgnoreCase("")) {
				voltageDropText.setText("");
				voltageAtLoadText.setText("");

			} else {
				cal_voltload();

				if (!Double.isNaN(voltageAtLoad)) {
					DecimalFormat df1 = new DecimalFormat("##0.000", new DecimalFormatSymbols(Locale.US));
					// US symbols keep a '.' separator, so parseDouble accepts the text in any
					// default locale. Rounding to three decimals hides tiny drops: 0.000004 gives
					// 0.0004 %, which formats as "0.000" and leaves the text blank.
					double less = Double.parseDouble(df1.format(voltageDrop * 100));

					if (less <= 0) {
						voltageDropText.setText("");
					} else {
						DecimalFormat df = new DecimalFormat("##0.00");
						// Formatted with the default locale, so voltageDrop 0.025 shows as "2.50
						// %".
						voltageDropText.setText(df.format((voltageDrop * 100)) + " %");
					}

					voltageAtLoadText.setText(Double.toString(Constants
							.roundoffTwo(voltageAtLoad)));
				} else {
					voltageDropText.setText("");
					voltageAtLoadText.setText("");
				}
			}

			// Amps at load is updated only when sets is non-empty; otherwise the previous text
			// stays.
			if (!setsField.getText().toString().equals("")) {
				DecimalFormat df = new DecimalFormat("0.00");
				ampsAtLoadText.setText(df.format(ampsPerLoad));
			}

			// Valid results now exist, so the report can be sent.
			emailButton.setEnabled(true);
			emailButton.setVisibility(View.VISIBLE);

		} else {
			clearResults();
		}

	}

	public void initUI(View parent) {
		scrollView = parent.findViewById(R.id.scrollViewVoltageDrop);
		amperageField = parent.findViewById(R.id.etamperage);
		setsField = parent.findViewById(R.id.etsets);
		sysVoltageField = parent.findViewById(R.id.et_sysvolt);
		circuitLengthField = parent.findViewById(R.id.et_circuitlen);
		threePhaseButton = parent.findViewById(R.id.btnthreephase);
		singlePhaseButton = parent.findViewById(R.id.btnsinglephase);
		voltageDropText = parent.findViewById(R.id.txt_voltdrop);
		ampsAtLoadText = parent.findViewById(R.id.amp_at_per_load);
		wireSizeText = parent.findViewById(R.id.textView2a);

		// Only screens whose smallest width is under 720dp bind editWireInfoButton; on wider
		// screens the field stays null, and no click reaches its case.
		int screenWidth = getActivity().getResources().getConfiguration().smallestScreenWidthDp;
		if (screenWidth < 720) {
			editWireInfoButton = parent.findViewById(R.id.editWireInfoButton);
			editWireInfoButton.setOnClickListener(this);
		}

		// Placeholder texts shown until a calculation replaces them.
		voltageDropText.setText("---");
		voltageAtLoadText = parent.findViewById(R.id.txt_voltload);
		voltageAtLoadText.setText("480.00");
		powerFactorField = parent.findViewById(R.id.txtpf_voltdrop);

		threePhaseButton.setOnClickListener(this);
		singlePhaseButton.setOnClickListener(this);
		emailButton = parent.findViewById(R.id.emailButton);
		emailButton.setOnClickListener(this);
		// Starts disabled; doCalculation enables it once valid results exist.
		emailButton.setEnabled(false);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			// Refills the fields from the saved three-phase columns 9–12 and power factor column
			// 21. With no row it uses defaults of 400 A, 1 set, 480 V and 0.80. It then computes
			// and shows results directly, without doCalculation, so nothing is saved.
			case R.id.btnthreephase: // Three Phase Button Clicked

				setButtonSelected(threePhaseButton);
				setButtonUnselected(singlePhaseButton);

				isSinglePhase = false;
				isThreePhase = true;

				pullCursor = SQLiteAdapter.fetchPullDetails();
				if (pullCursor.getCount() > 0) {
					pullCursor.moveToFirst();
					amperageField.setText(pullCursor.getString(9));
					setsField.setText(pullCursor.getString(10));
					sysVoltageField.setText(pullCursor.getString(11));
					circuitLengthField.setText(pullCursor.getString(12));
					powerFactorField.setText(pullCursor.getString(21));
				} else {
					amperageField.setText("400");
					setsField.setText("1");
					sysVoltageField.setText("480");
					circuitLengthField.setText("");
					powerFactorField.setText("0.80");
				}
				pullCursor.close();

				getvalues();

				cal_threephase();
				cal_voltload();
				// Same display rule as doCalculation: NaN blanks both texts, and a drop that
				// rounds to 0.000 percent blanks the drop text.
				if (Double.isNaN(voltageAtLoad)) {
					voltageDropText.setText("");
					voltageAtLoadText.setText("");
				} else {
					DecimalFormat df1 = new DecimalFormat("##0.000", new DecimalFormatSymbols(Locale.US));
					double less = Double.parseDouble(df1.format(voltageDrop * 100));

					if (less <= 0) {
						voltageDropText.setText("");
					} else {
						DecimalFormat df = new DecimalFormat("##0.00");
						voltageDropText.setText(df.format(voltageDrop * 100) + " %");
					}
					voltageAtLoadText.setText(Double.toString(Constants.roundoffTwo(voltageAtLoad)));
				}

				phaseName = "Three Phase";

				if (!setsField.getText().toString().equals("")) {
					DecimalFormat df = new DecimalFormat("0.00");
					ampsAtLoadText.setText(df.format(ampsPerLoad));
				}

				break;
			// Same steps for single phase using columns 16–19. With no row the defaults are an
			// empty amperage, 1 set, an empty voltage, length 10 and power factor 0.80.
			case R.id.btnsinglephase: // Single Phase Button Clicked

				setButtonSelected(singlePhaseButton);
				setButtonUnselected(threePhaseButton);

				isThreePhase = false;
				isSinglePhase = true;

				pullCursor = SQLiteAdapter.fetchPullDetails();
				if (pullCursor.getCount() > 0) {
					pullCursor.moveToFirst();
					amperageField.setText(pullCursor.getString(16));
					setsField.setText(pullCursor.getString(17));
					sysVoltageField.setText(pullCursor.getString(18));
					circuitLengthField.setText(pullCursor.getString(19));
					powerFactorField.setText(pullCursor.getString(21));

				} else {
					amperageField.setText("");
					setsField.setText("1");
					sysVoltageField.setText("");
					circuitLengthField.setText("10");
					powerFactorField.setText("0.80");
				}
				pullCursor.close();

				getvalues();
				cal_singlephase();
				cal_voltload();
				phaseName = "Single Phase";

				if (Double.isNaN(voltageAtLoad)) {
					voltageDropText.setText("");
					voltageAtLoadText.setText("");
				} else {

					DecimalFormat df1 = new DecimalFormat("##0.000", new DecimalFormatSymbols(Locale.US));
					double less = Double.parseDouble(df1.format(voltageDrop * 100));

					if (less <= 0) {
						voltageDropText.setText("");
					} else {
						DecimalFormat df = new DecimalFormat("####0.00");
						voltageDropText.setText(df.format(voltageDrop * 100) + " %");
					}
					voltageAtLoadText.setText(Double.toString(Constants.roundoffTwo(voltageAtLoad)));
				}

				if (!setsField.getText().toString().equals("")) {
					DecimalFormat df = new DecimalFormat("0.00");
					ampsAtLoadText.setText(df.format(ampsPerLoad));
				}
				break;

			case R.id.emailButton: // Email Button Clicked

				// The report is built from the current field texts and the result texts as
				// displayed, so it shows the last shown results rather than a fresh calculation.
				PDF pdf = new PDF(getActivity());

				pdf.drawHeading("Voltage Drop");

				pdf.setMaxLineSize(95);
				pdf.setLineHeight(16);
				pdf.setLineOffset(110);
				pdf.setMargin(33);
				pdf.setTextSize(13);
				pdf.setNormalFont();
				pdf.writeLine("Based on the following information:");
				pdf.setMargin(45);
				pdf.writeLine("\n" + PDF.BULLET + " " + Constants.no_ofphasewire
						+ "/c " + Constants.phasewire_type + " "
						+ Constants.phasewire_size.replace("KCMIL", "").trim());
				pdf.writeLine(PDF.BULLET + " " + phaseName);
				pdf.writeLine(PDF.BULLET + " System Voltage (volts): "
						+ sysVoltageField.getText().toString());
				pdf.writeLine(PDF.BULLET + " Circuit Length (ft): "
						+ circuitLengthField.getText().toString());
				pdf.writeLine(PDF.BULLET + " " + amperageField.getText().toString() +
						" amps using " + setsField.getText().toString() + " set(s)");
				pdf.writeLine(PDF.BULLET + " Power factor of " + powerFactorField.getText().toString());
				pdf.writeLine(PDF.BULLET + " Raceway type of " + Constants.raceway_type);
				pdf.setMargin(33);
				pdf.writeLine("\nWill produce:");
				pdf.setMargin(45);
				pdf.writeLine("\n" + PDF.BULLET + " Voltage drop of " + voltageDropText.getText().toString());
				pdf.writeLine(PDF.BULLET + " "
						+ voltageAtLoadText.getText().toString()
						+ " Volts at load per 2017 NEC Table 9"
				);
				// The frame runs from the start offset 110 to ten units below the last written
				// line, so it must follow every writeLine.
				pdf.drawRectangle(25, 110, 585, pdf.getLineOffset() + 10);

				final Intent emailIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				Uri uri = pdf.writePDF("VoltageDropCalculations.pdf");
				// The file is attached only when writePDF returns a Uri; otherwise the chooser
				// still opens without an attachment.
				if (uri != null)
					emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				emailBody = "Details from the Voltage Drop calculations are included in the attached PDF.";

				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Voltage Drop Calculations");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						emailBody);
				emailIntent.setType("text/html");
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));

				break;

			case R.id.editWireInfoButton:
				// Constants.isEdit is set before RacewayInfo starts. When the fragment resumes,
				// onResume reloads the inputs and recomputes with the current Constants values.
				Intent intent = new Intent(getActivity(), RacewayInfo.class);
				Constants.isEdit = "YES";
				startActivityForResult(intent, 0);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Only inflates the layout; the views are bound in onViewCreated, which runs after this
		// returns.
		View view = inflater.inflate(R.layout.voltagedrop, container, false);
		resources = getResources();

		setScreenName("Voltage Drop Screen");

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// onStop closes the adapter, so each resume opens a fresh one before it is used. The one
		// the field still holds (from onViewCreated, or a resume with no stop between) is closed.
		SQLiteAdapter.close();
		SQLiteAdapter = new SqliteDataAdapter(getActivity());
		// Every resume selects three phase again, whatever phase was shown before.
		prepareThreePhaseSelected();

	}

	@Override
	public void onStart() {
		super.onStart();

		// The listeners are replaced each time onStart runs. Next on power factor or amperage
		// computes and moves focus, while Next on system voltage only moves focus.
		powerFactorField.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					v.clearFocus();
					Log.d("Keyboard Action", "Event Triggered");
					doCalculation();
					amperageField.requestFocus();

					return true;
				}
				return false;
			}
		});

		amperageField.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					v.clearFocus();
					Log.d("Keyboard Action", "Event Triggered");
					doCalculation();
					sysVoltageField.requestFocus();

					return true;
				}
				return false;
			}
		});

		sysVoltageField.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					v.clearFocus();
					Log.d("Keyboard Action", "Event Triggered");

					circuitLengthField.requestFocus();

					return true;
				}
				return false;
			}
		});

		circuitLengthField
				.setOnEditorActionListener(new OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event) {
						// Done hides the keyboard, scrolls to the top and computes. The handler
						// returns true for every action, so other actions are consumed too.
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							v.clearFocus();
							Log.d("Keyboard Action", "Event Triggered");
							InputMethodManager imm = (InputMethodManager) getActivity()
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									amperageField.getWindowToken(), 0);
							scrollView.smoothScrollTo(0, 0);
							doCalculation();

							return true;
						}

						return true;
					}
				});

		// Same Done handling for sets, and this handler also consumes every action.
		setsField.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					v.clearFocus();
					Log.d("Keyboard Action", "Event Triggered");
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					scrollView.smoothScrollTo(0, 0);
					doCalculation();
				}
				return true;
			}
		});

	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with onResume, which opens a new adapter before any further query.
		SQLiteAdapter.close();
	}

	@Override
	public void onViewCreated(View parent, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(parent, savedInstanceState);

		// Order matters: initUI binds the views, and the adapter and calc must exist before
		// performClick, which runs the three-phase handler at once and queries and computes.
		initUI(parent);
		SQLiteAdapter = new SqliteDataAdapter(getActivity());
		calc = new Calculations();
		threePhaseButton.performClick();

	}

	/**
	 * Repeats the three-phase click steps and labels the wire size without "KCMIL". It then runs
	 * doCalculation, which validates, saves the row, and either replaces the displayed results or
	 * clears them.
	 */
	public void prepareThreePhaseSelected() {
		setButtonSelected(threePhaseButton);
		setButtonUnselected(singlePhaseButton);

		isSinglePhase = false;
		isThreePhase = true;

		pullCursor = SQLiteAdapter.fetchPullDetails();
		if (pullCursor.getCount() > 0) {
			pullCursor.moveToFirst();
			amperageField.setText(pullCursor.getString(9));
			setsField.setText(pullCursor.getString(10));
			sysVoltageField.setText(pullCursor.getString(11));
			circuitLengthField.setText(pullCursor.getString(12));
			powerFactorField.setText(pullCursor.getString(21));
		} else {
			amperageField.setText("400");
			setsField.setText("1");
			sysVoltageField.setText("480");
			circuitLengthField.setText("");
			powerFactorField.setText("0.80");
		}
		pullCursor.close();

		getvalues();

		cal_threephase();
		cal_voltload();
		if (Double.isNaN(voltageAtLoad)) {
			voltageDropText.setText("");
			voltageAtLoadText.setText("");
		} else {
			DecimalFormat df1 = new DecimalFormat("##0.000", new DecimalFormatSymbols(Locale.US));
			double less = Double.parseDouble(df1.format(voltageDrop * 100));

			if (less <= 0) {
				voltageDropText.setText("");
			} else {
				DecimalFormat df = new DecimalFormat("##0.00");
				voltageDropText.setText(df.format(voltageDrop * 100) + " %");
			}
			voltageAtLoadText.setText(Double.toString(Constants
					.roundoffTwo(voltageAtLoad)));
		}

		phaseName = "Three Phase";

		if (!setsField.getText().toString().equals("")) {
			DecimalFormat df = new DecimalFormat("0.00");
			ampsAtLoadText.setText(df.format(ampsPerLoad));
		}

		wireSizeText.setText(Constants.phasewire_size.replace("KCMIL", "") + " " + Constants.phasewire_type);

		doCalculation();
	}

}
