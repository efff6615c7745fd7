/*
 * Shows the wire pull segments stored in the local database, with each segment's continuous
 * tension and sidewall pressure, the total footage, and warnings when the last segment goes over
 * the tension or sidewall pressure limits. onResume reloads the shared static cursor, binds it to
 * LoadSegmentsAdapter, sums the footage and checks the limits. The adapter's edit icon opens the
 * segment editor, and its delete icon removes the last segment after the private calculate helpers
 * work out the previous segment's tension and sidewall pressure again. The email button builds a
 * PDF report from the same cursor and the wire settings in Constants, then opens a share chooser.
 */
package com.quarevex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.database.SqliteDataAdapter;
import com.selnotix.AddSegment;
import com.selnotix.R;
import com.selnotix.RacewayInfo;
import com.melnodor.Constants;
import com.melnodor.PDF;
import com.melnodor.SouthwireFragment;

public class TensionPressureFragment extends SouthwireFragment implements View.OnClickListener {

	public static TensionPressureFragment newInstance() {
		return new TensionPressureFragment();
	}

	ListView segmentListView;
	Button addButton, emailButton;
	TextView totalFootageView;
	Button editWireInfoButton;
	SqliteDataAdapter dataAdapter;
	/**
	 * Static cursor over all segment rows, read by onResume, the report, the calculate helpers and
	 * the adapter. onResume replaces it each time and closes the old one first.
	 */
	public static Cursor cursor;
	/**
	 * Set by the calculate helpers, which must run in the order calculateF8, calculateF18AndF19,
	 * calculateF12 before sidewall pressure is computed.
	 */
	double previousTension, previousSidewallPressure,configurationFactor,sidewallFactor,racewayDiameter,wireDiameter;
	/**
	 * One field shared by every dialog here, so each OK or Cancel handler cancels whichever dialog
	 * was created most recently.
	 */
	AlertDialog warningDialog;

	private void initViews(View view) {
		segmentListView = view.findViewById(R.id.tpListView);
		addButton = view.findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		emailButton = view.findViewById(R.id.email_btn);
		emailButton.setOnClickListener(this);
		emailButton.setVisibility(View.VISIBLE);
		totalFootageView = view
				.findViewById(R.id.totalFootageTextView);
		// The edit wire info button is looked up and wired only when the smallest screen width is
		// under 720dp. On wider screens this field stays null.
		if (getActivity().getResources().getConfiguration().smallestScreenWidthDp < 720) {
			editWireInfoButton = view
					.findViewById(R.id.editWireInfoButton);
			editWireInfoButton.setOnClickListener(this);
		}
	}

