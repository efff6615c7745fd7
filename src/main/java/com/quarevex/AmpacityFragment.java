/*
 * Shows a phase wire's maximum allowable ampacity and insulation withstand current, lets the user
 * choose ambient temperature, number of current-carrying conductors and fault duration, and emails
 * the results as a PDF. initUI fills three spinners from string arrays and restores their choices
 * from the saved pull-details row. Each spinner change in onItemSelected writes all pull fields
 * back through the database adapter and recomputes the result that choice affects. onStart loads
 * max and base ampacity plus a wire value from the database and recomputes both results from the
 * selection strings that initUI set earlier. Adjusted ampacity is base ampacity times the ambient
 * factor times the conductor factor, and it is shown capped at the max ampacity.
 */
package com.quarevex;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.SqliteDataAdapter;
import com.selnotix.R;
import com.selnotix.RacewayInfo;
import com.melnodor.Calculations;
import com.melnodor.Constants;
import com.melnodor.PDF;
import com.melnodor.SouthwireFragment;

/**
 * The fragment listens for clicks on the two buttons and for selections on all three spinners, so
 * onClick and onItemSelected both branch on the view id.
 */
public class AmpacityFragment extends SouthwireFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	Spinner ambientSpinner, conductorSpinner, insulationSpinner;
	Button emailButton, editWireButton;
	TextView maxAllowCapacityView, conductorTypeView, insulationWithstandView;
	String emailText = "", ambientSelection = "", conductorSelection = "", insulationSelection = "";
	SqliteDataAdapter dbAdapter;
	String[] spinnerOptions;
	/**
	 * maxAmpacity caps the displayed result, and baseAmpacity is the starting value that the two
	 * factors scale; onStart fills both from fetchAmpacities.
	 */
	double maxAmpacity, baseAmpacity;
	double ambientFactor, carryingFactor, ambientAdjustedAmpacity, adjustedAmpacity;
	/**
	 * Being static, one cursor reference is shared by every instance; each use fetches a fresh
	 * cursor and closes it in the same method.
	 */
	static Cursor pullDetailsCursor;
	/**
	 * resistance and faultDuration are assigned only when their lookup matches a label, so an
	 * unmatched label leaves the earlier value (0.0 on a new instance) in the fault current
	 * calculation.
	 */
	double resistance, wireValue, faultDuration, faultCurrent;

	public static AmpacityFragment newInstance() {
		return new AmpacityFragment();
	}

	public void initUI(View v) {

		// onStart creates a new adapter again and replaces this one.
		dbAdapter = new SqliteDataAdapter(getActivity());
		spinnerOptions = null;
		Resources resource = getResources();

		// Conductor type label
		conductorTypeView = v.findViewById(R.id.conductorType);

		// Find the views
		ambientSpinner = v.findViewById(R.id.ambient_spinner);
		conductorSpinner = v.findViewById(R.id.adjust_conductor_spinner);
		insulationSpinner = v.findViewById(R.id.insulation_spinner);

		// Read here only to restore the three saved spinner indices, and closed right after.
		pullDetailsCursor = dbAdapter.fetchPullDetails();

		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.ambienttemp, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		ambientSpinner.setAdapter(spinnerAdapter);
		// The listener is registered before the setSelection calls below, so those programmatic
		// selections also reach onItemSelected, which saves the fields and recomputes.
		ambientSpinner.setOnItemSelectedListener(this);

		spinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.carryingConductor, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		conductorSpinner.setAdapter(spinnerAdapter);
		conductorSpinner.setOnItemSelectedListener(this);

		spinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.shortCircuitCurrent, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		insulationSpinner.setAdapter(spinnerAdapter);
		insulationSpinner.setOnItemSelectedListener(this);

		// A saved row supplies the ambient, conductor-count and fault-duration indices from
		// columns 13, 14 and 15, stored as text and parsed back to int.
		if (pullDetailsCursor.getCount() > 0) {
			pullDetailsCursor.moveToFirst();
			ambientSpinner.setSelection((Integer.parseInt(pullDetailsCursor.getString(13)) + 1), true);
			ambientSelection = resource.getStringArray(R.array.ambienttemp)[Integer.parseInt(pullDetailsCursor.getString(13))];
			System.out.println("Ambient value : " + pullDetailsCursor.getString(13));
			conductorSpinner.setSelection((Integer.parseInt(pullDetailsCursor.getString(14)) + 1), true);
			System.out.println("Conductor value : " + pullDetailsCursor.getString(14));
			conductorSelection = resource.getStringArray(R.array.carryingConductor)[Integer.parseInt(pullDetailsCursor.getString(14))];
			insulationSpinner.setSelection(Integer.parseInt(pullDetailsCursor.getString(15)), true);
			insulationSelection = resource.getStringArray(R.array.shortCircuitCurrent)[Integer.parseInt(pullDetailsCursor.getString(15))];
		} else {
			// With no saved row, defaults apply; the strings set here are the ones onStart uses
			// for its first calculation until the spinner callbacks replace them.
			ambientSpinner.setSelection(2, true);
			ambientSelection = resource.getStringArray(R.array.ambienttemp)[1];
			conductorSpinner.setSelection(1, true);
			conductorSelection = resource.getStringArray(R.array.carryingConductor)[0];
			insulationSpinner.setSelection(8, true);
			insulationSelection = resource.getStringArray(R.array.shortCircuitCurrent)[8];
		}
		pullDetailsCursor.close();

		// Phase wire type view
		conductorTypeView.setText(Constants.phasewire_type);

		maxAllowCapacityView = v.findViewById(R.id.maxAllowCapacityTextView);
		insulationWithstandView = v.findViewById(R.id.insulationWithstandTextView);

		emailButton = v.findViewById(R.id.email_btn);
		emailButton.setOnClickListener(this);
		
		// Only devices whose smallest screen width is under 720dp get the edit button wired; on
		// wider screens editWireButton stays null.
		if(getActivity().getResources().getConfiguration().smallestScreenWidthDp < 720){
			editWireButton = v.findViewById(R.id.editWireInfoButton);
			editWireButton.setOnClickListener(this);
		}

	}

	/**
	 * Maps an ambient-temperature label to a multiplier by exact string match: 26-30C is the 1.00
	 * reference, warmer ranges lower it and 21-25C raises it to 1.05. Any label not listed returns
	 * 0, which makes the adjusted ampacity 0.
	 */
	public double getAmbeintFactor(String ambientValue) {
		if (ambientValue.equals("21-25C (70-75F)")) {
			return 1.05;
		} else if (ambientValue.equals("26-30C (78-86F)")) {
			return 1.00;
		} else if (ambientValue.equals("31-35C (87-95F)")) {
			return 0.94;
		} else if (ambientValue.equals("36-40C (96-104F)")) {
			return 0.88;
		} else if (ambientValue.equals("41-45C (105-113F)")) {
			return 0.82;
		} else if (ambientValue.equals("51-55C (114-122F)")) {
			return 0.75;
		} else if (ambientValue.equals("56-60C (123-131F)")) {
			return 0.67;
		} else if (ambientValue.equals("61-70C (141-158F)")) {
			return 0.58;
		} else if (ambientValue.equals("71-80C (159-176F)")) {
			return 0.33;
		}
		return 0;
	}

	/**
	 * Maps a conductor-count label to its multiplier by exact match, so "7-9" gives 0.70; an
	 * unmatched label returns 0, so the adjusted ampacity becomes 0.
	 */
	private double getCorrectionFactor(String ccVal) {
		if (ccVal.equals("1-3")) {
			return 1.00;
		} else if (ccVal.equals("4-6")) {
			return 0.80;
		} else if (ccVal.equals("7-9")) {
			return 0.70;
		} else if (ccVal.equals("10-20")) {
			return 0.50;
		} else if (ccVal.equals("21-30")) {
			return 0.45;
		} else if (ccVal.equals("31-40")) {
			return 0.40;
		} else if (ccVal.equals("41 up")) {
			return 0.35;
		}
		return 0;
	}

	/**
	 * Must run before calculatecarryingConductor, which scales ambientAdjustedAmpacity. Example:
	 * base 100 with "31-35C (87-95F)" gives 100 × 0.94 = 94.
	 */
	private void calculateAmbeintTemperature() {
		ambientAdjustedAmpacity = baseAmpacity * ambientFactor;
	}

	/**
	 * Continuing the example, "4-6" gives 94 × 0.80 = 75.2; callers show this value only when it
	 * is below maxAmpacity.
	 */
	private void calculatecarryingConductor() {
		adjustedAmpacity = ambientAdjustedAmpacity * carryingFactor;
	}

	/**
	 * Sets resistance from the phase wire type label; any other label assigns nothing.
	 */
	private void getF20Value(String wireType) {
		if (wireType.equals("SelnoTix CU THHN")) {
			resistance = 0.0529;
		} else if (wireType.equals("SelnoTix CU XHHW")) {
			resistance = 0.0719;
		} else if (wireType.equals("CU USE")) {
			resistance = 0.0529;
		} else if (wireType.equals("SelnoTix AL THHN")) {
			resistance = 0.0346;
		} else if (wireType.equals("SelnoTix AL XHHW")) {
			resistance = 0.0470;
		} else if (wireType.equals("AL USE")) {
			resistance = 0.0470;
		}
	}

	/**
	 * Sets faultDuration in seconds from a label of the shortCircuitCurrent array, for example "4
	 * cycles/.0667sec" gives 0.0667; an unmatched label leaves the earlier value.
	 */
	private void getF21Value(String ccType) {
		if (ccType.equals("1/2 cycle/.0835sec")) {
			faultDuration = 0.00835;
		} else if (ccType.equals("1 cycle/.0167sec")) {
			faultDuration = 0.0167;
		} else if (ccType.equals("2 cycles/.0333sec")) {
			faultDuration = 0.0333;
		} else if (ccType.equals("4 cycles/.0667sec")) {
			faultDuration = 0.0667;
		} else if (ccType.equals("8 cycles/.1333sec")) {
			faultDuration = 0.1333;
		} else if (ccType.equals("12 cycles/.2000sec")) {
			faultDuration = 0.2000;
		} else if (ccType.equals("30 cycles/.5000sec")) {
			faultDuration = 0.5000;
		} else if (ccType.equals("60 cycles/1.0sec")) {
			faultDuration = 1;
		} else if (ccType.equals("100 cycles/1.667sec")) {
			faultDuration = 1.667;
		}
	}

	/**
	 * Double.parseDouble throws when the adapter returns a non-numeric string or null.
	 */
	private void getF25Value() {
		wireValue = Double.parseDouble(dbAdapter.fetchWireValue());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view is inflated before initUI, because initUI looks up every widget through it.
		View v = inflater.inflate(R.layout.phasewireampacity, container, false);
		initUI(v);
		return v;
	}

	/**
	 * Each branch stores the chosen index in a MenuFragment static, rebuilds the full pull-field
	 * array, inserts a row if none exists or updates it otherwise, and recomputes only the output
	 * that the choice affects.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.ambient_spinner:
			// A negative position clears the stored label, hides the email button and blanks the
			// ampacity text.
			if (position >= 0) {
				spinnerOptions = getResources().getStringArray(R.array.ambienttemp);

				emailButton.setVisibility(View.VISIBLE);
				
				// The static must be set before pullFields is built, because the array reads it
				// back; the ambient, conductor-count and fault-duration indices sit at array
				// positions 13, 14 and 15, the same column numbers that initUI reads.
				MenuFragment.ambient_temp = position;
				ambientSelection = (String) parent.getItemAtPosition(position);
				String[] pullFields = new String[] { Constants.projectname, Constants.topullname, Constants.frompullname, Constants.phasewire_type, "noofphasewire", "phasewiresize",
						"neutral wire size", "ground_wire type", "no_groundwire", MenuFragment.threePhase_Amperage, MenuFragment.threePhase_Noofsets, MenuFragment.threePhase_sysVoltage,
						MenuFragment.threePhase_circuitLength, Integer.toString(MenuFragment.ambient_temp), Integer.toString(MenuFragment.no_of_carrying_temp),
						Integer.toString(MenuFragment.short_circuit_current), MenuFragment.singlePhase_Amperage, MenuFragment.singlePhase_Noofsets, MenuFragment.singlePhase_sysVoltage,
						MenuFragment.singlePhase_circuitLength, "threecircuit", MenuFragment.power_Factor, Integer.toString(MenuFragment.gwSize) };
				pullDetailsCursor = dbAdapter.fetchPullDetails();
				// The cursor is fetched only to choose between insert and update.
				if (pullDetailsCursor.getCount() == 0) {
					dbAdapter.insertPull_Details(pullFields);
				} else {
					dbAdapter.updatePull_Details(pullFields);
				}
				pullDetailsCursor.close();
				// The ambient factor comes from the resource array at the chosen position, and the
				// conductor factor comes from the stored label, so both reflect the current
				// choices.
				ambientFactor = getAmbeintFactor(spinnerOptions[position]);
				carryingFactor = getCorrectionFactor(conductorSelection);
				calculateAmbeintTemperature();
				calculatecarryingConductor();

				// Shows the smaller of the adjusted and max ampacity; when they are equal,
				// maxAmpacity is shown without roundoff.
				if (adjustedAmpacity < maxAmpacity) {
					maxAllowCapacityView.setText(String.valueOf(Constants.roundoff(adjustedAmpacity)));
				} else {
					maxAllowCapacityView.setText(String.valueOf(maxAmpacity));
				}
			} else {
				ambientSelection = "";
				emailButton.setVisibility(View.INVISIBLE);
				maxAllowCapacityView.setText("---");
			}
			break;
		case R.id.adjust_conductor_spinner:
			if (position >= 0) {
				spinnerOptions = getResources().getStringArray(R.array.carryingConductor);
				emailButton.setVisibility(View.VISIBLE);
				MenuFragment.no_of_carrying_temp = position;
				conductorSelection = (String) parent.getItemAtPosition(position);
				String[] pullFields = new String[] { Constants.projectname, Constants.topullname, Constants.frompullname, Constants.phasewire_type, "noofphasewire", "phasewiresize",
						"neutral wire size", "ground_wire type", "no_groundwire", MenuFragment.threePhase_Amperage, MenuFragment.threePhase_Noofsets, MenuFragment.threePhase_sysVoltage,
						MenuFragment.threePhase_circuitLength, Integer.toString(MenuFragment.ambient_temp), Integer.toString(MenuFragment.no_of_carrying_temp),
						Integer.toString(MenuFragment.short_circuit_current), MenuFragment.singlePhase_Amperage, MenuFragment.singlePhase_Noofsets, MenuFragment.singlePhase_sysVoltage,
						MenuFragment.singlePhase_circuitLength, "threecircuit", MenuFragment.power_Factor, Integer.toString(MenuFragment.gwSize) };
				pullDetailsCursor = dbAdapter.fetchPullDetails();
				if (pullDetailsCursor.getCount() == 0) {
					dbAdapter.insertPull_Details(pullFields);
				} else {
					dbAdapter.updatePull_Details(pullFields);
				}
				pullDetailsCursor.close();
				// Only the conductor factor is recomputed; ambientFactor keeps its earlier value.
				carryingFactor = getCorrectionFactor(spinnerOptions[position]);
				calculateAmbeintTemperature();
				calculatecarryingConductor();
				if (adjustedAmpacity < maxAmpacity) {
					maxAllowCapacityView.setText(String.valueOf(Constants.roundoff(adjustedAmpacity)));
				} else {
					maxAllowCapacityView.setText(String.valueOf(maxAmpacity));
				}

			} else {
				conductorSelection = "";
				emailButton.setVisibility(View.INVISIBLE);
				maxAllowCapacityView.setText("---");
			}
			break;
		case R.id.insulation_spinner:
			if (position >= 0) {
				spinnerOptions = getResources().getStringArray(R.array.shortCircuitCurrent);

				emailButton.setVisibility(View.VISIBLE);
				insulationSelection = (String) parent.getItemAtPosition(position);
				MenuFragment.short_circuit_current = position;
				String[] pullFields = new String[] { Constants.projectname, Constants.topullname, Constants.frompullname, Constants.phasewire_type, "noofphasewire", "phasewiresize",
						"neutral wire size", "ground_wire type", "no_groundwire", MenuFragment.threePhase_Amperage, MenuFragment.threePhase_Noofsets, MenuFragment.threePhase_sysVoltage,
						MenuFragment.threePhase_circuitLength, Integer.toString(MenuFragment.ambient_temp), Integer.toString(MenuFragment.no_of_carrying_temp),
						Integer.toString(MenuFragment.short_circuit_current), MenuFragment.singlePhase_Amperage, MenuFragment.singlePhase_Noofsets, MenuFragment.singlePhase_sysVoltage,
						MenuFragment.singlePhase_circuitLength, "threecircuit", MenuFragment.power_Factor, Integer.toString(MenuFragment.gwSize) };
				pullDetailsCursor = dbAdapter.fetchPullDetails();
				if (pullDetailsCursor.getCount() == 0) {
					dbAdapter.insertPull_Details(pullFields);
				} else {
					dbAdapter.updatePull_Details(pullFields);
				}
				pullDetailsCursor.close();
				// Only the duration changes here; resistance and wireValue keep the values onStart
				// set.
				getF21Value(spinnerOptions[position]);
				faultCurrent = Calculations.shortCircuitCurrent(resistance, faultDuration, wireValue);
				// Math.round returns a long, so the withstand current is shown in whole amps.
				insulationWithstandView.setText(String.valueOf(Math.round(faultCurrent)));
			} else {
				// This branch, unlike the other two, leaves the withstand text unchanged.
				insulationSelection = "";
				emailButton.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// The PDF is built from the stored selection strings and the text currently in the result
		// views, so the emailed figures match the screen.
		case R.id.email_btn:
			PDF pdfObj = new PDF(getActivity());
			pdfObj.drawHeading("Ampacity Adjustments");
			pdfObj.setMaxLineSize(95);
			pdfObj.setLineHeight(16);
			pdfObj.setLineOffset(110);
			pdfObj.setMargin(33);
			pdfObj.setTextSize(13);
			pdfObj.setNormalFont();
			pdfObj.writeLine("Based on the following information:");
			pdfObj.setMargin(45);
			pdfObj.writeLine("\n" + PDF.BULLET + " " + Constants.phasewire_type);
			// "KCMIL" is removed from the stored size before it is printed.
			pdfObj.writeLine(PDF.BULLET + " Size: " + Constants.phasewire_size.replace("KCMIL", ""));
			pdfObj.writeLine(PDF.BULLET + " Adjustments for Ambient Temperature: " + ambientSelection);
			pdfObj.writeLine(PDF.BULLET + " Adjustments for # of Current Carrying Conductors: " + conductorSelection);
			pdfObj.setMargin(33);
			pdfObj.writeLine("\nWill Produce:");
			pdfObj.setMargin(45);
			pdfObj.writeLine("\n" + PDF.BULLET + " Max. Allowable Ampacity: " + maxAllowCapacityView.getText().toString() + " amps");
			pdfObj.writeLine(PDF.BULLET + " Insulation Withstand Limit (A), based on " + insulationSelection + ": " + insulationWithstandView.getText().toString());
			// The rectangle uses the line offset reached after all the lines are written, plus 10,
			// so its lower edge follows the amount of text.
			pdfObj.drawRectangle(25, 110, 585, pdfObj.getLineOffset() + 10);
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			Uri uri = pdfObj.writePDF("AmpacityAdjustments.pdf");
			// When writePDF returns null, the mail is sent with no attachment.
			if (uri != null) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
			}
			emailText = "Details from Ampacity Adjustments are included in the attached PDF.";
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ampacity Adjustments");
			emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
			emailIntent.setType("text/html");
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			break;
		case R.id.editWireInfoButton:
			// The shared edit flag is set before RacewayInfo opens; when the user comes back,
			// onStart runs again and reloads the ampacities and wire value.
			Constants.isEdit = "YES";
			Intent intent = new Intent(getActivity(), RacewayInfo.class);
			startActivityForResult(intent, 0);
			break;
		}
	}

	/**
	 * Runs after onCreateView, so the selection strings from initUI are already set; it recomputes
	 * both outputs from fresh database values each time the fragment starts.
	 */
	@Override
	public void onStart() {
		super.onStart();
		dbAdapter = new SqliteDataAdapter(getActivity());
		// Entry 0 is the max ampacity and entry 1 the base ampacity; both are parsed as doubles.
		String MAmpacity[] = dbAdapter.fetchAmpacities();
		maxAmpacity = Double.parseDouble(MAmpacity[0]);
		baseAmpacity = Double.parseDouble(MAmpacity[1]);
		ambientFactor = getAmbeintFactor(ambientSelection);
		carryingFactor = getCorrectionFactor(conductorSelection);
		calculateAmbeintTemperature();
		calculatecarryingConductor();

		if (adjustedAmpacity < maxAmpacity) {
			maxAllowCapacityView.setText(String.valueOf(Constants.roundoff(adjustedAmpacity)));
		} else {
			maxAllowCapacityView.setText(String.valueOf(maxAmpacity));
		}

		// Resistance, wire value and duration must all be set before shortCircuitCurrent uses
		// them.
		getF20Value(Constants.phasewire_type);
		getF25Value();
		getF21Value(insulationSelection);
		faultCurrent = Calculations.shortCircuitCurrent(resistance, faultDuration, wireValue);
		insulationWithstandView.setText(String.valueOf(Math.round(faultCurrent)));
	}
}
