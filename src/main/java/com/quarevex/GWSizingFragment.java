/*
 * Looks up the minimum copper and aluminum ground-wire sizes for the amperage picked in a spinner,
 * saves the pick with the pull's details, and can email the result as a PDF. onViewCreated binds
 * the views, and onResume loads the amperage list from SQLite, restores the saved index and only
 * then attaches the selection listener. onItemSelected fills the CU/AL labels, writes a
 * pull-details record built from static fields in MenuFragment and Constants, and shows the Email
 * button.
 */
package com.quarevex;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.database.SqliteDataAdapter;
import com.selnotix.R;
import com.selnotix.RacewayInfo;
import com.melnodor.Constants;
import com.melnodor.PDF;
import com.melnodor.SouthwireFragment;

import java.util.ArrayList;

public class GWSizingFragment  extends SouthwireFragment implements View.OnClickListener,AdapterView.OnItemSelectedListener,View.OnTouchListener{
	
	Spinner amperageSpinner;
	TextView cuValueText,alValueText;
	Button editWireInfoButton,emailButton;
	ArrayList<String> dropdownItems = new ArrayList<String>();
	private SqliteDataAdapter SQLiteAdapter;
	/**
	 * Static, but each method that fetches it also closes it before returning.
	 */
	static Cursor pullDetailsCursor;
	SqliteDataAdapter pullDataAdapter;
	String emailText="";
	/**
	 * Text of the last chosen amperage, printed in the PDF; it is reset to empty when the
	 * selection is cleared.
	 */
	String selectedAmperage="";


	public static GWSizingFragment newInstance() {
		return new GWSizingFragment();
	}

	/**
	 * Column 0 goes to the CU label and column 1 to the AL label. With several rows, each one
	 * overwrites the labels, so the last row wins; with none, the labels keep their old text.
	 */
	public void get_cu_al(String amp){
		SQLiteAdapter = new SqliteDataAdapter(getActivity());
		Cursor c=SQLiteAdapter.fetch_cu_al(amp);
		Log.i("cursor.getCount()", "cursor.getCount()=="+ c.getCount());
		if(c.getCount()>0){
			c.moveToFirst();
			do{
				Log.i("cursor.getString()", "cursor.cursor.getString()=="+ c.getString(0));


				cuValueText.setText(c.getString(0));
				alValueText.setText(c.getString(1));


			} while(c.moveToNext());

		}

		c.close();
		SQLiteAdapter.close();

	}

	/**
	 * Clears the list before refilling it, so repeated resumes never duplicate entries. An empty
	 * result leaves the list empty, which onResume and onTouch treat as a failed load.
	 */
	public void getdropdownlist() {
		SQLiteAdapter = new SqliteDataAdapter(getActivity());
		Cursor c=SQLiteAdapter.fetchamps();
		dropdownItems.clear();

		Log.i("cursor.getCount()", "cursor.getCount()=="+ c.getCount());
		if(c.getCount()>0){
			c.moveToFirst();
			do{
				Log.i("cursor.getString()", "cursor.cursor.getString()=="+ c.getString(0));
				dropdownItems.add(c.getString(0));


			} while(c.moveToNext());

		}

		c.close();
		SQLiteAdapter.close();

	}

