/*
 * Computes and shows conduit fill, jam probability and a minimum conduit size for the phase,
 * neutral and ground wires held in static Constants fields, and emails the results as a PDF.
 * onStart opens the SqliteDataAdapter. onResume then runs setConduitSize, one fill method picked
 * by which wire groups are complete, and setJamProbability, in that order, because each step reads
 * the conduitSize and wireDiameters fields that the earlier ones wrote. When
 * MenuFragment.alumAlternateSelected is set, phase and neutral diameters come from the Al
 * alternate lookups while the ground stays Cu, and the conduit shown is the one found for the Al
 * minimum size. The email button builds its PDF from the text already on screen rather than
 * recomputing.
 */
package com.quarevex;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.database.SqliteDataAdapter;
import com.selnotix.R;
import com.selnotix.RacewayInfo;
import com.melnodor.Calculations;
import com.melnodor.ConduitContents;
import com.melnodor.Constants;
import com.melnodor.PDF;
import com.melnodor.SouthwireFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * All inputs come from static fields in Constants and MenuFragment, so the screen shows whatever
 * they held at the last onResume; changes made elsewhere appear only after the fragment resumes
 * again.
 */
public class ConduitFillOrConduitFillAlternateFragment extends SouthwireFragment implements OnClickListener {
	/**
	 * Conduit ID string from the first column of the conduit query, or "" when no row matched. The
	 * fill and jam steps skip their work when it is "" or "NA", and setJamProbability parses it as
	 * a double.
	 */
	String conduitSize = "";
	/**
	 * wireDiameters always holds the phase, neutral and ground diameters at indexes 0, 1 and 2 as
	 * strings, with "0" for an absent group; setConduitSize and each fill method replace the whole
	 * array.
	 */
	String[] wireDiameters, sortValues;
	Button emailButton, editWireButton;
	ImageView imageView;
	TextView conduitIdText, conduitFillText, jamProbabilityText, minConduitText, valueTypeText, headingText, patentText, calculationText, assumptionsText1, assumptionsText2, assumptionsText3, assumptionsText4;
	TextView assumptionsStaticText;
	String emailText = "";
	/**
	 * Result of setMinimumConduitSize: a size name from the tables, "NA" when there is no conduit,
	 * or "" for zero conductors. setConduitSize may append an inch mark to it.
	 */
	String minConduitSize = "";
	/**
	 * Keeps the Cu minimum with its inch mark, because the Al pass recomputes minConduitSize and
	 * overwrites it.
	 */
	String minConduitDisplay = "";
	/**
	 * Maps a raceway type to its size and value table. Every setMinimumConduitSize call that gets
	 * past the no-conduit check recreates it for the current conductor count.
	 */
	HashMap<String, ConduitContents> conduitTables;
	/**
	 * Created in onStart, so it exists before onResume and onClick use it.
	 */
	SqliteDataAdapter dataAdapter;
	/**
	 * Reused for the Cu query and then the Al conduit query; each cursor is closed right after its
	 * first row is read.
	 */
	Cursor conduitCursor;

	public static ConduitFillOrConduitFillAlternateFragment newInstance() {
		return new ConduitFillOrConduitFillAlternateFragment();
	}

	/**
	 * Binds the views and switches the layout between the Al alternate and standard variants. It
	 * runs from onCreateView, so the heading and visibilities set here change only when a new view
	 * is inflated.
	 */
	public void initUI(View view) {
		imageView = view.findViewById(R.id.imageView4);
		emailButton = view.findViewById(R.id.email_btn);
		emailButton.setOnClickListener(this);

		// The edit button is looked up and wired only on screens whose smallest width is under 720
		// dp; on wider screens editWireButton stays null.
		if (getActivity().getResources().getConfiguration().smallestScreenWidthDp < 720) {
			editWireButton = view.findViewById(R.id.editWireInfoButton);
			editWireButton.setOnClickListener(this);
		}

		conduitIdText = view.findViewById(R.id.conduitIDTextView);
		conduitFillText = view.findViewById(R.id.conduitFillTextView);
		minConduitText = view.findViewById(R.id.minConduitTextView);
		jamProbabilityText = view.findViewById(R.id.jamProbabilityTextView);
		valueTypeText = view.findViewById(R.id.valueType);
		headingText = view.findViewById(R.id.headingTextView);
		calculationText = view.findViewById(R.id.calculationTextView);
		assumptionsText1 = view.findViewById(R.id.assumptionsDynamicTextView1);
		assumptionsText2 = view.findViewById(R.id.assumptionsDynamicTextView2);
		assumptionsText3 = view.findViewById(R.id.assumptionsDynamicTextView3);
		assumptionsText4 = view.findViewById(R.id.assumptionsDynamicTextView4);
		assumptionsStaticText = view.findViewById(R.id.assumptionsStaticTextView);
		patentText = view.findViewById(R.id.patentTextView);

		// Al alternate mode shows the calculation and assumption texts and hides the patent text,
		// and standard mode does the reverse. setConduitSize fills assumptionsText2 to 4 later.
		if (MenuFragment.alumAlternateSelected) {
			headingText.setText("Conduit Fill for Al Conductor Alternate");
			calculationText.setVisibility(View.VISIBLE);
			assumptionsText1.setVisibility(View.VISIBLE);
			assumptionsText2.setVisibility(View.VISIBLE);
			assumptionsText3.setVisibility(View.VISIBLE);
			assumptionsText4.setVisibility(View.VISIBLE);
			assumptionsStaticText.setVisibility(View.VISIBLE);
			patentText.setVisibility(View.GONE);
		} else {
			headingText.setText("Conduit Fill");
			calculationText.setVisibility(View.GONE);
			assumptionsText1.setVisibility(View.GONE);
			assumptionsText2.setVisibility(View.GONE);
			assumptionsText3.setVisibility(View.GONE);
			assumptionsText4.setVisibility(View.GONE);
			assumptionsStaticText.setVisibility(View.GONE);
			patentText.setVisibility(View.VISIBLE);
		}

		// Collapses the image to zero height. requestLayout is needed because changing
		// LayoutParams alone does not re-measure the view.
		imageView.getLayoutParams().height = 0;
		imageView.requestLayout();

	}

	public boolean isSorted() {
		for (int i = 0; i < sortValues.length; i++) {
			String current = sortValues[i];
			current.compareTo(sortValues[i + 1]);
		}
		return true;
	}

