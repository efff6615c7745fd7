/*
 * Adds a new pulling segment or edits an existing one. It computes the tension at the segment's
 * end and the sidewall pressure at its elbow, then writes both to the database. Existing segments
 * are read through the static TensionPressureFragment.cursor, and many helpers move that cursor,
 * so the order of moves and reads matters. Each segment's tension starts from the previous
 * segment's tension, multiplied by an elbow factor when the pull directions chain, and then adds a
 * term built from wire weight, length, slope and friction. Pressure divides tension by a radius
 * factor scaled by a configuration factor. Saving an edit rewrites the edited segment's
 * predecessor, the segment itself and then every later segment in order.
 */
package com.selnotix;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.SqliteDataAdapter;
import com.quarevex.TensionPressureFragment;
import com.melnodor.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("DefaultLocale")
public class AddSegment extends SouthwireActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, View.OnTouchListener {

	/**
	 * Working values shared by the calculation helpers. previousTension and
	 * previousSidewallPressure carry one segment's result into the next segment's calculation.
	 * configFactor and radiusFactor are overwritten by whichever helper ran last, so each formula
	 * depends on the helper called just before it.
	 */
	double sidewallPressure, configFactor, radiusFactor, outerDiameter,
			innerDiameter, coefficientOfFriction, angleRadians, segmentLength,
			wireWeight, tension, baseTension, previousTension = 0, previousSidewallPressure;
	/**
	 * Copy of the tension that the sidewall-pressure helpers divide by the radius factor.
	 */
	double inputTension;
	Spinner configSpinner, wirePulledSpinner;
	EditText cofEdit, incomingTensionEdit, segmentLengthEdit, ubrRadiusEdit;
	Button saveButton, closeButton;