	/**
	 * Builds an intent for the pressed button and starts it at the end if one was built. Add opens
	 * AddSegment as a new segment, email builds the PDF report, and edit wire info starts
	 * RacewayInfo for a result and leaves the intent null.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = null;
		int id = view.getId();
		if (id == R.id.btn_add) {
			intent = new Intent(getActivity(), AddSegment.class);
			intent.putExtra("isEdit", false);
		} else if (id == R.id.email_btn) {
			final String BULLET = PDF.BULLET;
			// Per-foot weights for phase, neutral and ground wires. They default to "0" so the
			// weight sum below still parses when neutral or ground wires are absent.
			String wireDetails[] = {"0","0","0"};
			PDF pdf = new PDF(getActivity());
			pdf.drawHeading("Wire Pull Segments");
			pdf.setMaxLineSize(95);
			pdf.setLineHeight(16);
			pdf.setLineOffset(110);
			pdf.setMargin(33);
			pdf.setTextSize(11);
			pdf.setNormalFont();
			pdf.writeLine("Acme Cable always suggests using factory installed heads, 9/16\" SelnoTix rope, Maxis / Acme Cable wire pulling equipment.");
			pdf.writeLine("\nProject and Pull:");
			pdf.setMargin(45);
			pdf.writeLine("\n" + BULLET + " Project: " + Constants.projectname);
			pdf.writeLine(BULLET + " Pull: " + Constants.frompullname + " to " + Constants.topullname);
			pdf.setMargin(33);
			pdf.writeLine("\nWhen pulling:");
			pdf.setMargin(45);
			pdf.writeLine("\n" + BULLET + " " + Constants.no_ofphasewire + "/c of " + Constants.phasewire_size.replace("KCMIL", "") +
					" " + Constants.phasewire_type);
			wireDetails[0] = dataAdapter.fetchWireWt(Constants.phasewire_type,Constants.phasewire_size);
			if(Constants.no_neutralwire > 0){
				pdf.writeLine(BULLET + " " + Constants.no_neutralwire + "/c of " +
						Constants.neutralwire_size.replace("KCMIL", "") + " " + Constants.neutralwire_type);
				wireDetails[1] = dataAdapter.fetchWireWt(Constants.neutralwire_type,Constants.neutralwire_size);
			}
			if(Constants.no_groundwire > 0){
				pdf.writeLine(BULLET + " " + Constants.no_groundwire + "/c of " + Constants.groundwire_size.replace("KCMIL", "") +
						" " + Constants.groundwire_type);
				wireDetails[2] = dataAdapter.fetchWireWt(Constants.groundwire_type,Constants.groundwire_size);
			}
			pdf.writeLine(BULLET + " In "+Constants.raceway_size+"\" "+Constants.raceway_type+" raceway.\n\n");
			pdf.writeLine(BULLET + " Using incoming tension of 25 lbs, a complex configuration, and a COF of " + 
			String.valueOf(dataAdapter.fetch_COF(Constants.phasewire_type, Constants.phasewire_size)));
			// Total weight per foot is each weight times its conductor count. For example, phase
			// 0.5 x 3 plus neutral 0.3 x 1 plus no ground gives 1.8.
			pdf.writeLine(BULLET + " With a weight correction factor of 1.4, and a total weight per foot value of "+(Double.parseDouble(wireDetails[0])*Constants.no_ofphasewire+Double.parseDouble(wireDetails[1])*Constants.no_neutralwire + Double.parseDouble(wireDetails[2])*Constants.no_groundwire));
			pdf.setMargin(33);
			pdf.writeLine("\nWire is going:\n ");
			pdf.setMargin(45);
			// Running maxima over all rows, rounded when written. Both stay 0 when there are no
			// segments.
			Double maxSp = 0.0, maxt = 0.0;
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				do {
					// The last row's sidewall pressure is skipped by the isLast check. This
					// matches the list, which shows the previous row's sidewall pressure on its
					// last line.
					if (Double
							.parseDouble(cursor.getString(cursor
									.getColumnIndex("sidewall_pressure"))) > maxSp
							&& !cursor.isLast()) {
						maxSp = Double
								.parseDouble(cursor.getString(cursor
										.getColumnIndex("sidewall_pressure")));
					}
					if (Double
							.parseDouble(cursor.getString(cursor
									.getColumnIndex("continuous_tension"))) > maxt) {
						maxt = Double.parseDouble(cursor.getString(cursor
								.getColumnIndex("continuous_tension")));
					}
					// A row with an empty degree_of_elbow is written without the angle and degree
					// sign.
					if (!cursor
							.getString(
									cursor.getColumnIndex("degree_of_elbow"))
							.equalsIgnoreCase(""))
						pdf.writeLine(BULLET
								+ " Segment #"
								+ cursor.getString(cursor
										.getColumnIndex("segment_no"))
								+ ": "
								+ cursor.getString(cursor
										.getColumnIndex("wire_pulled"))
								+ " "
								+ cursor.getString(cursor
										.getColumnIndex("segment_length"))
								+ "' to a "
								+ cursor.getString(cursor
										.getColumnIndex("degree_of_elbow"))
								+ PDF.DEGREE
								+ " bend "
								+ cursor.getString(cursor
										.getColumnIndex("radius")));
					else
						pdf.writeLine(BULLET
								+ " Segment #"
								+ cursor.getString(cursor
										.getColumnIndex("segment_no"))
								+ ": "
								+ cursor.getString(cursor
										.getColumnIndex("wire_pulled"))
								+ " "
								+ cursor.getString(cursor
										.getColumnIndex("segment_length"))
								+ "' bend "
								+ cursor.getString(cursor
										.getColumnIndex("radius")));
				} while (cursor.moveToNext());
				pdf.writeLine(BULLET + " Total Footage: "
						+ totalFootageView.getText());
				pdf.setMargin(33);
				pdf.writeLine("\nWill produce:\n ");
				pdf.setMargin(45);
				pdf.writeLine(BULLET + " Maximum tension of "
						+ String.valueOf(Math.round(maxt)));
				pdf.writeLine(BULLET + " Maximum sidewall pressure of "
						+ String.valueOf(Math.round(maxSp)) + "\n ");
			} else {
				pdf.setMargin(33);
				pdf.writeLine("Will produce maximum tension of 0 and a maximum sidewall pressure of 0.\n ");
			}
			pdf.setMargin(33);
			// The tension limit scales with phase wire count. For example, 3 phase wires allow up
			// to 12000 before this line is added.
			if (Math.round(maxt) > Constants.no_ofphasewire*4000)
				pdf.writeLine("Acme Cable recommends that the tension not exceed 4000 lbs per phase wire.\n ");
			// The database's recommended sidewall pressure for the phase wire type and size,
			// compared with the rounded maximum.
			Double recommendedSidewallPressure = dataAdapter.fetchSidwallPressure(Constants.phasewire_type, Constants.phasewire_size);
			if(Math.round(maxSp) > recommendedSidewallPressure)
				pdf.writeLine("This wire's recommended sidewall pressure is "+recommendedSidewallPressure+" lbs.\n ");
			pdf.writeLine("Maxis 3K has a maximum pulling force of 3,000 lb.");
			pdf.writeLine("Pulls Continuous Tensions up to 1,500lb. Use 9/16 Qwick Rope");
			pdf.writeLine("\nMaxis 6K has a maximum pulling force of 6,000 lb.");
			pdf.writeLine("Pulls Continuous Tensions up to 3,500lb. Use 9/16 Qwick Rope");
			pdf.writeLine("\nMaxis XD 10K has a maximum pulling force of 10,000 lb.");
			pdf.writeLine("Pulls Continuous Tensions up to 7,000lb. Use 9/16 Qwick Rope");
			pdf.writeLine("\nIf you have any concerns or questions, call your local sales representative.");
			pdf.writeLine("You can also download the SelnoTix Cable Pull calculator Excel file from here:");
			pdf.writeLine("     http://www.acmecable.example/support/SelnoTixCablePullCalculator.htm");
			 intent = new Intent(Intent.ACTION_SEND);
					// When writePDF returns null, the mail is still offered, just without an
					// attachment.
					Uri uri = pdf.writePDF("WirePullSegments.pdf");
					if(uri != null){
						intent.putExtra(Intent.EXTRA_STREAM, uri);
					}
					intent.putExtra(Intent.EXTRA_SUBJECT, "Wire Pull Segments");
					intent.putExtra(Intent.EXTRA_TEXT, "Details from the Wire Pull segments are included in the attached PDF."); 
					intent.setType("text/html");
					// Wrapping the send intent in a chooser lets the user pick the app that sends
					// the report.
					intent = Intent.createChooser(intent, "Send mail...");
		} else if (id == R.id.editWireInfoButton) {
			Constants.isEdit = "YES";
			// Constants.isEdit is set to "YES" before RacewayInfo opens. The intent stays null, so
			// nothing else is started below.
			startActivityForResult(new Intent(getActivity(), RacewayInfo.class), 0);
		}
		if (intent != null)
			startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View view = inflater.inflate(R.layout.tensionpressure,
				container, false);
		initViews(view);
		dataAdapter = new SqliteDataAdapter(getActivity());
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// When the fragment's view goes away, the activity's orientation is set back to portrait
		// if the portrait resource flag is true, and to unspecified otherwise.
		if (getResources().getBoolean(R.bool.portrait)) {
			getActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			getActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Closes the cursor from the previous resume before fetching a fresh one. The delete
		// handler calls onResume directly to refresh the screen.
		if (cursor != null)
			cursor.close();
		cursor = dataAdapter.fetchSegments();
		cursor.moveToFirst();
		segmentListView.setAdapter(new LoadSegmentsAdapter(getActivity(),
				cursor));
		// Between down and up, the parent is told not to intercept touches, so the list keeps the
		// gesture. The event is then passed to the list and always reported as handled.
		segmentListView.setOnTouchListener(new View.OnTouchListener() {
			 @Override
			 public boolean onTouch(View v, MotionEvent event) {
			 int motionEventAction = event.getAction();
			 switch (motionEventAction) {
			 case MotionEvent.ACTION_DOWN:
			 v.getParent().requestDisallowInterceptTouchEvent(true);
			 break;
			 case MotionEvent.ACTION_UP:
			 v.getParent().requestDisallowInterceptTouchEvent(false);
			 break;
			 }
			
			 v.onTouchEvent(event);
			 return true;
			 }
			 });
		// Total footage is the sum of segment_length read as integers. For example, rows of 100
		// and 50 show 150.
		int count = cursor.getCount(), totalSegmentLength = 0;
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			totalSegmentLength += cursor.getInt(cursor
					.getColumnIndex("segment_length"));
			cursor.moveToNext();
		}
		totalFootageView.setText(String.valueOf(totalSegmentLength));
		// The email button is hidden when the total footage is 0, which includes having no
		// segments.
		emailButton.setVisibility((totalSegmentLength == 0) ? View.INVISIBLE: View.VISIBLE);
		Cursor phaseWireCursor = dataAdapter.fetch_phseattributs(
				Constants.phasewire_type, Constants.phasewire_size);
		phaseWireCursor.moveToLast();
		// Both cursors are moved to their last row, so the warnings below check only the last
		// segment against the phase wire's attributes.
		cursor.moveToLast();
		// Column 16 holds continuous tension. It is compared with 4000 lbs per phase wire, the
		// same limit the report uses.
		if ((cursor.getCount() >=1)
				&& Double.parseDouble(cursor.getString(16)) > Constants.no_ofphasewire*4000 ) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle("Warning");
						builder.setMessage("Acme Cable recommends that the tension not exceed 4000 lbs per phase wire.");
						builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface arg0,int arg1) {
												warningDialog.cancel();
											}
										});
						warningDialog = builder.create();
						warningDialog.show();
						
					}
		// Column 14 holds sidewall pressure, and column 22 of the phase wire row holds the
		// recommended maximum. If both warnings apply, both dialogs are shown.
		if ((cursor.getCount() >= 1)
				&& Double.parseDouble(cursor.getString(14)) > Double
						.parseDouble(phaseWireCursor.getString(22))) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setTitle("Warning");
					builder.setMessage("The maximum recommended sidewall pressure for this wire is "
							+ Double.parseDouble(phaseWireCursor.getString(22)));
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									warningDialog.cancel();
								}
							});
					warningDialog = builder.create();
					warningDialog.show();
				}
		phaseWireCursor.close();

	}

	// called when segment is to be deleted from list

	private void calculatePreviousTensionAndPressure() {
		// Backs out the tension before the last bend from the second-last row: tension /
		// 2.718^(COF x angle in radians x 1.4), where dividing by 57.3 turns degrees into radians.
		// For example, tension 300 with COF 0.5 and a 90 degree bend gives about 100.
		double COF = dataAdapter.fetch_COF(Constants.phasewire_type,
				Constants.phasewire_size);
		// Needs at least two rows. The delete handler calls this only when the count is not 1.
		cursor.moveToPosition(cursor.getCount() - 2);
		double previousAngle = ((cursor.getString(4).equals("")) ? 0 : Double
				.parseDouble(cursor.getString(4))) / 57.3;
		previousTension = Double.parseDouble(cursor.getString(16))
				/ Math.pow(2.718, COF * previousAngle
						* 1.4);
		// The cursor stays on the second-last row, and every helper below reads its columns from
		// there.
		previousSidewallPressure = calculatePreviousSidewallPressure(previousTension);
	}

	/**
	 * Column 10 picks the formula, where T is tension, R is the sidewall factor and c is the
	 * configuration factor. Single is T/R, Triangular and Complex are T/(2R) x c, and Cradle is
	 * T/(3R) x (3c - 2). For example, T 300 with Single and R 3 gives 100. Any other configuration
	 * leaves the pressure at 0.
	 */
	private double calculatePreviousSidewallPressure(double previousTension) {
		calculateF8();
		calculateF18AndF19();
		calculateF12();
		double pressure = 0;
		if (cursor.getString(10).equals("Single")) {
			pressure = previousTension / sidewallFactor;
		} else if (cursor.getString(10).equals("Triangular")) {
			pressure = (previousTension / (sidewallFactor * 2))
					* configurationFactor;
		} else if (cursor.getString(10).equals("Cradle")) {
			pressure = (previousTension / (sidewallFactor * 3))
					* (configurationFactor * 3 - 2);
		} else if (cursor.getString(10).equals("Complex")) {
			pressure = (previousTension / (sidewallFactor * 2))
					* configurationFactor;
		}
		// An infinite or NaN result, such as from a sidewall factor of 0, becomes 0. Anything
		// below 1 is then returned as 1, so the result is never under 1.
		if (String.valueOf(pressure).equals("Infinity")
				|| String.valueOf(pressure).equals("NaN")
				|| String.valueOf(pressure).equals("-Infinity")
				|| String.valueOf(pressure).equals("-NaN"))
			pressure = 0;
		if (pressure < 1)
			return 1;
		else
			return (pressure);

	}