	public void initUI(View view) {
		amperageSpinner=view.findViewById(R.id.amperage_spinner);
		amperageSpinner.setOnTouchListener(this);
		alValueText=view.findViewById(R.id.txt_al_val);
		cuValueText=view.findViewById(R.id.txtcu_val);
		emailButton=view.findViewById(R.id.email_btn);
		emailButton.setText("Email");
		emailButton.setOnClickListener(this);
		// The edit button is bound only when the smallest screen width is below 720dp; otherwise
		// the field stays null and has no listener.
		if(getActivity().getResources().getConfiguration().smallestScreenWidthDp<720){
			editWireInfoButton=view.findViewById(R.id.editWireInfoButton);
			editWireInfoButton.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.email_btn){
			/* Build the PDF report */
			PDF pdf=new PDF(getActivity());
			pdf.drawHeading("GW Sizing");
			pdf.setMaxLineSize(95);
			pdf.setLineHeight(16);
			pdf.setLineOffset(110);
			pdf.setMargin(33);
			pdf.setTextSize(13);
			pdf.setNormalFont();
			pdf.writeLine("GW Size for the over current protection device rated amperage of:");
			pdf.setMargin(45);
			pdf.writeLine("\n"+PDF.BULLET+" "+selectedAmperage);
			pdf.setMargin(33);
			pdf.writeLine("\nPer 2017 NEC 250.122, the minimum Ground Wire size requirement is:");
			pdf.setMargin(45);
			pdf.writeLine("\n"+PDF.BULLET+" "+cuValueText.getText().toString()+" CU (Copper)");
			pdf.writeLine("   or");
			pdf.writeLine(PDF.BULLET+" "+alValueText.getText().toString()+" AL (Aluminum)");
			pdf.drawRectangle(25,110,585,pdf.getLineOffset()+10);
			
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			Uri uri = pdf.writePDF("GWSizingCalculations.pdf");
			// If writePDF returns null, the email still opens, just without an attachment.
			if (uri != null) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
			}
			emailText = "Details from the GW Sizing calculations are included in the attached PDF.";
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "GW Sizing Calculations");
			emailIntent.putExtra(Intent.EXTRA_TEXT,emailText);
			emailIntent.setType("text/html");
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		}
		else if(v.getId()==R.id.editWireInfoButton){
				// Opens RacewayInfo with the shared flag set to "YES", where adding a pull sets
				// "NO".
				Constants.isEdit="YES";
				Intent intent=new Intent(getActivity(),RacewayInfo.class);
				startActivityForResult(intent, 0);
			}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view=inflater.inflate(R.layout.gwsize, container,false);
		setScreenName("GW Sizing Screen");
		return view;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
		if(parent.getId()==R.id.amperage_spinner){
			// The other branch blanks both labels to "---", clears the amperage and hides Email.
			if(position>=0){
				selectedAmperage=(String)parent.getItemAtPosition(position);
				System.out.println("Spinner Item Selected: "+selectedAmperage);
				System.out.println(position);
				// The index is stored as the last of the 23 values (index 22), and onResume reads
				// column 22 of the pull details back to restore it.
				MenuFragment.gwSize=position;
				get_cu_al((String)parent.getItemAtPosition(position));
				pullDataAdapter=new SqliteDataAdapter(getActivity());
				String [] values={Constants.projectname, Constants.topullname, Constants.frompullname,Constants.phasewire_type,"noofphasewire","phasewiresize","neutral wire size",
						"ground_wire type","no_groundwire",MenuFragment.threePhase_Amperage,MenuFragment.threePhase_Noofsets,MenuFragment.threePhase_sysVoltage,
						MenuFragment.threePhase_circuitLength,Integer.toString(MenuFragment.ambient_temp),Integer.toString(MenuFragment.no_of_carrying_temp),
						Integer.toString(MenuFragment.short_circuit_current),MenuFragment.singlePhase_Amperage,MenuFragment.singlePhase_Noofsets,MenuFragment.singlePhase_sysVoltage,
						MenuFragment.singlePhase_circuitLength,"threecircuit",MenuFragment.power_Factor,Integer.toString(MenuFragment.gwSize)};
				pullDetailsCursor=pullDataAdapter.fetchPullDetails();
				// Inserts only when fetchPullDetails returns no rows; otherwise the same values
				// update the existing record.
				if(pullDetailsCursor.getCount()==0){
					pullDataAdapter.insertPull_Details(values);
				}
				else{
					pullDataAdapter.updatePull_Details(values);
				}
				pullDetailsCursor.close();
				pullDataAdapter.close();
				emailButton.setVisibility(View.VISIBLE);}
			else{
				selectedAmperage="";
				MenuFragment.gwSize=position;
				alValueText.setText("---");
				cuValueText.setText("---");
				emailButton.setVisibility(View.INVISIBLE);}

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onResume() {
		super.onResume();
		getdropdownlist();
		pullDataAdapter=new SqliteDataAdapter(getActivity());
		pullDetailsCursor = pullDataAdapter.fetchPullDetails();

		// The listener is attached only after the adapter and the initial selection are set. A
		// saved index is restored plus one, so a stored "3" selects item 4; with no saved row,
		// item 2 is selected.
		if(pullDetailsCursor.getCount()>0 && !dropdownItems.isEmpty()){
			pullDetailsCursor.moveToFirst();
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, dropdownItems);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			amperageSpinner.setAdapter(dataAdapter);
			System.out.println( "Gw-Sizing value: "+pullDetailsCursor.getString(22));
			amperageSpinner.setSelection(Integer.parseInt(pullDetailsCursor.getString(22))+1, true);
			amperageSpinner.setOnItemSelectedListener(this);
			
		}else if(!dropdownItems.isEmpty()){
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, dropdownItems);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			amperageSpinner.setAdapter(dataAdapter);
			amperageSpinner.setSelection(2, true);
			amperageSpinner.setOnItemSelectedListener(this);

		}else{
			// With no amperages the spinner gets an empty adapter and no listener, and onTouch
			// then reports the error.
			amperageSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, dropdownItems));
		}
		pullDetailsCursor.close();
		pullDataAdapter.close();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Acts only when the list is empty: it disables the spinner and shows a red message in its
		// selected view. Returning false in both cases leaves the touch to the spinner.
		if(view.getId()==R.id.amperage_spinner && dropdownItems.isEmpty()){
			amperageSpinner.setEnabled(false);
			TextView errorTextView = (TextView) amperageSpinner.getSelectedView();             
			errorTextView.setError("");
			errorTextView.setTextColor(Color.RED);
			errorTextView.setText("Not able to load Amps");
			return false;
		}
		return false;
	}
	/**
	 * Views are bound here, after onCreateView has inflated the layout, so onResume can use them.
	 */
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI(view);
	}
	

}