	/**
	 * Builds and sends a PDF report for the email button, or opens RacewayInfo for the edit
	 * button. The report reads the values already on screen and wireDiameters, so it reflects the
	 * last onResume.
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.email_btn) {
			String phaseWireAl = "";
			String phaseWireAlSize = "";
			String neutralWireAl = "";
			String neutralWireAlSize = "";
			String phaseWireOD = "";
			String neutralWireOD = "";
			String groundWireOD = "";
			String groundWireType = "";
			String groundWireSize = "";
			String patentText = "";
			String calculationsPath = "";
			String fileName = "";
			String titleText = "";
			String assumptionsText = "";
			String calculations = "";
			String conduitSizeDisplay = "";
			String minConduit = "";
			// Each count is printed as the leading number of its bullet; for example, 3 phase
			// conductors give "3/c ...". A zero neutral or ground count drops that bullet.
			int phaseCount = Constants.no_ofphasewire;
			int neutralCount = Constants.no_neutralwire;
			int groundCount = Constants.no_groundwire;

			// In Al mode the phase and neutral bullets show the Al alternate type, size and
			// diameter from the database instead of the Cu values.
			if (MenuFragment.alumAlternateSelected) {
				Cursor alumCursor = dataAdapter.fetchAlAltInfo(Constants.phasewire_type, Constants.phasewire_size);
				alumCursor.moveToFirst();
				phaseWireAl = alumCursor.getString(alumCursor.getColumnIndex("Aluminum_Alternate_Type"));
				// KCMIL is stripped and the rest trimmed, so "250 KCMIL" prints as "250".
				phaseWireAlSize = alumCursor.getString(alumCursor.getColumnIndex("Aluminum_Alternate_Size")).replace("KCMIL", "").trim();
				phaseWireOD = dataAdapter.fetchWireODAlAlt(Constants.phasewire_type, Constants.phasewire_size);
				alumCursor.close();

				// The neutral Al values stay "" when the lookup returns no row, which leaves
				// blanks in the neutral bullet.
				if (neutralCount > 0) {
					alumCursor = dataAdapter.fetchAlAltInfo(Constants.neutralwire_type, Constants.neutralwire_size);
					alumCursor.moveToFirst();
					if (alumCursor.getCount() > 0) {
						neutralWireAl = alumCursor.getString(alumCursor.getColumnIndex("Aluminum_Alternate_Type"));
						neutralWireAlSize = alumCursor.getString(alumCursor.getColumnIndex("Aluminum_Alternate_Size")).replace("KCMIL", "").trim();
						neutralWireOD = dataAdapter.fetchWireODAlAlt(Constants.neutralwire_type, Constants.neutralwire_size);
					}
					alumCursor.close();
				}

				// The text has the form "<Al min> vs. <Cu size> for Cu wire", as set by
				// setConduitSize in Al mode. For example, "1 1/4 vs. 1 for Cu wire" splits into
				// the minimum conduit "1 1/4" and the suffix " vs. 1 for Cu wire".
				int position = minConduitText.getText().toString().indexOf(" vs.");
				String cuSizeSuffix = minConduitText.getText().toString().substring(position, minConduitText.getText().toString().length());
				// Appending the suffix makes the raceway bullet show both the Al conduit and the
				// Cu comparison size.
				conduitSizeDisplay = conduitIdText.getText().toString() + cuSizeSuffix;
				minConduit = minConduitText.getText().toString().substring(0, position);
				// The on-screen assumption text is reused with its "- " markers removed and is
				// wrapped in line breaks, so it sits between the wire bullets and the results.
				String assumptionsStaticText = getResources().getString(R.string.assumptions_static_text);
				assumptionsStaticText = assumptionsStaticText.replace("- ", "");
				assumptionsStaticText = assumptionsStaticText.trim();
				assumptionsText = "\n" + assumptionsStaticText + "\n ";
				calculations = getResources().getString(R.string.calculations_text);
				groundWireType = "";
				calculationsPath = "ConduitFillAlternateCalculations.pdf";
				patentText = "";
				titleText = "Conduit Fill for Al Conductor Alternate";

			} else {
				// Standard mode prints the Cu type and size straight from Constants, with the
				// diameters taken from wireDiameters as set during onResume.
				phaseWireAlSize = Constants.phasewire_size.replace("KCMIL", "").trim();
				phaseWireAl = Constants.phasewire_type;
				phaseWireOD = wireDiameters[0];

				if (neutralCount > 0) {
					neutralWireAlSize = Constants.neutralwire_size.replace("KCMIL", "").trim();
					neutralWireAl = Constants.neutralwire_type;
					neutralWireOD = wireDiameters[1];
				}

				conduitSizeDisplay = conduitIdText.getText().toString();
				minConduit = minConduitText.getText().toString();
				patentText = getResources().getString(R.string.patent_no);
				calculations = "";
				calculationsPath = "ConduitFillCalculations.pdf";
				titleText = "Conduit Fill";
			}

			// In both modes the ground bullet uses wireDiameters[2], which onResume fills from the
			// Cu diameter lookup even in Al mode.
			if (groundCount > 0) {
				groundWireSize = Constants.groundwire_size.replace("KCMIL", "").trim();
				groundWireType = Constants.groundwire_type;
				groundWireOD = wireDiameters[2];
			}

			String racewayType = Constants.raceway_type;
			String conduitFill = conduitFillText.getText().toString();
			// Joins the ratio and its rating label; for example, "2.5" and "(low)" become "2.5
			// (low)".
			String jamProbability = jamProbabilityText.getText().toString() + " " + valueTypeText.getText().toString();

			// Generate email content
			PDF pdf = new PDF(getActivity());
			pdf.drawHeading(titleText);

			// Body layout: lines wrap at 95, and the margin is 33 for lead-in lines and 45 for the
			// indented bullets, switched back and forth below. The line offset starts at 110, the
			// same top edge the result box uses later.
			pdf.setMaxLineSize(95);
			pdf.setLineHeight(16);
			pdf.setLineOffset(110);
			pdf.setMargin(33);

			pdf.setTextSize(11);
			pdf.setNormalFont();

			pdf.writeLine("Based on the following information:");
			pdf.setMargin(45);

			final String BULLET = PDF.BULLET;

			// The leading newline leaves a blank line between the lead-in sentence and the first
			// bullet.
			pdf.writeLine("\n" + BULLET + " " + phaseCount + "/c " + phaseWireAl + " " + phaseWireAlSize + " with diameter of " + phaseWireOD + " in.");
			if (neutralCount > 0)
				pdf.writeLine(BULLET + " " + neutralCount + "/c " + neutralWireAl + " " + neutralWireAlSize + " with diameter of " + neutralWireOD + " in.");
			if (groundCount > 0)
				pdf.writeLine(BULLET + " " + groundCount + "/c " + groundWireType + " " + groundWireSize + " with diameter of " + groundWireOD + " in.");

			pdf.writeLine(BULLET + " " + racewayType + " Raceway with Conduit size of " + conduitSizeDisplay);

			pdf.writeLine(assumptionsText);
			pdf.setMargin(33);
			pdf.writeLine("The Conduit fill details are as follows:");
			pdf.setMargin(45);
			pdf.writeLine("\n" + BULLET + " Conduit Fill: " + conduitFill);
			pdf.writeLine(BULLET + " Jam Probability: " + jamProbability);
			// Only a real size gets the word inch; NA is printed bare.
			if (minConduit.equals("NA"))
				pdf.writeLine(BULLET + " Recommended minimum conduit per NEC: " + minConduit);
			else
				pdf.writeLine(BULLET + " Recommended minimum conduit per NEC: " + minConduit + " inch");
			// The box runs from the starting offset 110 down to the current line offset plus 10,
			// so it frames every line written since the lead-in, however many bullets were added.
			pdf.drawRectangle(25, 110, 585, pdf.getLineOffset() + 10);
			// Below the box, Al mode adds the calculations text at a wider line size of 105, while
			// standard mode adds the patent text in bold at size 16.
			if (MenuFragment.alumAlternateSelected) {
				pdf.setMaxLineSize(105);
				pdf.setLineOffset(pdf.getLineOffset() + 10);
				pdf.setMargin(25);
				pdf.writeLine(calculations);
			} else {
				pdf.setLineOffset(pdf.getLineOffset() + 20);
				pdf.setMargin(25);
				pdf.setTextSize(16);
				pdf.setBoldFont();
				pdf.writeLine(patentText);
			}

			// Create email intent and start the app to send the email
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// The PDF is written under a file name that depends on the mode. When writePDF returns
			// null the chooser still opens, only without an attachment.
			Uri pdfUri = pdf.writePDF(calculationsPath);
			if (pdfUri != null)
				sendIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);

			emailText = "Details from the Conduit Fill calculations are included in the attached PDF.";
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, titleText);
			sendIntent.putExtra(Intent.EXTRA_TEXT, emailText);
			// The PDF goes in as EXTRA_STREAM, and createChooser lets the user pick the app that
			// sends it.
			sendIntent.setType("text/html");
			startActivity(Intent.createChooser(sendIntent, "Send mail..."));
		} else if (id == R.id.editWireInfoButton) {
			// Sets the shared edit flag before launching RacewayInfo. Wire changes made there
			// reach this screen because onResume recomputes everything from Constants.
			Constants.isEdit = "YES";
			Intent intent = new Intent(getActivity(), RacewayInfo.class);
			startActivityForResult(intent, 0);
		}

	}

	/**
	 * The result of super is ignored. The layout is inflated with attachToRoot false, since the
	 * fragment system adds the returned view itself.
	 */
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstance) {
		super.onCreateView(layoutInflater, container, savedInstance);

		View view = layoutInflater.inflate(R.layout.conduitfill, container, false);
		initUI(view);

		return view;
	}

	/**
	 * Order matters: setConduitSize sets conduitSize and a first wireDiameters, the fill method
	 * replaces wireDiameters, and setJamProbability reads the result.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setConduitSize();

		// If all three groups are complete, the all-groups method runs. Otherwise, with phase
		// complete, a complete neutral or ground picks the matching two-group method, and neither
		// picks phase alone. Without a complete phase group no fill method runs, and the fill text
		// keeps its earlier value.
		if (checkAllValidation())
			setConduitFillPercentforall();
		else if (checkPhaseValidation()) {
			// Reaching this line means checkAllValidation failed, so ground is incomplete when
			// neutral passes, and neutral is incomplete when ground passes.
			if (checkNeutralValidation())
				setConduitFillPercentforPhase_Neutral();
			else if (checkGroundValidation())
				setConduitFillPercentforPhase_Ground();
			else
				setConduitFillPercentforPhase();
		}
		// Runs even when no fill method ran, using the array that setConduitSize built.
		setJamProbability();
	}

	/**
	 * onStart comes before onResume, so the adapter is ready for setConduitSize; every start makes
	 * a new adapter.
	 */
	@Override
	public void onStart() {
		super.onStart();
		dataAdapter = new SqliteDataAdapter(getActivity());
	}

	/**
	 * Finds the conduit ID and display name, fills wireDiameters, computes the minimum conduit and
	 * writes the minimum and conduit texts. In Al mode it repeats the minimum with Al diameters
	 * and switches to the conduit found for that Al size.
	 */
	private void setConduitSize() {

		// Reset so that a failed lookup leaves "", which the later checks treat as no conduit.
		conduitSize = "";
		conduitCursor = dataAdapter.fetchConduitID();

		conduitCursor.moveToFirst();
		String conduitSizeName = "";
		if (conduitCursor.getCount() > 0) {
			conduitSize = conduitCursor.getString(0);
			// The Cu display name is the raceway size the user chose, not a value from the cursor.
			conduitSizeName = Constants.raceway_size;
		}
		conduitCursor.close();

		// Neutral and ground default to "0", so setMinimumConduitSize and the jam ratio treat
		// absent groups as having zero diameter.
		String phaseDiameter = dataAdapter.fetchWireOD(Constants.phasewire_type, Constants.phasewire_size);
		String neutralDiameter = "0";
		String groundDiameter = "0";

		if (checkNeutralValidation())
			neutralDiameter = dataAdapter.fetchWireOD(Constants.neutralwire_type, Constants.neutralwire_size);
		if (checkGroundValidation())
			groundDiameter = dataAdapter.fetchWireOD(Constants.groundwire_type, Constants.groundwire_size);

		wireDiameters = new String[] { phaseDiameter, neutralDiameter, groundDiameter };

		// Reads both conduitSize and wireDiameters, so both must be set before this call.
		setMinimumConduitSize();

		// Only a real size gets the inch mark, so 1 1/4 becomes 1 1/4 followed by a double quote;
		// "NA" stays bare.
		if (!minConduitSize.equals("NA"))
			minConduitSize = minConduitSize + "\"";
		minConduitDisplay = minConduitSize;
		if (MenuFragment.alumAlternateSelected) {

			// Al mode swaps in Al alternate diameters for phase and neutral, while the ground
			// keeps the fetchWireOD value, matching the assumption line that says the ground stays
			// Cu.
			String phaseWireODAl = dataAdapter.fetchWireODAlAlt(Constants.phasewire_type, Constants.phasewire_size);
			String neutralWireODAl = "0";
			String groundWireODAl = "0";

			if (checkNeutralValidation())
				neutralWireODAl = dataAdapter.fetchWireODAlAlt(Constants.neutralwire_type, Constants.neutralwire_size);
			if (checkGroundValidation())
				groundWireODAl = dataAdapter.fetchWireOD(Constants.groundwire_type, Constants.groundwire_size);

			wireDiameters = new String[] { phaseWireODAl, neutralWireODAl, groundWireODAl };

			// Recomputes minConduitSize from the Al diameters, the ground staying Cu. This overwrites
			// the Cu result and its inch mark, which survive only in minConduitDisplay.
			setMinimumConduitSize();

			// Looks up the Al conduit by raceway type and the Al minimum size. If no row matches,
			// conduitSize and conduitSizeName keep the Cu values.
			conduitCursor = dataAdapter.fetchConduitIDAlAlt(Constants.raceway_type, minConduitSize);
			conduitCursor.moveToFirst();
			if (conduitCursor.getCount() > 0) {
				conduitSize = conduitCursor.getString(0);
				conduitSizeName = conduitCursor.getString(1);
			}
			conduitCursor.close();
			// Shows the bare Al minimum against the Cu raceway size. onClick splits this string at
			// " vs.", so the two formats must stay in step.
			minConduitText.setText(minConduitSize + " vs. " + Constants.raceway_size + " for Cu wire");

			// The assumption lines report each size change with KCMIL removed. The neutral and
			// ground lines are hidden when those groups are incomplete.
			String phaseWireSize = dataAdapter.fetchWireSizeAlAlt(Constants.phasewire_type, Constants.phasewire_size).replace("KCMIL", "");
			String prevphaseWireSize = Constants.phasewire_size.replace("KCMIL", "");
			assumptionsText2.setText("Phase wire went from " + prevphaseWireSize + " Cu to " + phaseWireSize + " Al");
			if (checkNeutralValidation()) {
				assumptionsText3.setText("Neutral wire went from " + Constants.neutralwire_size.replace("KCMIL", "") + " Cu to "
						+ dataAdapter.fetchWireSizeAlAlt(Constants.neutralwire_type, Constants.neutralwire_size).replace("KCMIL", "") + " Al");
				assumptionsText3.setVisibility(View.VISIBLE);
			} else
				assumptionsText3.setVisibility(View.GONE);
			if (checkGroundValidation()) {
				assumptionsText4.setText("Ground wire stayed at " + Constants.groundwire_size.replace("KCMIL", "") + " Cu");
				assumptionsText4.setVisibility(View.VISIBLE);
			} else
				assumptionsText4.setVisibility(View.GONE);
		} else {
			minConduitText.setText(minConduitDisplay);
		}

		// With no conduit row the ID shows "NA"; otherwise the display name gets an inch mark.
		if (conduitSize.equals(""))
			conduitIdText.setText("NA");
		else {
			conduitIdText.setText(conduitSizeName + "\"");
		}
	}

	/**
	 * Fill for phase, neutral and ground together. Phase and neutral diameters follow the Al mode
	 * flag, while ground always uses the Cu lookup. The diameters are saved to wireDiameters for
	 * the jam ratio and the email.
	 */
	private void setConduitFillPercentforall() {

		if (!conduitSize.equalsIgnoreCase("NA") && !conduitSize.equalsIgnoreCase("")) {
			String phaseWireOD, neutralWireOD;
			String groundWireOD = dataAdapter.fetchWireOD(Constants.groundwire_type, Constants.groundwire_size);

			if (MenuFragment.alumAlternateSelected) {
				phaseWireOD = dataAdapter.fetchWireODAlAlt(Constants.phasewire_type, Constants.phasewire_size);
				neutralWireOD = dataAdapter.fetchWireODAlAlt(Constants.neutralwire_type, Constants.neutralwire_size);
			} else {
				phaseWireOD = dataAdapter.fetchWireOD(Constants.phasewire_type, Constants.phasewire_size);
				neutralWireOD = dataAdapter.fetchWireOD(Constants.neutralwire_type, Constants.neutralwire_size);
			}

			wireDiameters = new String[] { phaseWireOD, neutralWireOD, groundWireOD };

			double fillPercent = Constants.roundoff(Calculations.conduitFillPercentage(conduitSize, phaseWireOD, neutralWireOD, groundWireOD));

			// DecimalFormat "####.##" keeps at most two decimals and drops trailing zeros, so 38.5
			// shows as 38.5% and 40.0 as 40%.
			NumberFormat formatter = new DecimalFormat("####.##");
			conduitFillText.setText(formatter.format(fillPercent) + "%");
		} else {
			// With no conduit the fill reads "NA", and wireDiameters keeps the array that
			// setConduitSize built.
			conduitFillText.setText("NA");
		}

	}

	/**
	 * Works like the all-groups method, but with the ground diameter fixed at "0".
	 */
	private void setConduitFillPercentforPhase_Neutral() {

		if (!conduitSize.equalsIgnoreCase("NA") && !conduitSize.equalsIgnoreCase("")) {

			String phaseWireOD, neutralWireOD;
			String groundWireOD = "0";

			if (MenuFragment.alumAlternateSelected) {
				phaseWireOD = dataAdapter.fetchWireODAlAlt(Constants.phasewire_type, Constants.phasewire_size);
				neutralWireOD = dataAdapter.fetchWireODAlAlt(Constants.neutralwire_type, Constants.neutralwire_size);
			} else {
				phaseWireOD = dataAdapter.fetchWireOD(Constants.phasewire_type, Constants.phasewire_size);
				neutralWireOD = dataAdapter.fetchWireOD(Constants.neutralwire_type, Constants.neutralwire_size);
			}

			wireDiameters = new String[] { phaseWireOD, neutralWireOD, groundWireOD };

			double fillPercent = Constants.roundoff(Calculations.conduitFillPercentage(conduitSize, phaseWireOD, neutralWireOD, groundWireOD));

			NumberFormat formatter = new DecimalFormat("####.##");
			conduitFillText.setText(formatter.format(fillPercent) + "%");
		} else {
			conduitFillText.setText("NA");
		}

	}

	/**
	 * Phase plus ground: the neutral diameter is "0", and ground comes from the Cu lookup in both
	 * modes.
	 */
	private void setConduitFillPercentforPhase_Ground() {

		if (!conduitSize.equalsIgnoreCase("NA") && !conduitSize.equalsIgnoreCase("")) {
			String phaseWireOD, neutralWireOD;
			String groundWireOD = dataAdapter.fetchWireOD(Constants.groundwire_type, Constants.groundwire_size);

			if (MenuFragment.alumAlternateSelected) {
				phaseWireOD = dataAdapter.fetchWireODAlAlt(Constants.phasewire_type, Constants.phasewire_size);
			} else {
				phaseWireOD = dataAdapter.fetchWireOD(Constants.phasewire_type, Constants.phasewire_size);
			}
			neutralWireOD = "0";
			wireDiameters = new String[] { phaseWireOD, neutralWireOD, groundWireOD };

			double fillPercent = Constants.roundoff(Calculations.conduitFillPercentage(conduitSize, phaseWireOD, neutralWireOD, groundWireOD));

			NumberFormat formatter = new DecimalFormat("####.##");
			conduitFillText.setText(formatter.format(fillPercent) + "%");
		} else {
			conduitFillText.setText("NA");
		}

	}

	/**
	 * Phase only: neutral and ground are "0", so the fill depends on the phase diameter alone.
	 */
	private void setConduitFillPercentforPhase() {

		if (!conduitSize.equalsIgnoreCase("NA") && !conduitSize.equalsIgnoreCase("")) {

			String neutralWireOD, groundWireOD;
			String phaseWireOD;
			if (MenuFragment.alumAlternateSelected) {
				phaseWireOD = dataAdapter.fetchWireODAlAlt(Constants.phasewire_type, Constants.phasewire_size);
			} else {
				phaseWireOD = dataAdapter.fetchWireOD(Constants.phasewire_type, Constants.phasewire_size);
			}
			neutralWireOD = "0";
			groundWireOD = "0";
			wireDiameters = new String[] { phaseWireOD, neutralWireOD, groundWireOD };

			double fillPercent = Constants.roundoff(Calculations.conduitFillPercentage(conduitSize, phaseWireOD, neutralWireOD, groundWireOD));

			NumberFormat formatter = new DecimalFormat("####.##");
			conduitFillText.setText(formatter.format(fillPercent) + "%");
		} else {
			conduitFillText.setText("NA");
		}

	}

	/**
	 * Rates jam risk as the conduit ID divided by the largest of the three diameters, then maps
	 * that ratio to a label. It needs wireDiameters as set by onResume.
	 */
	private void setJamProbability() {

		double a = 0;
		double jamProbability = 0.0;

		if (!conduitSize.equalsIgnoreCase("NA") && !conduitSize.equalsIgnoreCase("")) {
			// a, b and c are the phase, neutral and ground diameters; the two steps below leave b
			// as the largest of them.
			a = Double.parseDouble(wireDiameters[0]);
			double b = Double.parseDouble(wireDiameters[1]);
			double c = Double.parseDouble(wireDiameters[2]);
			double D = 0.0;
			// D becomes the larger of phase and ground. With ground at "0", a/c is infinite for a
			// positive phase, so D = a. With both at zero, 0/0 is NaN, the test fails, and D = c =
			// 0.
			if (a / c >= 1)
				D = a;
			else
				D = c;
			// Replacing b whenever D is at least as large leaves b as the maximum. A zero neutral
			// gives an infinite ratio, so D wins.
			if (D / b >= 1)
				b = D;
			// Guards the division when all diameters are zero, in which case the ratio stays 0.
			// For example, an ID of 1.049 with a largest diameter of 0.42 gives 2.4976.
			if (b > 0)
				jamProbability = Double.parseDouble(conduitSize) / b;
		}

		// The ratio and label are shown only when there are three or more conductors in total;
		// with fewer, both show N/A.
		if (Constants.no_ofphasewire + Constants.no_groundwire + Constants.no_neutralwire >= 3) {
			jamProbabilityText.setText(String.valueOf(Constants.roundoff(jamProbability)));

			// The bands rise from very low up to significant at 2.601 to 2.9, then fall back to
			// very low from 3.201 up. 2.4976 lands in 2.401 to 2.5, which reads low. With no
			// conduit the ratio stays 0 and reads very low.
			if (jamProbability >= 0 && jamProbability <= 2.4) {
				valueTypeText.setText("(very low)");
			} else if (jamProbability >= 2.401 && jamProbability <= 2.5) {
				valueTypeText.setText("(low)");
			} else if (jamProbability >= 2.501 && jamProbability <= 2.6) {
				valueTypeText.setText("(moderate)");
			} else if (jamProbability >= 2.601 && jamProbability <= 2.9) {
				valueTypeText.setText("(significant)");
			} else if (jamProbability >= 2.901 && jamProbability <= 3.0) {
				valueTypeText.setText("(moderate)");
			} else if (jamProbability >= 3.001 && jamProbability <= 3.2) {
				valueTypeText.setText("(low)");
			} else if (jamProbability >= 3.201) {
				valueTypeText.setText("(very low)");
			}
		} else {
			jamProbabilityText.setText("N/A");
			valueTypeText.setText("N/A");
		}
	}

	/**
	 * Finds the smallest conduit size whose table value is at least the wire area from
	 * Calculations.minConduitSize. It uses the table set for one, two, or three or more conductors
	 * and the current raceway type, and stores the result in minConduitSize.
	 */
	private void setMinimumConduitSize() {

		String minimumConduit = "NA";

		// Without a conduit there is no lookup, and the result is "NA".
		if (conduitSize.equalsIgnoreCase("NA") || conduitSize.equalsIgnoreCase(""))
			minConduitSize = minimumConduit;
		else {
			double wireArea = Constants.roundoff(Calculations.minConduitSize(wireDiameters[0], wireDiameters[1], wireDiameters[2]));
			conduitTables = new HashMap<String, ConduitContents>();
			// The conductor total picks which table set is built. The sets hold different values,
			// so the same wire area can map to different sizes.
			int conductorCount = Constants.no_ofphasewire + Constants.no_neutralwire + Constants.no_groundwire;

			if (conductorCount == 1) {
				generateHashMapForOne();

				ConduitContents conduitContent = conduitTables.get(Constants.raceway_type);
				int valueCount = conduitContent.getConduitValueArray().length;
				double[] value = new double[valueCount];

				for (int i = 0; i < conduitContent.getConduitValueArray().length; i++)
					value[i] = Double.parseDouble(conduitContent.getConduitValueArray()[i]);

				String[] valueArray = conduitContent.getConduitValueArray();
				String[] sizeArray = conduitContent.getConduitSizeArray();

				double nextValue = 0;

				// Sorting ascending lets the scan stop at the first value that covers wireArea. If
				// none does, the loop's last assignment leaves nextValue at the largest value, so
				// the largest size is chosen.
				Arrays.sort(value);

				for (int i = 0; i < valueCount; i++) {
					nextValue = value[i];
					if (value[i] >= wireArea) {
						nextValue = value[i];
						break;
					}
				}

				if (nextValue == 0)
					nextValue = value[value.length - 1];

				NumberFormat formatter = new DecimalFormat("0.000");
				reverse(value);
				List<String> arrayList = new ArrayList<String>(Arrays.asList(valueArray));
				// The chosen value is formatted back to three decimals to find its position in the
				// unsorted string array, whose indexes match sizeArray, so table strings must have
				// exactly three decimals. Example: three conductors in EMT with wireArea 0.5 pick
				// 0.606 at index 6, which gives 1 1/4.
				int indexValue = arrayList.indexOf(formatter.format(nextValue));

				// When no table string matches, minimumConduit keeps "NA".
				if (indexValue >= 0)
					minimumConduit = sizeArray[indexValue];

			} else if (conductorCount == 2) {
				generateHashMapForTwo();

				ConduitContents conduitContent = conduitTables.get(Constants.raceway_type);
				int valueCount = conduitContent.getConduitValueArray().length;
				double[] value = new double[valueCount];

				for (int i = 0; i < conduitContent.getConduitValueArray().length; i++)
					value[i] = Double.parseDouble(conduitContent.getConduitValueArray()[i]);

				String[] valueArray = conduitContent.getConduitValueArray();
				String[] sizeArray = conduitContent.getConduitSizeArray();

				double nextValue = 0;

				Arrays.sort(value);

				for (int i = 0; i < valueCount; i++) {
					nextValue = value[i];
					if (value[i] >= wireArea) {
						nextValue = value[i];
						break;
					}
				}

				if (nextValue == 0)
					nextValue = value[value.length - 1];

				NumberFormat formatter = new DecimalFormat("0.000");
				reverse(value);
				List<String> arrayList = new ArrayList<String>(Arrays.asList(valueArray));
				int indexValue = arrayList.indexOf(formatter.format(nextValue));

				minimumConduit = sizeArray[indexValue];
			} else if (conductorCount >= 3) {
				generateHashMapForThree();

				ConduitContents conduitContent = conduitTables.get(Constants.raceway_type);
				int valueCount = conduitContent.getConduitValueArray().length;
				double[] value = new double[valueCount];

				for (int i = 0; i < conduitContent.getConduitValueArray().length; i++)
					value[i] = Double.parseDouble(conduitContent.getConduitValueArray()[i]);

				String[] valueArray = conduitContent.getConduitValueArray();
				String[] sizeArray = conduitContent.getConduitSizeArray();

				double nextValue = 0;

				Arrays.sort(value);

				for (int i = 0; i < valueCount; i++) {
					nextValue = value[i];
					if (value[i] >= wireArea) {
						nextValue = value[i];
						break;
					}
				}

				if (nextValue == 0)
					nextValue = value[value.length - 1];

				NumberFormat formatter = new DecimalFormat("0.000");
				reverse(value);
				List<String> arrayList = new ArrayList<String>(Arrays.asList(valueArray));
				int indexValue = arrayList.indexOf(formatter.format(nextValue));
				if (indexValue >= 0)
					minimumConduit = sizeArray[indexValue];
			} else {
				// A total of zero or fewer conductors gives "" rather than "NA".
				minimumConduit = "";
			}

		}

		minConduitSize = minimumConduit;
	}

	/**
	 * Reverses the array in place by swapping pairs from both ends toward the middle. mid is
	 * length/2, so for an odd length the middle element stays put; for example, [1, 2, 3] becomes
	 * [3, 2, 1]. A null array is left alone.
	 */
	public static void reverse(double[] array) {
		if (array == null) {
			return;
		}
		for (int i = 0, mid = array.length >> 1, j = array.length - 1; i < mid; i++, j--) {
			double swap = array[i];
			array[i] = array[j];
			array[j] = swap;
		}
	}

	/**
	 * Three-or-more-conductor tables for nine raceway types, keyed by the exact strings compared
	 * with Constants.raceway_type. Each size array lists sizes from largest to smallest, and each
	 * value array holds the matching value at the same index, written with three decimals for the
	 * formatted lookup.
	 */
	private void generateHashMapForThree() {
		String CONDUIT_TABLE_ONE_COLUMNONE[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO[] = { "5.975", "4.676", "3.582", "2.372", "1.359", "0.824", "0.606", "0.350", "0.216", "0.123" };

		final ConduitContents CONDUIT_TABLE_ONEA = new ConduitContents();
		CONDUIT_TABLE_ONEA.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE);
		CONDUIT_TABLE_ONEA.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO);
		conduitTables.put("EMT", CONDUIT_TABLE_ONEA);

		String CONDUIT_TABLE_ONE_COLUMNONE_B[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_B[] = { "11.569", "8.003", "5.084", "3.943", "2.943", "1.901", "1.333", "0.804", "0.588", "0.337", "0.206", "0.115" };
		final ConduitContents CONDUIT_TABLE_ONEB = new ConduitContents();
		CONDUIT_TABLE_ONEB.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_B);
		CONDUIT_TABLE_ONEB.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_B);
		conduitTables.put("PVC Sch 40 or HDPE", CONDUIT_TABLE_ONEB);

		String CONDUIT_TABLE_ONE_COLUMNONE_C[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_C[] = { "10.367", "7.231", "4.559", "3.519", "2.609", "1.668", "1.164", "0.693", "0.501", "0.279", "0.166", "0.088" };

		final ConduitContents CONDUIT_TABLE_ONEC = new ConduitContents();
		CONDUIT_TABLE_ONEC.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_C);
		CONDUIT_TABLE_ONEC.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_C);
		conduitTables.put("PVC Sch 80", CONDUIT_TABLE_ONEC);

		String CONDUIT_TABLE_ONE_COLUMNONE_D[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_D[] = { "5.089", "3.896", "2.863", "1.988", "1.324", "0.752", "0.517", "0.331", "0.216", "0.128", "0.046" };

		final ConduitContents CONDUIT_TABLE_ONED = new ConduitContents();
		CONDUIT_TABLE_ONED.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_D);
		CONDUIT_TABLE_ONED.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_D);
		conduitTables.put("Flex FMC", CONDUIT_TABLE_ONED);

		// Flex LFMC and Flex LFNC-B get identical arrays. The flexible types also list a 3/8 size.
		String CONDUIT_TABLE_ONE_COLUMNONE_E[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_E[] = { "5.140", "3.941", "3.027", "1.977", "1.315", "0.802", "0.619", "0.353", "0.219", "0.127", "0.077" };

		final ConduitContents CONDUIT_TABLE_ONEE = new ConduitContents();
		CONDUIT_TABLE_ONEE.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_E);
		CONDUIT_TABLE_ONEE.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_E);
		conduitTables.put("Flex LFMC", CONDUIT_TABLE_ONEE);

		String CONDUIT_TABLE_ONE_COLUMNONE_F[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_F[] = { "5.140", "3.941", "3.027", "1.977", "1.315", "0.802", "0.619", "0.353", "0.219", "0.127", "0.077" };

		final ConduitContents CONDUIT_TABLE_ONEF = new ConduitContents();
		CONDUIT_TABLE_ONEF.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_F);
		CONDUIT_TABLE_ONEF.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_F);
		conduitTables.put("Flex LFNC-B", CONDUIT_TABLE_ONEF);

		String CONDUIT_TABLE_ONE_COLUMNONE_G[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_G[] = { "5.520", "4.287", "3.208", "2.080", "1.470", "0.901", "0.667", "0.388", "0.237", "0.139" };

		final ConduitContents CONDUIT_TABLE_ONEG = new ConduitContents();
		CONDUIT_TABLE_ONEG.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_G);
		CONDUIT_TABLE_ONEG.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_G);
		conduitTables.put("IMC", CONDUIT_TABLE_ONEG);

		String CONDUIT_TABLE_ONE_COLUMNONE_H[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_H[] = { "5.452", "4.234", "3.169", "2.054", "1.452", "0.890", "0.659", "0.384", "0.235", "0.137" };

		final ConduitContents CONDUIT_TABLE_ONEH = new ConduitContents();
		CONDUIT_TABLE_ONEH.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_H);
		CONDUIT_TABLE_ONEH.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_H);
		conduitTables.put("Cable Tray", CONDUIT_TABLE_ONEH);

		// The RMC and PVC tables go up to sizes 5 and 6, so larger wire areas can still find a
		// size there.
		String CONDUIT_TABLE_ONE_COLUMNONE_I[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_I[] = { "11.809", "8.186", "5.217", "4.054", "3.037", "1.971", "1.380", "0.839", "0.618", "0.359", "0.222", "0.127" };

		final ConduitContents CONDUIT_TABLE_ONEI = new ConduitContents();
		CONDUIT_TABLE_ONEI.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_I);
		CONDUIT_TABLE_ONEI.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_I);
		conduitTables.put("RMC Galv or AL", CONDUIT_TABLE_ONEI);
	}

	/**
	 * Two-conductor tables, with the same keys and layout as the three-conductor set but different
	 * values.
	 */
	private void generateHashMapForTwo() {
		String CONDUIT_TABLE_ONE_COLUMNONE[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO[] = { "4.647", "3.637", "2.786", "1.845", "1.057", "0.641", "0.471", "0.272", "0.168", "0.096" };

		final ConduitContents CONDUIT_TABLE_ONEA = new ConduitContents();
		CONDUIT_TABLE_ONEA.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE);
		CONDUIT_TABLE_ONEA.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO);
		conduitTables.put("EMT", CONDUIT_TABLE_ONEA);

		String CONDUIT_TABLE_ONE_COLUMNONE_B[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_B[] = { "8.998", "6.224", "3.954", "3.067", "2.289", "1.479", "1.037", "0.625", "0.458", "0.262", "0.160", "0.090" };

		final ConduitContents CONDUIT_TABLE_ONEB = new ConduitContents();
		CONDUIT_TABLE_ONEB.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_B);
		CONDUIT_TABLE_ONEB.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_B);
		conduitTables.put("PVC Sch 40 or HDPE", CONDUIT_TABLE_ONEB);

		String CONDUIT_TABLE_ONE_COLUMNONE_C[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_C[] = { "8.063", "5.624", "3.546", "2.737", "2.029", "1.297", "0.905", "0.539", "0.390", "0.217", "0.129", "0.068" };

		final ConduitContents CONDUIT_TABLE_ONEC = new ConduitContents();
		CONDUIT_TABLE_ONEC.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_C);
		CONDUIT_TABLE_ONEC.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_C);
		conduitTables.put("PVC Sch 80", CONDUIT_TABLE_ONEC);

		String CONDUIT_TABLE_ONE_COLUMNONE_D[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_D[] = { "3.958", "3.031", "2.227", "1.546", "1.030", "0.585", "0.402", "0.257", "0.168", "0.100", "0.046" };

		final ConduitContents CONDUIT_TABLE_ONED = new ConduitContents();
		CONDUIT_TABLE_ONED.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_D);
		CONDUIT_TABLE_ONED.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_D);
		conduitTables.put("Flex FMC", CONDUIT_TABLE_ONED);

		String CONDUIT_TABLE_ONE_COLUMNONE_E[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_E[] = { "3.998", "3.065", "2.354", "1.538", "1.022", "0.624", "0.481", "0.275", "0.170", "0.099", "0.077" };

		final ConduitContents CONDUIT_TABLE_ONEE = new ConduitContents();
		CONDUIT_TABLE_ONEE.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_E);
		CONDUIT_TABLE_ONEE.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_E);
		conduitTables.put("Flex LFMC", CONDUIT_TABLE_ONEE);

		String CONDUIT_TABLE_ONE_COLUMNONE_F[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_F[] = { "3.998", "3.065", "2.354", "1.538", "1.022", "0.624", "0.481", "0.275", "0.170", "0.099", "0.077" };

		final ConduitContents CONDUIT_TABLE_ONEF = new ConduitContents();
		CONDUIT_TABLE_ONEF.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_F);
		CONDUIT_TABLE_ONEF.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_F);
		conduitTables.put("Flex LFNC-B", CONDUIT_TABLE_ONEF);

		String CONDUIT_TABLE_ONE_COLUMNONE_G[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_G[] = { "4.294", "3.334", "2.495", "1.618", "1.144", "0.701", "0.519", "0.302", "0.185", "0.108" };

		final ConduitContents CONDUIT_TABLE_ONEG = new ConduitContents();
		CONDUIT_TABLE_ONEG.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_G);
		CONDUIT_TABLE_ONEG.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_G);
		conduitTables.put("IMC", CONDUIT_TABLE_ONEG);

		String CONDUIT_TABLE_ONE_COLUMNONE_H[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_H[] = { "4.226", "3.281", "2.456", "1.592", "1.125", "0.690", "0.510", "0.297", "0.182", "0.106" };

		final ConduitContents CONDUIT_TABLE_ONEH = new ConduitContents();
		CONDUIT_TABLE_ONEH.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_H);
		CONDUIT_TABLE_ONEH.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_H);
		conduitTables.put("Cable Tray", CONDUIT_TABLE_ONEH);

		String CONDUIT_TABLE_ONE_COLUMNONE_I[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_I[] = { "9.184", "6.367", "4.058", "3.153", "2.362", "1.533", "1.073", "0.652", "0.481", "0.280", "0.173", "0.099" };

		final ConduitContents CONDUIT_TABLE_ONEI = new ConduitContents();
		CONDUIT_TABLE_ONEI.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_I);
		CONDUIT_TABLE_ONEI.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_I);
		conduitTables.put("RMC Galv or AL", CONDUIT_TABLE_ONEI);
	}

	/**
	 * One-conductor tables, with the same keys and layout as the other sets. Their values are
	 * larger at the big sizes; for example, EMT size 4 is 7.892 here against 5.975 for three or
	 * more.
	 */
	private void generateHashMapForOne() {
		String CONDUIT_TABLE_ONE_COLUMNONE[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO[] = { "7.892", "6.176", "4.732", "3.134", "1.795", "1.089", "0.800", "0.462", "0.285", "0.163" };

		final ConduitContents CONDUIT_TABLE_ONEA = new ConduitContents();
		CONDUIT_TABLE_ONEA.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE);
		CONDUIT_TABLE_ONEA.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO);
		conduitTables.put("EMT", CONDUIT_TABLE_ONEA);

		String CONDUIT_TABLE_ONE_COLUMNONE_B[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_B[] = { "15.283", "10.572", "6.716", "5.209", "3.888", "2.512", "1.761", "1.062", "0.777", "0.445", "0.272", "0.152" };

		final ConduitContents CONDUIT_TABLE_ONEB = new ConduitContents();
		CONDUIT_TABLE_ONEB.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_B);
		CONDUIT_TABLE_ONEB.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_B);
		conduitTables.put("PVC Sch 40 or HDPE", CONDUIT_TABLE_ONEB);

		String CONDUIT_TABLE_ONE_COLUMNONE_C[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_C[] = { "13.695", "9.552", "6.023", "4.648", "3.447", "2.203", "1.538", "0.915", "0.662", "0.368", "0.219", "0.116" };

		final ConduitContents CONDUIT_TABLE_ONEC = new ConduitContents();
		CONDUIT_TABLE_ONEC.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_C);
		CONDUIT_TABLE_ONEC.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_C);
		conduitTables.put("PVC Sch 80", CONDUIT_TABLE_ONEC);

		String CONDUIT_TABLE_ONE_COLUMNONE_D[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_D[] = { "6.723", "5.147", "3.782", "2.626", "1.749", "0.994", "0.683", "0.437", "0.285", "0.169", "0.046" };

		final ConduitContents CONDUIT_TABLE_ONED = new ConduitContents();
		CONDUIT_TABLE_ONED.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_D);
		CONDUIT_TABLE_ONED.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_D);
		conduitTables.put("Flex FMC", CONDUIT_TABLE_ONED);

		String CONDUIT_TABLE_ONE_COLUMNONE_E[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_E[] = { "6.790", "5.206", "3.999", "2.611", "1.737", "1.060", "0.818", "0.467", "0.289", "0.168", "0.077" };

		final ConduitContents CONDUIT_TABLE_ONEE = new ConduitContents();
		CONDUIT_TABLE_ONEE.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_E);
		CONDUIT_TABLE_ONEE.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_E);
		conduitTables.put("Flex LFMC", CONDUIT_TABLE_ONEE);

		String CONDUIT_TABLE_ONE_COLUMNONE_F[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_F[] = { "6.790", "5.206", "3.999", "2.611", "1.737", "1.060", "0.818", "0.467", "0.289", "0.168", "0.077" };

		final ConduitContents CONDUIT_TABLE_ONEF = new ConduitContents();
		CONDUIT_TABLE_ONEF.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_F);
		CONDUIT_TABLE_ONEF.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_F);
		conduitTables.put("Flex LFNC-B", CONDUIT_TABLE_ONEF);

		String CONDUIT_TABLE_ONE_COLUMNONE_G[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_G[] = { "7.292", "5.662", "4.238", "2.747", "1.942", "1.190", "0.881", "0.513", "0.314", "0.183" };

		final ConduitContents CONDUIT_TABLE_ONEG = new ConduitContents();
		CONDUIT_TABLE_ONEG.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_G);
		CONDUIT_TABLE_ONEG.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_G);
		conduitTables.put("IMC", CONDUIT_TABLE_ONEG);

		String CONDUIT_TABLE_ONE_COLUMNONE_H[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_H[] = { "7.224", "5.610", "4.199", "2.722", "1.924", "1.179", "0.873", "0.508", "0.311", "0.181" };

		final ConduitContents CONDUIT_TABLE_ONEH = new ConduitContents();
		CONDUIT_TABLE_ONEH.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_H);
		CONDUIT_TABLE_ONEH.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_H);
		conduitTables.put("Cable Tray", CONDUIT_TABLE_ONEH);

		String CONDUIT_TABLE_ONE_COLUMNONE_I[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2", "1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String CONDUIT_TABLE_ONE_COLUMNTWO_I[] = { "15.599", "10.813", "6.892", "5.355", "4.012", "2.603", "1.823", "1.108", "0.817", "0.475", "0.294", "0.168" };

		final ConduitContents CONDUIT_TABLE_ONEI = new ConduitContents();
		CONDUIT_TABLE_ONEI.setConduitSizeArray(CONDUIT_TABLE_ONE_COLUMNONE_I);
		CONDUIT_TABLE_ONEI.setConduitValueArray(CONDUIT_TABLE_ONE_COLUMNTWO_I);
		conduitTables.put("RMC Galv or AL", CONDUIT_TABLE_ONEI);
	}

	/**
	 * True only when phase, neutral and ground each have a nonzero count and a non-empty size and
	 * type.
	 */
	private boolean checkAllValidation() {
		if (Constants.no_ofphasewire == 0 || Constants.phasewire_size.equals("") || Constants.phasewire_type.equals(""))
			return false;
		else if (Constants.no_neutralwire == 0 || Constants.neutralwire_size.equals("") || Constants.neutralwire_type.equals(""))
			return false;
		else if (Constants.no_groundwire == 0 || Constants.groundwire_size.equals("") || Constants.groundwire_type.equals(""))
			return false;
		else
			return true;
	}

	/**
	 * A group counts as complete when its count is nonzero and its size and type are non-empty.
	 * onResume uses these checks to pick the fill method.
	 */
	private boolean checkPhaseValidation() {
		if (Constants.no_ofphasewire == 0 || Constants.phasewire_size.equals("") || Constants.phasewire_type.equals(""))
			return false;
		else
			return true;
	}

	/**
	 * setConduitSize also uses this check to decide whether to look up the neutral diameter and
	 * show the neutral assumption line.
	 */
	private boolean checkNeutralValidation() {
		if (Constants.no_neutralwire == 0 || Constants.neutralwire_size.equals("") || Constants.neutralwire_type.equals(""))
			return false;
		else
			return true;
	}

	/**
	 * setConduitSize uses this check the same way for the ground diameter and the ground
	 * assumption line.
	 */
	private boolean checkGroundValidation() {
		if (Constants.no_groundwire == 0 || Constants.groundwire_size.equals("") || Constants.groundwire_type.equals(""))
			return false;
		else
			return true;
	}

}