	/**
	 * For "UBR" rows, column 3 is used both to look up F8 and, when that lookup is usable, as the
	 * factor itself. Other rows use column 2 for the lookup and the fetched F8 value. A lookup of
	 * "N/A" or empty sets the factor to 0.
	 */
	private void calculateF8() {
		String F8 = "";
		F8 = (cursor.getString(2).equals("UBR") ? dataAdapter.fetchF8(
				cursor.getString(3), Constants.raceway_size) : dataAdapter
				.fetchF8(cursor.getString(2), Constants.raceway_size));
		if (F8.equals("N/A") || F8.equals(""))
			this.sidewallFactor = 0;
		else
			sidewallFactor = (cursor.getString(2).equals("UBR") ? Double.parseDouble(cursor
					.getString(3)) : Double.parseDouble(F8.equals("") ? "0" : F8));
	}

	/**
	 * Index 0 is the raceway diameter and index 1 the wire diameter. "NA" in the first or "N/A" in
	 * the second becomes 0.
	 */
	private void calculateF18AndF19() {
		String dValue[] = dataAdapter.fetchoDValues();
		racewayDiameter = (dValue[0].equals("NA") ? 0 : Double
				.parseDouble(dValue[0]));
		wireDiameter = (dValue[1].equals("N/A") ? 0 : Double
				.parseDouble(dValue[1]));
	}

