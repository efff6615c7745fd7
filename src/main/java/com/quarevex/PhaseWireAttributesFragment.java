/*
 * Shows attribute label/value pairs for the phase wire type and size held in Constants, and can
 * email them as a PDF attachment. Each onResume rebuilds both lists. loadAttributeValues appends
 * values from the matching database rows in a fixed column order, the labels are appended in the
 * same order, and binddata gives both arrays to the adapter, which pairs them by position. The
 * email action reads the pairs back from the adapter, writes them as bullet lines into a PDF and
 * opens a send chooser. isPhaseWireAttribute is true from onResume until the view is destroyed.
 */
package com.quarevex;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.component.Loadproject_Adapter2;
import com.database.SqliteDataAdapter;
import com.selnotix.R;
import com.selnotix.RacewayInfo;
import com.melnodor.Constants;
import com.melnodor.PDF;
import com.melnodor.SouthwireFragment;

import java.util.ArrayList;

public class PhaseWireAttributesFragment extends SouthwireFragment implements
		View.OnClickListener {

	/**
	 * Replaced with new lists on each resume; index i of each list belongs to the same attribute.
	 */
	ArrayList<String> attributeValues=new ArrayList<String>();
	ArrayList<String> attributeLabels=new ArrayList<String>();
	ListView attributesList;
	Loadproject_Adapter2 attributesAdapter;
	Button emailButton;
	TextView phaseWireTypeText,phaseWireSizeText;
	private SqliteDataAdapter SQLiteAdapter;
	/**
	 * Static flag, set in onResume and cleared in onDestroyView.
	 */
	public static boolean isPhaseWireAttribute=false;
	Button editWireInfoButton;
	String emailBody = "";

	public static PhaseWireAttributesFragment newInstance() {
		return new PhaseWireAttributesFragment();
	}

	/**
	 * Both arrays must be complete before this runs; the adapter pairs values[i] with labels[i].
	 */
	public void binddata() {
		attributesAdapter = new Loadproject_Adapter2(getActivity(),
				attributeValues.toArray(new String[attributeValues.size()]),
				attributeLabels.toArray(new String[attributeLabels.size()]));
		attributesList.setAdapter(attributesAdapter);
	}

	/**
	 * Appends 19 values for each row that matches the current phase wire type and size. With one
	 * matching row, the 19 values line up with the 19 labels that onResume adds afterwards.
	 */
	public void loadAttributeValues() {
		SQLiteAdapter=new SqliteDataAdapter(getActivity());
		// For Wire
		Cursor cursor = SQLiteAdapter.fetchSegments();
		System.out.print(cursor.getColumnNames());
		if (cursor.getCount() > 0) {
			do {
				cursor.moveToLast();
				System.out.print(cursor.getColumnNames());
				System.out.print(cursor.getString(16));
				System.out.print(cursor.getString(14));
				String.valueOf(Math.round(Double
						.parseDouble(cursor.getString(16))));
				String.valueOf(Math.round(Double
						.parseDouble(cursor.getString(14))));
			} while (cursor.moveToNext());

		}
		cursor.close();

		// Looks up the attribute row by the current phase wire type and size in Constants.
		Cursor cursor1 = SQLiteAdapter.fetch_phseattributs(Constants.phasewire_type, Constants.phasewire_size);
		Log.i("cursor.getCount()","cursor.getCount()=="+cursor1.getCount());
		if(cursor1.getCount()>0)
		{
			cursor1.moveToFirst();
			do
			{
				Log.i("cursor.getString()","cursor.cursor.getString()=="+cursor1.getString(0));
				// Value order is what pairs each value with its label, for example column 7 with
				// "Cable OD", 3 and 4 with the 75 C and 90 C ampacities, and 26 with "ROHS
				// Compliant". Reordering these lines without changing the labels to match would
				// mislabel the output.
				attributeValues.add(cursor1.getString(7));
				attributeValues.add(cursor1.getString(3));
				attributeValues.add(cursor1.getString(4));
				attributeValues.add(cursor1.getString(20));
				attributeValues.add(cursor1.getString(21));
				attributeValues.add(cursor1.getString(11));
				attributeValues.add(cursor1.getString(22));
				// The reel length is read by column name, not position, and gets a unit suffix:
				// for example, "5000" becomes "5000 ft.".
				attributeValues.add(String.format("%s ft.", cursor1.getString(cursor1.getColumnIndex("Max_Reel_Length"))));
				attributeValues.add(cursor1.getString(17));

				attributeValues.add(cursor1.getString(19));
				attributeValues.add(cursor1.getString(14));
				attributeValues.add(cursor1.getString(16));
				// The megger reading is fixed text, not a database value.
				attributeValues.add("50 mega-ohms - infinity ");
				attributeValues.add(cursor1.getString(13));
				attributeValues.add(cursor1.getString(15));
				attributeValues.add(cursor1.getString(12));
				attributeValues.add(cursor1.getString(23));
				attributeValues.add(cursor1.getString(24));
				attributeValues.add(cursor1.getString(26));
			}
			while(cursor1.moveToNext());

		}
		cursor1.close();
		SQLiteAdapter.close();
	}
	public void initUI(View v) {
		attributesList = v.findViewById(R.id.lv);
		emailButton = v.findViewById(R.id.email_btn);
		emailButton.setOnClickListener(this);
		phaseWireTypeText=v.findViewById(R.id.phaseWireTypeTextView);
		phaseWireSizeText=v.findViewById(R.id.phaseWireSizeTextView);
		phaseWireTypeText.setText(Constants.phasewire_type);
		phaseWireSizeText.setText(Constants.phasewire_size);
		// The edit button is looked up and wired only when the smallest screen width is under
		// 720dp; on wider screens the field stays null.
		if (getActivity().getResources().getConfiguration().smallestScreenWidthDp < 720) {
			editWireInfoButton=v.findViewById(R.id.editWireInfoButton);
			editWireInfoButton.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The PDF is built from the adapter's current contents, so it matches what the list shows.
		// The heading is written at margin 33, and the margin then moves to 45 so the bullet lines
		// are indented.
		if (id == R.id.email_btn) {
			PDF pdf = new PDF(getActivity());
			pdf.drawHeading("Phase Wire Attributes");
			pdf.setMaxLineSize(95);
			pdf.setLineHeight(16);
			pdf.setLineOffset(110);
			pdf.setMargin(33);
			pdf.setTextSize(13);
			pdf.setNormalFont();
			// Strips "KCMIL" from the size in the lead sentence; for example, "500KCMIL" becomes
			// "500".
			pdf.writeLine("Phase wire attributes for "+Constants.phasewire_size.replace("KCMIL", "")+" "
					+Constants.phasewire_type+" are as follows:\n");
			pdf.setMargin(45);
			Loadproject_Adapter2 attributesAdapter = (Loadproject_Adapter2) attributesList.getAdapter();
			for (int i = 0; i < attributesAdapter.getCount(); ++i) {
				pdf.writeLine(PDF.BULLET + " " + attributesAdapter.getItemLabel(i) + ": "
						+ attributesAdapter.getItemValue(i));
			}
			// The rectangle's bottom edge is the line offset after all lines are written plus 10;
			// its top matches the starting offset of 110.
			pdf.drawRectangle(25, 110, 585, 10+pdf.getLineOffset());

			Intent email = new Intent(Intent.ACTION_SEND);

			Uri uriPdfPath=pdf.writePDF("PhaseWireAttributes.pdf");
			// If writePDF returns null, the chooser still opens, but without an attachment.
			if (uriPdfPath != null)                              // Adding file along with mail extra
				email.putExtra(Intent.EXTRA_STREAM, uriPdfPath);

			emailBody = "Details from Phase Wire Attributes are included in the attached PDF.";
			email.putExtra(Intent.EXTRA_SUBJECT, "Phase Wire Attributes");
			email.putExtra(Intent.EXTRA_TEXT, emailBody);
			email.setType("text/html");
			startActivity(Intent.createChooser(email, "Send mail..."));

		} else if (id == R.id.editWireInfoButton) {

			// Marks edit mode and opens RacewayInfo. On return, onResume refreshes the header and
			// rebuilds the lists from Constants.
			Constants.isEdit = "YES";
			Intent intent = new Intent(getActivity(), RacewayInfo.class);
			startActivityForResult(intent, 0);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.phasewire_attributes, container,
				false);
		initUI(v);

		return v;
	}

    @Override
    public void onDestroyView() {
        isPhaseWireAttribute=false;
        super.onDestroyView();
    }

    @Override
	public void onResume() {
		super.onResume();
		// initUI sets these labels only when the view is created, so they are refreshed here to
		// reflect any change made while the fragment was paused.
		phaseWireTypeText.setText(Constants.phasewire_type);
		phaseWireSizeText.setText(Constants.phasewire_size);
		// Fresh lists on every resume keep values from piling up across visits. loadAttributeValues
		// fills the values, the labels follow, and binddata runs last once both lists are
		// complete.
		attributeValues = new ArrayList<String>();
		attributeLabels = new ArrayList<String>();
		isPhaseWireAttribute=true;
		loadAttributeValues();
		// Labels must stay in the same order as the values in loadAttributeValues; there are 19 of
		// each.
		attributeLabels.add("Cable OD");
		attributeLabels.add("75 C ampacity 310.15(B)(16)");
		attributeLabels.add("90 C ampacity 310.15(B)(16)");
		attributeLabels.add("Max Oper Temp for Dry Use");
		attributeLabels.add("Max Oper Temp for Wet Use");
		attributeLabels.add("Max Tension");
		attributeLabels.add("Max Sidewall Pressure");
		attributeLabels.add("Max Reel Length");
		attributeLabels.add("Coefficient of Friction");
		attributeLabels.add("Min installation Temp");
		attributeLabels.add("Min Bend Radius(in.)");
		attributeLabels.add("Verticle support requirement");
		attributeLabels.add("Acceptable Megger Readings");
		attributeLabels.add("Dielectric Constant (SIC)");
		attributeLabels.add("Sunlight Resistant");
		attributeLabels.add("CT Rated");
        attributeLabels.add("UL");
        attributeLabels.add("NEMA");
        attributeLabels.add("ROHS Compliant");
		binddata();
	}
}