	AlertDialog alertDialog;
	/**
	 * True when the launching intent asked to edit a stored segment rather than append a new one.
	 */
	boolean isEdit;
	SqliteDataAdapter dbAdapter; 
	String[] degreeOfElbowItems ;
	private String radiusValue, degreeOfElbowValue, angleSlopeValue, wireBeingPulledValue;
	/**
	 * Zero-based cursor row being edited. The database keys that segment as position+1, so segment
	 * numbers are one-based.
	 */
	int position = 0;
	Spinner angleSlopeSpinner, degreeOfElbowSpinner, radiusSpinner;
	TextView segmentLabel, ctlbsValueView,splbsValueView,
			totalWtFtView, wtCorrectionFactorView ;
	TextView radiusLabel;
	ArrayAdapter<String> spinnerAdapter;
	/**
	 * Row count captured at creation. It decides whether a new segment starts from the fixed base
	 * tension (count 0) or from the last stored segment, and it gives the new segment the number
	 * count+1.
	 */
	int initialSegmentCount;
	/**
	 * Set only by a touch on the wire-direction spinner. The spinner's listener changes the slope
	 * default only after a real touch, not after a selection made in code.
	 */
	private boolean shouldChangeAngleSlopeValue = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up its views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addsegment);

		setRequestedOrientation(getResources().getBoolean(
				R.bool.portrait) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		// In edit mode the shared cursor is moved to the edited row here, so onStart can read that
		// row's columns without moving it.
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		if(isEdit){
			position = getIntent().getIntExtra("position", 0);
			TensionPressureFragment.cursor.moveToPosition(position);
		}
		dbAdapter = new SqliteDataAdapter(this);
		initViews();
		// Captured after the views are set up but before onStart, so it is the count before any
		// insert made by this screen.
		initialSegmentCount = TensionPressureFragment.cursor.getCount();
	}

	private void setConfigAdapter() {
		String[] configItems = getResources().getStringArray(R.array.configuration);
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, configItems);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		configSpinner.setAdapter(spinnerAdapter);
		// Default selection index 3 is the same index onStart uses for "Complex", so this default
		// and that mapping must match the order of the configuration array.
		configSpinner.setSelection(3);
	}
	
	private void setwirePulledAdapter(){
		String Wire_pulled_items[] = getResources().getStringArray(R.array.wireBeingPulledFrom);
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Wire_pulled_items);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		wirePulledSpinner.setAdapter(spinnerAdapter);
	}

	private void setAngleSlopeAdapter(){
		String[] angleSlopeItems = getResources().getStringArray(R.array.angleSlope);
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, angleSlopeItems);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		angleSlopeSpinner.setAdapter(spinnerAdapter);
	}

	private void setDegreeOfElbowAdapter(){
		// A blank first entry is added when segments already exist and either a later row is being
		// edited or a new segment is being added. Not editing leaves position at 0, so at most one
		// of the two blocks runs. A blank elbow means no elbow, and the save paths then carry over
		// the previous sidewall pressure.
		degreeOfElbowItems = getResources().getStringArray(
				R.array.degreeOfElbow);
		if(TensionPressureFragment.cursor.getCount() != 0){
			if(position != 0){
				ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(degreeOfElbowItems));
				arrayList.add(0, ""); 
				degreeOfElbowItems = arrayList.toArray(new String[arrayList.size()]);
			}
		}
		if(TensionPressureFragment.cursor.getCount() != 0){
			if(!isEdit){
				ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(degreeOfElbowItems));
				arrayList.add(0, ""); 
				degreeOfElbowItems = arrayList.toArray(new String[arrayList.size()]);
			}
			
		}
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, degreeOfElbowItems);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
		degreeOfElbowSpinner.setAdapter(spinnerAdapter);
	}

	private void setRadiusAdapter(){
		String[] radiusItems = getResources().getStringArray(R.array.radius);
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, radiusItems);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		radiusSpinner.setAdapter(spinnerAdapter);
	}

	private void initViews() {
		configSpinner = findViewById(R.id.configSpinner);
		
		wirePulledSpinner = findViewById(R.id.spinner_wireBeingPulledFrom);
		wirePulledSpinner.setOnTouchListener(this);		
		
		segmentLabel = findViewById(R.id.label);
		ctlbsValueView = findViewById(R.id.ctlbstextView);
		splbsValueView = findViewById(R.id.splbstextView);
		angleSlopeSpinner = findViewById(R.id.spinner_angleSlope);
		angleSlopeSpinner.setOnItemSelectedListener(this);
		degreeOfElbowSpinner = findViewById(R.id.spinner_degreeOfElbow);
		degreeOfElbowSpinner.setOnItemSelectedListener(this);
		radiusSpinner = findViewById(R.id.spinner_radius);
		radiusSpinner.setOnItemSelectedListener(this);
		radiusLabel = findViewById(R.id.radiusSpinner_withquote);
		ubrRadiusEdit = findViewById(R.id.ubrRadiusEditText);
		// The custom-radius field stays disabled until the radius spinner selects "UBR" (see
		// onItemSelected).
		ubrRadiusEdit.setEnabled(false);
		totalWtFtView = findViewById(R.id.totalWtFtTextView);
		wtCorrectionFactorView = findViewById(R.id.wtCorrectionFactorTextView);
		segmentLengthEdit = findViewById(R.id.segmentLengthEditText);
		
		cofEdit = findViewById(R.id.cofEditText);
		// Friction and incoming tension are display-only; onStart fills the friction text from the
		// database.
		cofEdit.setEnabled(false);
		
		incomingTensionEdit = findViewById(R.id.incomingTensionEditText);
		incomingTensionEdit.setEnabled(false);
		
		closeButton = findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);
		saveButton = findViewById(R.id.btn_save);
		// The save button is made unclickable while a save dialog is open and clickable again from
		// that dialog's OK button, so a second tap cannot save twice.
		saveButton.setClickable(true);
		saveButton.setOnClickListener(this);
	}

	/**
	 * Returns true only when segment length, radius, elbow and wire direction are all non-empty.
	 * When the custom-radius field is enabled, it must also be filled. The three String fields are
	 * set by spinner callbacks or by onStart, and a null one would throw here.
	 */
	public boolean areMandatoryFieldsFilled() {
		boolean isFilled = false;
		// A disabled UBR field means a catalogued radius was chosen, so the typed radius is not
		// required.
		if(!ubrRadiusEdit.isEnabled()){
			if (segmentLengthEdit.getText().toString().equals("")
					|| radiusValue.equals("") || degreeOfElbowValue.equals(""
							) || wireBeingPulledValue.equals("")
) {

				isFilled = false;
			}else{
				isFilled = true;
			}
		}else{
			if (segmentLengthEdit.getText().toString().equals("")
					|| ubrRadiusEdit.getText().toString().equals("")
					
					|| radiusValue.equals("") || degreeOfElbowValue.equals("") || wireBeingPulledValue.equals("") ||
					(wireBeingPulledValue.equals(""))) {

				isFilled = false;
			}else{
				isFilled = true;
			}

		}
		return isFilled;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Adapters are rebuilt each time the screen starts, which resets selections; the edit
		// branch below then restores the stored row's values.
		setConfigAdapter();
		setwirePulledAdapter();
		setAngleSlopeAdapter();
		setDegreeOfElbowAdapter();
		setRadiusAdapter();
		if(isEdit){
			// Column 10 holds the stored configuration name. The matching is case-insensitive, and
			// an unknown name leaves the default index 3 from setConfigAdapter.
			String config = TensionPressureFragment.cursor.getString(10);

			if(config.equalsIgnoreCase("Complex")){
				configSpinner.setSelection(3);
			}else if(config.equalsIgnoreCase("Single")){
				configSpinner.setSelection(0);
			}else if(config.equalsIgnoreCase("Triangular")){
				configSpinner.setSelection(1);
			}else if(config.equalsIgnoreCase("Cradle")){
				configSpinner.setSelection(2);
			}
			// Column 7 holds the pull direction. UP, DOWN and HZTL map to spinner indices 2, 3 and
			// 1.
			wireBeingPulledValue = TensionPressureFragment.cursor.getString(7);
			if(wireBeingPulledValue.equalsIgnoreCase("UP")){
				wirePulledSpinner.setSelection(2);
			}else if(wireBeingPulledValue.equalsIgnoreCase("DOWN")){
				wirePulledSpinner.setSelection(3);
			}else if(wireBeingPulledValue.equalsIgnoreCase("HZTL")){
				wirePulledSpinner.setSelection(1);
			}
			// Column 13 is the segment number, column 16 the stored tension and column 14 the
			// stored sidewall pressure. The last two are shown with up to three decimals, e.g.
			// 123.45678 is shown as 123.457.
			segmentLabel.setText("Segment: " + TensionPressureFragment.cursor.getString(13));
			DecimalFormat df = new DecimalFormat("####.###");
			ctlbsValueView.setText(df.format(Double.valueOf(TensionPressureFragment.cursor.getString(16))));
			splbsValueView.setText(df.format(Double.valueOf(TensionPressureFragment.cursor.getString(14))));
			segmentLengthEdit.setText(TensionPressureFragment.cursor.getString(6));
			// The elbow value is read from column 4 into both the field and compareValue, which is
			// used to find the spinner index.
			String compareValue = degreeOfElbowValue = TensionPressureFragment.cursor.getString(4);
			ArrayAdapter<CharSequence> degreeOfElbowAdapter = ArrayAdapter.createFromResource(
					this,R.array.degreeOfElbow, android.R.layout.simple_spinner_item);
			degreeOfElbowAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			degreeOfElbowSpinner.setAdapter(degreeOfElbowAdapter);
			if (compareValue != null) {
				int spinnerPosition = degreeOfElbowAdapter.getPosition(compareValue);
				degreeOfElbowSpinner.setSelection(spinnerPosition+1);
			}
			ArrayAdapter<CharSequence> radiusAdapter = ArrayAdapter.createFromResource(
					this, R.array.radius, android.R.layout.simple_spinner_item);
			radiusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			radiusSpinner.setAdapter(radiusAdapter);
			// Saving strips double quotes from the radius name, so a stored "6 RR" is rebuilt here
			// as 6" RR to match both the spinner item and the value the calculations expect.
			if(TensionPressureFragment.cursor.getString(2).equalsIgnoreCase("3 RR") ||
					TensionPressureFragment.cursor.getString(2).equalsIgnoreCase("6 RR") ||
					TensionPressureFragment.cursor.getString(2).equalsIgnoreCase("9 RR") ||
					TensionPressureFragment.cursor.getString(2).equalsIgnoreCase("12 RR")){
				String[] string = TensionPressureFragment.cursor.getString(2).split(" ");
				radiusValue = string[0]+"\" RR";
				String compareValue1 = string[0]+"\" RR";
				int spinnerposition=radiusAdapter.getPosition(compareValue1);
				radiusSpinner.setSelection(spinnerposition+1);
			}else if(TensionPressureFragment.cursor.getString(2).equalsIgnoreCase("UBR")){
				String compareValue1 = TensionPressureFragment.cursor.getString(2);
				String radius = TensionPressureFragment.cursor.getString(3);
				int spinnerposition=radiusAdapter.getPosition(compareValue1);
				radiusSpinner.setSelection(spinnerposition+1);
				ubrRadiusEdit.setText(radius);
				radiusValue = radius;
			}else{
				radiusValue = TensionPressureFragment.cursor.getString(2);
				int spinnerposition= radiusAdapter.getPosition(radiusValue);
				radiusSpinner.setSelection(spinnerposition+1);
			}

			// An empty stored slope selects index 0, which onItemSelected treats as no slope.
			String compareValue2 = angleSlopeValue = TensionPressureFragment.cursor.getString(5);
			ArrayAdapter<CharSequence> angleSlopeAdapter = ArrayAdapter.createFromResource(
					this, R.array.angleSlope, android.R.layout.simple_spinner_item);
			angleSlopeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			angleSlopeSpinner.setAdapter(angleSlopeAdapter);
			if (compareValue2 != null) {
				if(!angleSlopeValue.equals("")){
					int spinnerPostion = angleSlopeAdapter.getPosition(compareValue2);
					angleSlopeSpinner.setSelection(spinnerPostion+1);
				}
				else{

					angleSlopeSpinner.setSelection(0);
				} 
			}
		}
		else{ 
			// A new segment is numbered one past the current row count, e.g. 3 stored rows give
			// "Segment: 4".
			segmentLabel.setText("Segment: " + (TensionPressureFragment.cursor.getCount()+1));

			ArrayAdapter<CharSequence> degreeOfElbowAdapter = ArrayAdapter.createFromResource(
					this,R.array.degreeOfElbow, android.R.layout.simple_spinner_item);
			degreeOfElbowAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			degreeOfElbowSpinner.setAdapter(degreeOfElbowAdapter);
			// New segments default to a 90 elbow and the "Standard" radius. Both fields are also
			// set directly, so they hold values before any spinner callback arrives.
			degreeOfElbowValue = "90";
			degreeOfElbowSpinner.setSelection(1);

			ArrayAdapter<CharSequence> radiusAdapter = ArrayAdapter.createFromResource(
					this, R.array.radius, android.R.layout.simple_spinner_item);
			radiusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			radiusSpinner.setAdapter(radiusAdapter);
			radiusValue = "Standard";
			radiusSpinner.setSelection(1);

		}
		
		// Registered after the selections above so it sees the restored values. selectionCount
		// skips the first callback, which is the one caused by setting the adapter and selection
		// rather than by the user.
		wirePulledSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			int selectionCount = 0;
			public void onItemSelected(AdapterView<?> parentView, 
					View selectedItemView, int pos, long id) {
				selectionCount++;
				if(pos >= 0){
					wireBeingPulledValue = (String) parentView.getItemAtPosition(pos);
				}
				else{
					wireBeingPulledValue = "";
				}
				
				// A default slope is chosen only when no slope is set and the user has touched
				// this spinner. UP and DOWN pick slope index 2, HZTL picks index 0, and a slope
				// that is already set is never overwritten.
				if(selectionCount > 1){
					if(angleSlopeValue.equalsIgnoreCase("")){
						if(shouldChangeAngleSlopeValue) {
							if(wireBeingPulledValue.equals("UP")){
								angleSlopeSpinner.setSelection(2,true);
							}else if(wireBeingPulledValue.equals("DOWN")){
								angleSlopeSpinner.setSelection(2,true);
							}else if(wireBeingPulledValue.equals("HZTL")){
								angleSlopeSpinner.setSelection(0,true);
							}
						}
					}
				}          
			}			
			public void onNothingSelected(AdapterView<?> parentView) {			
			}		
		});
		
		
		
		ubrRadiusEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Validation runs only for the Done action. Returning true marks the action
				// handled, and false leaves the default Done handling in place. Accepted values
				// are strictly above 0 and below 99.9, e.g. 12.5 is accepted and 0 or 150 show the
				// error dialog.
				if(actionId == EditorInfo.IME_ACTION_DONE){
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					// Toggles the soft keyboard when Done is pressed.
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED | InputMethodManager.SHOW_IMPLICIT, 0);
					if(v.getText().toString().equals("")){
						return false;
					}
					else{
						if(v.getText().toString().equals("0.") || v.getText().toString().equals(".")){
							showErrorDialog();
							return false;
						}
						else if((Double.parseDouble(v.getText().toString()) > 0)){
							if(Double.parseDouble(v.getText().toString()) < 99.9){

								return true;
							}
							else{
								showErrorDialog();
								return false;
							}
						}
						else{
							showErrorDialog();
							return false;
						}
					}
				}							
				return true;
			}		
		});
		// Friction is looked up for the phase wire's type and size. Only a positive result is
		// shown; otherwise the text falls back to 0.5.
		coefficientOfFriction = dbAdapter.fetch_COF(Constants.phasewire_type
				,Constants.phasewire_size);
		if(coefficientOfFriction > 0 ){
			cofEdit.setText(String.valueOf(coefficientOfFriction));
		}
		else{
			cofEdit.setText("0.5");
		}
		// 25 is the starting tension used for the first segment. calculateTension replaces it with
		// the previous segment's tension only when segments already existed.
		baseTension = 25;
		// Wire weight and raceway diameters must be loaded before any save, because every tension
		// and configuration-factor formula reads them.
		calculateF14();
		calculateF18AndF19();
	}

	@SuppressLint("DefaultLocale")
	public void onClick(View view) {
		String positiveButton = "OK";
		switch (view.getId()) {
		case R.id.btn_close:
			finish();
			break;

		case R.id.btn_save:
			// Blocks repeated taps until a dialog's OK restores clickability.
			saveButton.setClickable(false);
			AlertDialog.Builder builder = null;
			if (isEdit) {
				if (areMandatoryFieldsFilled()) {
					// Config and radius factors for the current screen values are computed first,
					// so the tension and pressure helpers below use them.
					calculateF12();
					calculateF8();

					// With only one stored segment there is no predecessor or successor, so the
					// segment is recomputed from the base tension of 25 and updated as segment
					// position+1.
					if(TensionPressureFragment.cursor.getCount() == 1){
						baseTension = 25;
						tension = Constants.roundoff(calculateEditTension());
						sidewallPressure = Constants.roundoff(calculateSidewallPressure());
						String[] values = new String[] {
								radiusValue.replace("\"", ""), ubrRadiusEdit.getText().toString(),
								degreeOfElbowValue, angleSlopeValue, segmentLengthEdit.getText().toString(),
								wireBeingPulledValue, configSpinner.getSelectedItem().toString(), String.valueOf(sidewallPressure),
								String.valueOf(tension)};
						dbAdapter.updateSegments(values, String.valueOf(position+1));
					} else{
						// The predecessor's stored exit tension may or may not include its elbow
						// factor, depending on whether its direction chained with this segment's
						// old direction. It is recomputed for the newly chosen direction and
						// written back under its own segment number.
						if(position != 0){
							calculatePreviousEditTensionAndPressure(position-1);
							TensionPressureFragment.cursor.moveToPosition(position-1);
							dbAdapter.updateTensionAndPressure(
									String.valueOf(Constants.roundoff(previousTension)), String.valueOf(Constants.roundoff(previousSidewallPressure)),
									String.valueOf(TensionPressureFragment.cursor.getString(13)));
						}
						
						// The first row always starts from 25. Other rows start from
						// previousTension, which was just set by the predecessor update.
						if(position == 0) {
							baseTension = 25;
							tension = Constants.roundoff(calculateEditTension());
						} else{
							tension = Constants.roundoff(calculateTension());
						}
						// A blank elbow has no bend of its own, so the segment reuses the pressure
						// carried in previousSidewallPressure.
						sidewallPressure = (degreeOfElbowValue.equals("")) 
								? previousSidewallPressure : Constants.roundoff(calculateSidewallPressure());


						String[] values = new String[] {
								radiusValue.replace("\"", ""), ubrRadiusEdit.getText().toString(),
								degreeOfElbowValue, angleSlopeValue, segmentLengthEdit.getText().toString(),
								wireBeingPulledValue, configSpinner.getSelectedItem().toString(), String.valueOf(Constants.roundoff(sidewallPressure)),
								String.valueOf(tension)};
						dbAdapter.updateSegments(values, String.valueOf(position+1));

						// Propagates the change forward. Each following row's starting tension is
						// rebuilt from the row before it, then its own tension and pressure are
						// recomputed and stored. this.tension carries each result into the next
						// pass.
						for(int i = position + 1; i < TensionPressureFragment.cursor.getCount(); i++){

							// The row right after the edited one uses the edited values from the
							// screen (direction and elbow spinner), not the stored ones. Its
							// stored number is i, because row i-1 is segment i.
							if(i - 1 == position){
								TensionPressureFragment.cursor.moveToPosition(position);
								String segFrom = wireBeingPulledValue;
								TensionPressureFragment.cursor.moveToPosition(i);
								String dbSegTo = TensionPressureFragment.cursor.getString(7); 
								previousTension = tension;
								// The elbow factor is applied only when the directions match or
								// either one is HZTL. An UP then DOWN pair keeps previousTension
								// as the plain tension and leaves the earlier row's stored values
								// untouched.
								if (segFrom.equalsIgnoreCase(dbSegTo)||
										segFrom.equalsIgnoreCase("HZTL")||
										dbSegTo.equalsIgnoreCase("HZTL")) {
									TensionPressureFragment.cursor.moveToPosition((i-1));
									calculatePreviousEditTensionAndPressure(degreeOfElbowSpinner.getSelectedItem().toString(),
											TensionPressureFragment.cursor.getString(10));
									TensionPressureFragment.cursor.moveToPosition(position);
									dbAdapter.updateTensionAndPressure(
											String.valueOf(Constants.roundoff(previousTension)),
											String.valueOf(Constants.roundoff(previousSidewallPressure)),
											String.valueOf(i));
								}
							}
							else{
								// Later rows use the stored direction and elbow of row i-1,
								// because those rows were not edited on screen.
								TensionPressureFragment.cursor.moveToPosition((i-1));
								String segFrom = TensionPressureFragment.cursor.getString(7);
								TensionPressureFragment.cursor.moveToPosition(i);
								String dbSegTo = TensionPressureFragment.cursor.getString(7);

								if (segFrom.equalsIgnoreCase(dbSegTo)||
										segFrom.equalsIgnoreCase("HZTL")||
										dbSegTo.equalsIgnoreCase("HZTL")) {
									TensionPressureFragment.cursor.moveToPosition((i-1));
									calculatePreviousEditTensionAndPressure(TensionPressureFragment.cursor.getString(4),
											TensionPressureFragment.cursor.getString(10));
									dbAdapter.updateTensionAndPressure(
											String.valueOf(Constants.roundoff(previousTension)),
											String.valueOf(Constants.roundoff(previousSidewallPressure)),
											String.valueOf(i));
								}
							}

							TensionPressureFragment.cursor.moveToPosition(i);
							// calculateNextTension starts from previousTension, possibly raised by
							// the elbow factor above. Pressure must follow it because it reuses
							// the configFactor that tension computed for the same row.
							double tension = calculateNextTension();
							double pressure = calculateNextSidewallPressure(tension);
							// Column 4 is the row's elbow. A blank elbow carries over the previous
							// pressure, as in the edited segment itself.
							if(TensionPressureFragment.cursor.getString(4).equalsIgnoreCase("")){
								pressure = previousSidewallPressure;
							}
							dbAdapter.updateTensionAndPressure(String.valueOf(Constants.roundoff(tension)),
									String.valueOf(Constants.roundoff(pressure)), 
									String.valueOf(TensionPressureFragment.cursor.getString(13)));
							this.tension = tension;
						}

					}
					// The success dialog closes the screen only after OK is pressed, once all
					// database updates have run.
					builder = new AlertDialog.Builder(this);
					builder.setTitle("Success");
					builder.setMessage("Segment Details saved!!!");
					positiveButton = "OK";
					builder.setPositiveButton(positiveButton,
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0,
								int arg1) {
							saveButton.setClickable(true);
							alertDialog.cancel(); 
							finish();
						}
					});
				} else {
					builder = new AlertDialog.Builder(this);
					builder.setTitle("Error");
					builder.setMessage("Please fill mandatory fields!");
					positiveButton = "OK";
					builder.setPositiveButton(positiveButton,
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0,
								int arg1) {
							saveButton.setClickable(true);
							alertDialog.cancel();
						}
					});
				}

			} else{
				if(areMandatoryFieldsFilled()){
					calculateF12();
					calculateF8();


					// The first segment ever added starts from baseTension 25, since
					// calculateTension keeps the base when initialSegmentCount is 0.
					if(initialSegmentCount == 0){
						tension = calculateTension();
						sidewallPressure = calculateSidewallPressure();
					} else {
						// Otherwise the last stored row is the predecessor. Its column 16 tension
						// becomes previousTension, and when the directions chain it is raised by
						// its elbow factor and stored back under segment number
						// initialSegmentCount.
						TensionPressureFragment.cursor.moveToPosition(TensionPressureFragment.cursor.getCount()-1);
						previousTension = Double.parseDouble(TensionPressureFragment.cursor.getString(16));
						if(TensionPressureFragment.cursor.getString(7).equalsIgnoreCase(wirePulledSpinner.getSelectedItem().toString())||
								TensionPressureFragment.cursor.getString(7).equalsIgnoreCase("HZTL")||
								wirePulledSpinner.getSelectedItem().toString().equalsIgnoreCase("HZTL")){
							calculatePreviousTensionAndPressure();
							dbAdapter.updateTensionAndPressure(String.valueOf(previousTension),String.valueOf(previousSidewallPressure), 
									String.valueOf(initialSegmentCount));
						}
						tension = calculateTension();
						if(degreeOfElbowValue.equals("")){
							sidewallPressure = previousSidewallPressure;
						} else{
							sidewallPressure = calculateSidewallPressure();
						}
					}
					// Field order must match what insertSegments expects. Quotes are stripped from
					// the radius name, and the " lbs" suffix is removed from the incoming tension
					// text.
					String[] values = new String[] {
							radiusValue.replace("\"", ""), ubrRadiusEdit.getText().toString(),
							degreeOfElbowValue, angleSlopeValue, segmentLengthEdit.getText().toString(),
							wireBeingPulledValue, incomingTensionEdit.getText().toString().replace(" lbs", ""), cofEdit.getText().toString(),
							configSpinner.getSelectedItem().toString(), wtCorrectionFactorView.getText().toString(), 
							totalWtFtView.getText().toString(),
							String.valueOf(initialSegmentCount+1), String.valueOf(sidewallPressure), Constants.projectname,
							String.valueOf(tension)};
					dbAdapter.insertSegments(values);
					builder = new AlertDialog.Builder(this);
					builder.setTitle("Success");
					builder.setMessage("Segment Details saved!!!");
					positiveButton = "OK";
					builder.setPositiveButton(positiveButton,
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0,
								int arg1) {
							alertDialog.cancel();
							saveButton.setClickable(true);
							finish();
						}
					});
				}
				else{
					builder = new AlertDialog.Builder(this);
					builder.setTitle("Error");
					builder.setMessage("Please fill mandatory fields!");
					positiveButton = "OK";
					builder.setPositiveButton(positiveButton,
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0,
								int arg1) {
							saveButton.setClickable(true);
							alertDialog.cancel();
						}
					});

				}
			}
			// alertDialog is assigned before show, so the button listeners above find it set when
			// they cancel it.
			alertDialog = builder.create();
			alertDialog.show();
			break;


		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		switch(parent.getId()){
		case R.id.spinner_angleSlope:
			// Slope index 0 is treated as no slope and stored as an empty string.
			if(pos > 0){
				angleSlopeValue = (String) parent.getItemAtPosition(pos);
			}
			else{
				angleSlopeValue = "";
			}
			break;
		case R.id.spinner_degreeOfElbow:
			// Any elbow entry, including a blank first item, is taken as it stands.
			if(pos >= 0){
				degreeOfElbowValue = (String) parent.getItemAtPosition(pos);
			}
			else{
				degreeOfElbowValue = "";
			}
			break;
		case R.id.spinner_radius:
			if(pos >= 0){
				radiusValue = (String) parent.getItemAtPosition(pos);
				// Only "UBR" enables the typed-radius field. Any other radius clears, unfocuses
				// and disables it, so a stale custom radius is not saved.
				if(radiusValue.equals("UBR")){
					ubrRadiusEdit.setEnabled(true);
					ubrRadiusEdit.requestFocus();
				} else{
					ubrRadiusEdit.setText("");
					ubrRadiusEdit.clearFocus();
					ubrRadiusEdit.setEnabled(false);
				}
			}
			else{
				radiusValue = "";
			}
			break;
		}
	}
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Shown by the custom-radius Done handler for text that is "0.", ".", not positive, or not
	 * below 99.9.
	 */
	private void showErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error");
		builder.setMessage("Please enter valid values between 0.1 and 99.9.");
		builder.setPositiveButton("OK", 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog error = builder.create();
		error.show();
	}


	/**
	 * Config factor from the selected configuration and the two diameters: Single is 1 and Complex
	 * is 1.4. With inner 1 and outer 3 the ratio 1/(3-1) is 0.5, so Cradle gives 1+0.25=1.25 and
	 * Triangular gives 1/sqrt(0.75)≈1.155.
	 */
	private void calculateF12() {
		configFactor = 1;

		if(!configSpinner.getSelectedItem().toString().equals("Single")){
			if(configSpinner.getSelectedItem().toString().equals("Triangular")){
				configFactor = 1 / Math.sqrt(1 - Math.pow((innerDiameter/(outerDiameter - innerDiameter)), 2));
			} else if(configSpinner.getSelectedItem().toString().equals("Cradle")){
				configFactor = 1 + Math.pow((innerDiameter/(outerDiameter - innerDiameter)),2);
			} else if(configSpinner.getSelectedItem().toString().equals("Complex")){
				configFactor = 1.4;
			}
		}

		// String.valueOf gives "Infinity" or "NaN" for bad results, e.g. equal diameters divide by
		// zero, or a ratio of 1 or more makes Triangular take a square root of a negative number.
		// Such factors become 0.
		if(String.valueOf(configFactor).equals("Infinity") || 
				String.valueOf(configFactor).equals("NaN") ||
				String.valueOf(configFactor).equals("-Infinity") ||
				String.valueOf(configFactor).equals("-NaN")){
			configFactor = 0;
		}
	}

	/**
	 * Radius factor looked up from the radius name (quotes removed, e.g. 6" RR gives "6 RR") or
	 * from the typed UBR number, together with the raceway size.
	 */
	private void calculateF8() {
		String size;
		String sizeValue;
		if(radiusValue.equals("UBR")){
			size = dbAdapter.fetchF8(ubrRadiusEdit.getText().toString(), Constants.raceway_size);
		}
		else{
			size = dbAdapter.fetchF8(radiusValue.replace("\"", ""), Constants.raceway_size);
		}
		// A lookup result of "N/A" or empty gives factor 0. The pressure formulas then divide by
		// zero, and the infinite result is replaced and clamped to 1.
		if(size.equals("N/A") || size.equals("")){
			sizeValue = "0";
		} else{
			// For UBR a successful lookup only confirms the entry; the typed radius itself becomes
			// the factor.
			if(radiusValue.equals("UBR")){
				sizeValue = ubrRadiusEdit.getText().toString();
			} else{
				sizeValue = size;
			}
		}
		radiusFactor = Double.parseDouble(sizeValue);
	}

	/**
	 * Total wire weight is each wire type's looked-up weight times its count, summed. E.g. weights
	 * 0.5, 0.4 and 0.2 with counts 3, 1 and 1 give 2.1, shown as "2.100". The "####.000" pattern
	 * always shows three decimals.
	 */
	private void calculateF14() {
		String[] values = new String[] {
				Constants.phasewire_type,
				Constants.phasewire_size,
				Constants.neutralwire_type,
				Constants.neutralwire_size,
				Constants.groundwire_type,
				Constants.groundwire_size};

		String[] weight = dbAdapter.fetchWireWts(values);
		double phaseWireWt = Double.parseDouble(weight[0]) * Constants.no_ofphasewire;
		double neutralWireWt = Double.parseDouble(weight[1]) * Constants.no_neutralwire;
		double groundWireWt = Double.parseDouble(weight[2]) * Constants.no_groundwire;
		wireWeight = phaseWireWt + neutralWireWt + groundWireWt; 
		DecimalFormat df = new DecimalFormat("####.000");
		totalWtFtView.setText(df.format(wireWeight));
	}

	/**
	 * Loads the outer and inner diameters used by every config-factor formula. An exception stops
	 * assignment at that point and leaves any remaining diameter at its earlier value.
	 */
	private void calculateF18AndF19() {
		String[] values = null;
		try{
			values = dbAdapter.fetchoDValues();
			if(values[0].equals("NA")){
				outerDiameter = 0;
			} else{
				outerDiameter = Double.parseDouble(values[0]);
			}
			if(values[1].equals("N/A")){
				innerDiameter = 0;
			} else{
				innerDiameter = Double.parseDouble(values[1]);
			}
		}catch(Exception e){

		}
	}

	
	/**
	 * Maps the listed slope strings to fixed multipliers used with sin and cos, e.g. "90" gives
	 * 1.57 and "30" gives 0.52. Any other string, including "", leaves angleRadians unchanged, so
	 * callers that need a zero fallback reset it first, as calculateNextTension does.
	 */
	private void calculateF5(String value){
		if(value.equals("90")){
			angleRadians = 1.57;
		} else if(value.equals("75")){
			angleRadians = 1.31;
		} else if(value.equals("60")){
			angleRadians = 1.05;
		} else if(value.equals("55")){
			angleRadians = 0.96;
		} else if(value.equals("50")){
			angleRadians = 0.87;
		} else if(value.equals("45")){
			angleRadians = 0.79;
		} else if(value.equals("35")){
			angleRadians = 0.61;
		} else if(value.equals("30")){
			angleRadians = 0.52;
		} else if(value.equals("25")){
			angleRadians = 0.44;
		} else if(value.equals("22.5")){
			angleRadians = 0.39;
		} else if(value.equals("15")){
			angleRadians = 0.26;
		} else if(value.equals("11.25")){
			angleRadians = 0.2;
		} else if(value.equals("10")){
			angleRadians = 0.17;
		}
	}

	@SuppressWarnings("static-access")
	private double calculateNextTension() {
		double tension = 0;
		angleRadians = 0;
		segmentLength = Double.parseDouble(TensionPressureFragment.cursor.getString(6));
		calculateF5(TensionPressureFragment.cursor.getString(5));
		baseTension = previousTension;
		configFactor = 1;
		if(!TensionPressureFragment.cursor.getString(10).equals("Single")){
			if(TensionPressureFragment.cursor.getString(10).equals("Triangular")){
				configFactor = 1 / Math.sqrt(1 - Math.pow((innerDiameter/(outerDiameter - innerDiameter)), 2));
			} else if(TensionPressureFragment.cursor.getString(10).equals("Cradle")){
				configFactor = 1 + Math.pow((innerDiameter/(outerDiameter - innerDiameter)),2);
			} else if(TensionPressureFragment.cursor.getString(10).equals("Complex")){
				configFactor = 1.4;
			}
		}
		if(String.valueOf(configFactor).equals("Infinity") || 
				String.valueOf(configFactor).equals("NaN") ||
				String.valueOf(configFactor).equals("-Infinity") ||
				String.valueOf(configFactor).equals("-NaN")){
			configFactor = 0;
		}
		// HZTL adds config×friction×weight×length. E.g. factor 1, friction 0.5, weight 2 and
		// length 100 with base 25 give 0.5×2×100+25=125.
		if(TensionPressureFragment.cursor.getString(7).equals("HZTL")){
			tension = (configFactor * coefficientOfFriction * wireWeight * segmentLength) + baseTension;
		} else{
			if(TensionPressureFragment.cursor.getString(7).equals("UP")){
				tension = (wireWeight * segmentLength * (Math.sin(angleRadians) + 
						(configFactor * coefficientOfFriction * Math.cos(angleRadians)))) + baseTension;
			}
			else{
				// DOWN subtracts the slope term. With weight 2, length 100, slope 0.52, factor 1
				// and friction 0.5: sin≈0.497 and 0.5×cos≈0.434, so 200×0.063≈12.6 is taken from a
				// base of 100, giving ≈87.4. A direction other than the three leaves tension 0,
				// which becomes 1.
				if(TensionPressureFragment.cursor.getString(7).equals("DOWN")){
					tension = -(wireWeight * segmentLength * (Math.sin(angleRadians) -
							(configFactor * coefficientOfFriction * Math.cos(angleRadians)))) + baseTension;
				}
			}
		}
		// Tension is never allowed below 1.
		if(tension < 1){
			tension = 1;
		}	
		previousTension = tension;
		return tension;
	}

	private double calculateNextSidewallPressure(double tension) {
		double pressure = 0;
		inputTension = tension;
		// Radius factor for the row under the cursor, looked up from its stored radius name. For
		// UBR rows the stored column 3 radius is used instead of the looked-up size.
		String size = dbAdapter.fetchF8(TensionPressureFragment.cursor.getString(2), Constants.raceway_size);
		if(size.equals("N/A") || size.equals("")){
			radiusFactor = 0.0;
		} else{
			radiusFactor = Double.parseDouble(TensionPressureFragment.cursor.getString(2).equalsIgnoreCase("UBR")
					? TensionPressureFragment.cursor.getString(3) : size);
		}
		// Pressure by configuration: Single T/R, Triangular and Complex T/(2R)×factor, Cradle
		// T/(3R)×(3×factor−2). E.g. T 200, R 4 and Triangular factor 1.155 give 25×1.155≈28.9. The
		// configFactor comes from calculateNextTension for the same row.
		if(TensionPressureFragment.cursor.getString(10).equals("Single")){
			pressure = inputTension/radiusFactor;
		} else if(TensionPressureFragment.cursor.getString(10).equals("Triangular")){
			pressure = (inputTension/(2*radiusFactor))*configFactor;
		} else if(TensionPressureFragment.cursor.getString(10).equals("Cradle")){
			pressure = (inputTension/(3*radiusFactor))*((3*configFactor)-2);
		} else if(TensionPressureFragment.cursor.getString(10).equals("Complex")){
			pressure = (inputTension/(2*radiusFactor))*configFactor;
		}
		if(String.valueOf(pressure).equals("Infinity") || 
				String.valueOf(pressure).equals("NaN") ||
				String.valueOf(pressure).equals("-Infinity") ||
				String.valueOf(pressure).equals("-NaN")){
			pressure = 0;
		}
		// Pressure is floored at 1, which also turns a replaced infinite or NaN value into 1.
		if(pressure < 1){
			pressure = 1;
		}
		return pressure;
	}

	// Removes the elbow's friction multiplier from a stored segment tension
	private double calculateOriginalTension(double DOE, double tension){
		double SegmentTension = 0;
		// Divides by 2.718 raised to (elbow/57.3)×friction×1.4. E.g. elbow 90 and friction 0.5
		// give an exponent ≈1.10 and a factor ≈3.0, so 300 becomes ≈100. The result is floored at
		// 1.
		SegmentTension = tension/Math.pow(2.718, ((DOE/57.3)*coefficientOfFriction*1.4));
		if(SegmentTension<1){
			SegmentTension=1;
		}
		return SegmentTension;
	}
	private void calculatePreviousEditTensionAndPressure(int index ) {
		double DOE;
		// Reads row position-1, the predecessor of the edited row: its elbow (column 4), its
		// stored tension (column 16) and its direction.
		TensionPressureFragment.cursor.moveToPosition(position-1);
		if(TensionPressureFragment.cursor.getString(4).equals("")){
			DOE = 0;
		} else{
			DOE = Double.parseDouble(TensionPressureFragment.cursor.getString(4));
		}
		double DOERadians = DOE/57.3;
		double calculatedTension = Double.parseDouble(TensionPressureFragment.cursor.getString(16));
		String PreviousDBSegmentFrom = TensionPressureFragment.cursor.getString(7);
		TensionPressureFragment.cursor.moveToPosition(position);
		String currentDBSegmentTo = TensionPressureFragment.cursor.getString(7);
		// If the predecessor chained with the edited row's stored direction, its stored tension
		// already includes the elbow factor, which is removed first. The factor is then applied
		// again only if the predecessor chains with the newly selected direction. E.g. stored 300
		// with elbow 90 and friction 0.5 becomes 100, then ≈300 again when chaining or 100 when
		// the pull reverses.
		if ((PreviousDBSegmentFrom.equalsIgnoreCase(currentDBSegmentTo)) || (PreviousDBSegmentFrom.equalsIgnoreCase("HZTL")) || (currentDBSegmentTo.equalsIgnoreCase("HZTL"))) {
			calculatedTension = calculateOriginalTension(DOE,calculatedTension);
		} 
		if((PreviousDBSegmentFrom.equalsIgnoreCase(wirePulledSpinner.getSelectedItem().toString()))||
				(PreviousDBSegmentFrom.equalsIgnoreCase("HZTL"))|| (wireBeingPulledValue.equalsIgnoreCase("HZTL"))){
			previousTension =  calculatedTension * Math.pow(2.718, (coefficientOfFriction * DOERadians * 1.4));
		}
		else{
			previousTension = calculatedTension;
		}

		// The pressure helper reads configuration and radius from whichever row the cursor is on,
		// so the cursor returns to the predecessor first and is left there.
		TensionPressureFragment.cursor.moveToPosition(position-1);

		if(!TensionPressureFragment.cursor.getString(2).equalsIgnoreCase("UBR")){
			previousSidewallPressure = calculatePreviousSidewallPressure(previousTension, TensionPressureFragment.cursor.getString(2));
		}else{
			previousSidewallPressure = calculatePreviousSidewallPressure(previousTension, TensionPressureFragment.cursor.getString(3));
		}
	}

	/**
	 * Starts from the tension field, the last computed tension, not from a stored column. It
	 * reuses the radiusFactor and configFactor that earlier helpers left behind.
	 */
	private void calculatePreviousEditTensionAndPressure(String DOE, String Config) {
		double DOE_value;
		// A blank elbow gives an exponent of 0 and a factor of 1, so previousTension equals
		// tension.
		if(DOE.equals("")){
			DOE_value = 0;
		} else{
			DOE_value = Double.parseDouble(DOE);
		}
		DOE_value = DOE_value/57.3;

			// Same elbow multiplier as elsewhere: 2.718 raised to friction×(elbow/57.3)×1.4.
			previousTension =  tension * Math.pow(2.718, (coefficientOfFriction * DOE_value * 1.4));

		previousSidewallPressure = calculatePreviousEditSidewallPressure(previousTension, Config);
	}
	/**
	 * Same pressure formulas as calculateNextSidewallPressure, but the configuration is passed in.
	 * The current radiusFactor and configFactor fields are used as they stand.
	 */
	private double calculatePreviousEditSidewallPressure(double tension,String config) {
		double pressure = 0;

		if(config.equals("Single")){
			pressure = tension/radiusFactor;
		} else if(config.equals("Triangular")){
			pressure = (tension/(2*radiusFactor))*configFactor;
		} else if(config.equals("Cradle")){
			pressure = (tension/(3*radiusFactor))*((3*configFactor)-2);
		} else if(config.equals("Complex")){
			pressure = (tension/(2*radiusFactor))*configFactor;
		}
		// Infinite or NaN pressure, e.g. from a radius factor of 0, is replaced by 0 and then
		// floored to 1.
		if(String.valueOf(pressure).equals("Infinity") || 
				String.valueOf(pressure).equals("NaN") ||
				String.valueOf(pressure).equals("-Infinity") ||
				String.valueOf(pressure).equals("-NaN")){
			pressure = 0;
		}
		if(pressure < 1){
			pressure = 1;
		}
		return pressure;
	}

	
	/**
	 * Used when appending. Raises the last stored row's tension by its own elbow factor and
	 * recomputes that row's pressure, storing both in the previous-value fields for the insert
	 * path to write back and build on.
	 */
	private void calculatePreviousTensionAndPressure(){
		double DOE;
		// Moves the shared cursor to the last row, which is the new segment's predecessor.
		TensionPressureFragment.cursor.moveToLast();
		if(TensionPressureFragment.cursor.getString(4).equals("")){
			DOE = 0;
		} else{
			DOE = Double.parseDouble(TensionPressureFragment.cursor.getString(4));
		}

		DOE = DOE/57.3;
		previousTension = Double.parseDouble(TensionPressureFragment.cursor.getString(16));
		previousTension = previousTension * Math.pow(2.718, (coefficientOfFriction * DOE * 1.4));

		if(!TensionPressureFragment.cursor.getString(2).equalsIgnoreCase("UBR")){
			previousSidewallPressure = calculatePreviousSidewallPressure(previousTension, TensionPressureFragment.cursor.getString(2));
		}else{
			previousSidewallPressure = calculatePreviousSidewallPressure(previousTension, TensionPressureFragment.cursor.getString(3));
		}		
	}

	/**
	 * Overwrites configFactor and radiusFactor with the current cursor row's values. The cursor
	 * must sit on the row whose pressure is being computed.
	 */
	private double calculatePreviousSidewallPressure(double Tension,	String radiusValue) {
		// The radius argument is the stored radius name, or the typed radius for UBR rows. Both
		// factor helpers read the row under the cursor.
		calculatepreviousF12();

		calculatePreviousF8(radiusValue);

		double p = 0;
		if (TensionPressureFragment.cursor.getString(10).equals("Single")) {
			p = Tension / radiusFactor;
		} else if (TensionPressureFragment.cursor.getString(10).equals("Triangular")) {
			p = (Tension / (2 * radiusFactor)) * configFactor;
		} else if (TensionPressureFragment.cursor.getString(10).equals("Cradle")) {
			p = (Tension / (3 * radiusFactor)) * ((3 * configFactor) - 2);
		} else if (TensionPressureFragment.cursor.getString(10).equals("Complex")) {
			p = (Tension / (2 * radiusFactor)) * configFactor;
		}
		if (String.valueOf(p).equals("Infinity") || String.valueOf(p).equals("NaN") || String.valueOf(p).equals("-Infinity") || String.valueOf(p).equals("-NaN")) {
			p = 0;
		}
		if (p < 1) {
			p = 1;
		}
		return p;
	}

	/**
	 * Same config-factor formula as calculateF12, but driven by the cursor row's stored
	 * configuration instead of the spinner.
	 */
	private void calculatepreviousF12() {
		configFactor = 1;

		if(!TensionPressureFragment.cursor.getString(10).equals("Single")){
			if(TensionPressureFragment.cursor.getString(10).equals("Triangular")){
				configFactor = 1 / Math.sqrt(1 - Math.pow((innerDiameter/(outerDiameter - innerDiameter)), 2));
			} else if(TensionPressureFragment.cursor.getString(10).equals("Cradle")){
				configFactor = 1 + Math.pow((innerDiameter/(outerDiameter - innerDiameter)),2);
			} else if(TensionPressureFragment.cursor.getString(10).equals("Complex")){
				configFactor = 1.4;
			}
		}

		if(String.valueOf(configFactor).equals("Infinity") || 
				String.valueOf(configFactor).equals("NaN") ||
				String.valueOf(configFactor).equals("-Infinity") ||
				String.valueOf(configFactor).equals("-NaN")){
			configFactor = 0;
		}
	}
	
	/**
	 * For UBR rows the passed name is the numeric radius and becomes the factor directly once the
	 * lookup returns a usable result. Otherwise the looked-up size is parsed. "N/A" or empty gives
	 * 0.
	 */
	private void calculatePreviousF8(String name) {
		String size = dbAdapter.fetchF8(name, Constants.raceway_size);
		if (size.equals("N/A") || size.equals(""))
			radiusFactor = 0;
		else {
			if(TensionPressureFragment.cursor.getString(2).equalsIgnoreCase("UBR"))
				radiusFactor = Double.parseDouble(name);
			else
				radiusFactor = Double.parseDouble(size);
		}
	}

	/**
	 * Pressure for the segment on screen. It recomputes the radius and config factors from the
	 * current selections and divides the tension field, so callers must set tension first, as
	 * onClick does.
	 */
	private double calculateSidewallPressure() {
		calculateF8();
		calculateF12();
		double pressure = 0;
		double DOE = 0;

		if(degreeOfElbowValue.equals("")){
			DOE = 0;
		} else{
			DOE = Double.parseDouble(degreeOfElbowValue);
		}
		// An elbow of 1 or less, or a blank one, leaves pressure 0, which the floor below turns
		// into 1.
		if(DOE > 1){
			inputTension = tension;
			if(configSpinner.getSelectedItem().toString().equals("Single")){
				pressure = inputTension/radiusFactor;
			} else if(configSpinner.getSelectedItem().toString().equals("Triangular")){
				pressure = (inputTension/(2*radiusFactor))*configFactor;
			} else if(configSpinner.getSelectedItem().toString().equals("Cradle")){
				pressure = (inputTension/(3*radiusFactor))*((3*configFactor)-2);
			} else if(configSpinner.getSelectedItem().toString().equals("Complex")){
				pressure = (inputTension/(2*radiusFactor))*configFactor;
			}
			if(String.valueOf(pressure).equals("Infinity") || 
					String.valueOf(pressure).equals("NaN") ||
					String.valueOf(pressure).equals("-Infinity") ||
					String.valueOf(pressure).equals("-NaN")){
				pressure = 0;
			}
		}
		if(pressure < 1){
			pressure = 1;
		}
		return pressure;
	}

	/**
	 * Tension for the segment on screen. It recomputes the config factor, parses the typed length
	 * (an empty or non-numeric length would throw) and adds the slope-dependent term to the base.
	 */
	private double calculateTension() {
		double tension = 0;
		calculateF12();
		segmentLength = Double.parseDouble(segmentLengthEdit.getText().toString());
		calculateF5(angleSlopeValue);
		// After the first segment, the base is the predecessor's tension left in previousTension
		// by the caller, possibly already raised by an elbow factor.
		if(initialSegmentCount != 0){
			baseTension = previousTension;
		}
		if(wireBeingPulledValue.equals("HZTL")){
			tension = (configFactor * coefficientOfFriction * wireWeight *
					segmentLength) + baseTension;
		}
		else{
			if(wireBeingPulledValue.equals("UP")){
				tension = (wireWeight * segmentLength * (Math.sin(angleRadians) + 
						(configFactor * coefficientOfFriction * Math.cos(angleRadians)))) + baseTension;
			}
			else{
				if(wireBeingPulledValue.equals("DOWN")){
					tension = -(wireWeight * segmentLength * (Math.sin(angleRadians) - 
							(configFactor * coefficientOfFriction * Math.cos(angleRadians)))) + baseTension;
				}
			}
		}
		if(tension < 1){
			tension = 1;
		}	
		return tension;
	}


	/**
	 * Same formula as calculateTension, but the base is always the current baseTension field,
	 * which callers set to 25 for the first segment.
	 */
	private double calculateEditTension() {
		double tension = 0;
		calculateF12();
		segmentLength = Double.parseDouble(segmentLengthEdit.getText().toString());
		calculateF5(angleSlopeValue);
		if(wireBeingPulledValue.equals("HZTL")){
			tension = (configFactor * coefficientOfFriction * wireWeight *
					segmentLength) + baseTension;
		}
		else{
			if(wireBeingPulledValue.equals("UP")){
				tension = (wireWeight * segmentLength * (Math.sin(angleRadians) + 
						(configFactor * coefficientOfFriction * Math.cos(angleRadians)))) + baseTension;
			}
			else{
				if(wireBeingPulledValue.equals("DOWN")){
					tension = -(wireWeight * segmentLength * (Math.sin(angleRadians) - 
							(configFactor * coefficientOfFriction * Math.cos(angleRadians)))) + baseTension;
				}
			}
		}
		if(tension < 1){
			tension = 1;
		}	
		return tension;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only a finger-down on the wire-direction spinner arms the slope default. Returning false
		// lets the spinner handle the touch and open normally.
		if(event.getAction() == MotionEvent.ACTION_DOWN &&
                view.getId() == R.id.spinner_wireBeingPulledFrom){
			shouldChangeAngleSlopeValue = true;
        }
		return false;
	}
}