	/**
	 * Triangular uses 1 / sqrt(1 - (d/(D-d))^2), and Cradle uses 1 + (d/(D-d))^2. For example, d 1
	 * and D 3 give about 1.1547 and 1.25. Complex is fixed at 1.4, and unknown configurations keep
	 * 1.
	 */
	private void calculateF12() {
		this.configurationFactor = 1;
		if (cursor.getString(10).equals("Single")) {
			this.configurationFactor = 1.0;
		} else if (cursor.getString(10).equals("Triangular")) {
			this.configurationFactor = 1 / (Math.sqrt(1 - (Math.pow(
					wireDiameter / (racewayDiameter - wireDiameter), 2))));
		} else if (cursor.getString(10).equals("Cradle")) {
			this.configurationFactor =  (1 + 
					Math.pow((wireDiameter / (racewayDiameter - wireDiameter)), 2));
		} else if (cursor.getString(10).equals("Complex")) {
			this.configurationFactor = 1.4;
		}
		
		// An infinite or NaN factor becomes 0. This happens, for example, when the wire diameter
		// is half the raceway diameter or more in Triangular, or when the diameters are equal in
		// Cradle.
		if (String.valueOf(configurationFactor).equals(
				"Infinity")
				|| String.valueOf(configurationFactor).equals(
						"NaN")
				|| String.valueOf(configurationFactor).equals(
						"-Infinity")
				|| String.valueOf(configurationFactor).equals(
						"-NaN")) {
			this.configurationFactor = 0;
		}
	}

	/**
	 * Binds each segment row to a list row showing its number, continuous tension and sidewall
	 * pressure. segmentCursor is the same cursor onResume stores in the static field.
	 */
	public class LoadSegmentsAdapter extends BaseAdapter {
		private final FragmentActivity activity;
		LayoutInflater inflater = null;
		Cursor segmentCursor;

		public LoadSegmentsAdapter(FragmentActivity a, Cursor cursor) {
			activity = a;
			segmentCursor = cursor;
			inflater = (LayoutInflater) activity.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public class ViewHolder {

			public TextView number_txt, ct_txt, sp_txt;
			ImageView editImage, deleteImage;

		}

		@Override
		public int getCount() {
			return segmentCursor.getCount();
		}

		@Override
		public Object getItem(int arg0) {
			// The position itself is the item. Rows are read from the cursor in getView instead.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {

				convertView = inflater.inflate(
						R.layout.tensionpressure_segment_list_row, null);
				holder = new ViewHolder();

				holder.number_txt = convertView
						.findViewById(R.id.number_txt);
				holder.ct_txt = convertView
						.findViewById(R.id.ct_txt);
				holder.editImage = convertView
						.findViewById(R.id.edit_image);
				// set edit button
				holder.editImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// on edit button click, shift to Add segment and set
						// data to the position clicked. One can now edit the
						// selected position.
						Intent i = new Intent(getActivity(), AddSegment.class);
						i.putExtra("isEdit", true);
						i.putExtra("position", ((Integer) v.getTag()).intValue());
						startActivity(i);
					}
				});
				holder.sp_txt = convertView.findViewById(R.id.sp_txt);
				holder.deleteImage = convertView.findViewById(R.id.delete_image);
				// on click of delete image, it will delete desired segment
				holder.deleteImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle("Warning");
						builder.setMessage("Are you sure you want to delete segment?");
						builder.setNegativeButton("Delete",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										// With more than one segment, the bend types in column 7
										// of the last two rows are compared. If they match, or
										// either is "HZTL", the second-last segment's tension and
										// pressure are worked out again and written with count
										// minus one as the key.
										if (segmentCursor.getCount() != 1) {
											cursor.moveToPosition(segmentCursor.getCount()- 1);
											String lastBendType = cursor.getString(7);
											cursor.moveToPosition(segmentCursor.getCount()- 2);
											String secondLastBendType = cursor.getString(7);
											if (secondLastBendType.equalsIgnoreCase(lastBendType)|| 
													secondLastBendType.equalsIgnoreCase("HZTL")|| 
													lastBendType.equalsIgnoreCase("HZTL")) {
												calculatePreviousTensionAndPressure();
												dataAdapter.updateTensionAndPressure(String.valueOf(Constants.roundoff(previousTension)),
																String.valueOf(Constants.roundoff(previousSidewallPressure)),
																String.valueOf(segmentCursor.getCount() - 1));
											}
										}
										// Deletes using the segment count as the key, then reruns
										// onResume to reload the cursor, list, footage and
										// warnings.
										dataAdapter.deleteSegment(String.valueOf(segmentCursor.getCount()));
										onResume();
									}
								});
						builder.setPositiveButton("Cancel",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										warningDialog.cancel();
									}
								});
						warningDialog = builder.create();
						warningDialog.show();
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The edit icon is tagged again on every bind, so a recycled row opens the editor at
			// its current position.
			holder.editImage.setTag(position);
			segmentCursor.moveToPosition(position);
			String effectiveNumber = String.valueOf(position + 1) + ":";
			String effectiveCT = String.valueOf(Math.round(Double.parseDouble(segmentCursor.getString(16))));
			holder.number_txt.setText(effectiveNumber);
			holder.ct_txt.setText(effectiveCT);
			holder.sp_txt.setText(String.valueOf(Math.round(Double.parseDouble(segmentCursor.getString(14)))));

			// The delete icon shows only on the last row, so only the last segment can be removed.
			if ((segmentCursor.getCount() - 1) != position) {
				holder.deleteImage.setVisibility(View.GONE);
			} else {
				holder.deleteImage.setVisibility(View.VISIBLE);
				// The last row shows the previous row's sidewall pressure. With a single row,
				// moveToPrevious fails and the row keeps its own value. The cursor is then moved
				// forward again.
				if (segmentCursor.moveToPrevious())
					holder.sp_txt.setText(String.valueOf(Math.round(Double.parseDouble(segmentCursor.getString(14)))));
				segmentCursor.moveToNext();
			}
			return convertView;

		}

	}
}
