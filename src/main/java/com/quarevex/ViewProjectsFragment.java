/*
 * Lists the saved projects from the local SQLite store and reloads them on every resume. It also
 * runs a two-step dialog flow that creates a project: a name and date first, then the "from" and
 * "to" names of a wire pull. Each step checks for duplicates against the database before going on.
 * Choices are handed on through static fields of Constants, and the flow ends by starting
 * RacewayInfo. A tap on a list row copies that row into Constants and calls back to the host
 * activity, which must implement OnProjectSelected. Two bottom sheets, one for row actions and one
 * for about text, open from the buttons and blink an indicator image while open.
 */
package com.quarevex;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.database.SqliteDataAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selnotix.EditProjectInfo;
import com.selnotix.R;
import com.selnotix.RacewayInfo;
import com.melnodor.Constants;
import com.melnodor.ShowDialog;
import com.melnodor.SouthwireFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class ViewProjectsFragment extends SouthwireFragment implements View.OnClickListener {

	//ListView
	ListView projectList;

	//Adapter
	ViewProjectAdapter projectAdapter;

	//Button
	Button addButton;

	/**
	 * Holds the more button of the most recently inflated row. getView sets this fragment as its
	 * listener, and then the ViewHolder setup replaces that listener on the same view.
	 */
	Button moreButton;
	Button aboutButton;
	Button editProjectButton;


	//This is our interface method that let us listen to our listener in our main activity.
	private OnProjectSelected mListener;

	/**
	 * Built again each time the date field of the new-project dialog is clicked.
	 */
	DatePickerDialog datePickerDialog;

	/**
	 * Cursor from the latest getData call. It is closed before being replaced and again in
	 * onDestroy.
	 */
	Cursor cursor;

	//Database
	private SqliteDataAdapter sqliteAdapter;
	/**
	 * These lists run in parallel: index i in each one describes the same saved project. getData
	 * fills them, and the adapter and the row click listener read them.
	 */
	ArrayList<String> projectNames = new ArrayList<String>();
	ArrayList<String> projectDates = new ArrayList<String>();
	ArrayList<String> projectLocations = new ArrayList<String>();
	ArrayList<String> projectDescriptions = new ArrayList<String>();
	ArrayList<String> projectIds = new ArrayList<String>();
	/**
	 * Found in initUI and shown by bindData only when the adapter has no rows.
	 */
	View emptyView = null;

	private ImageView moreImage;
	private ImageView aboutImage;
	/**
	 * The "more" sheet opens from a row's more button and the "about" sheet from the about button.
	 * Both start hidden.
	 */
	private BottomSheetBehavior mBottomSheetBehaviorMore;
	private BottomSheetBehavior mBottomSheetBehaviorAbout;


	/**
	 * One animator is shared by both blink methods, so starting one blink cancels the other.
	 */
	ObjectAnimator blinkAnimator;


	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public ViewProjectsFragment() {}

	/*
	 * Method to fetch values from the Databases, we are using Sqlite as local db here
	 */

	private void getData() {

		// The earlier cursor and adapter are done with once these replace them.
		if (null != cursor) {
			cursor.close();
		}
		if (null != sqliteAdapter) {
			sqliteAdapter.close();
		}
		sqliteAdapter = new SqliteDataAdapter(getActivity());

		// Columns 0 to 4 of this cursor are read as id, name, date, location and description.
		cursor = sqliteAdapter.fetchsaved_projects();

		Log.i("cursor.getCount()", "cursor.getCount()=="+cursor.getCount());

		// An empty or null cursor leaves the lists as they are, so bindData then shows the empty
		// view.
		if (null != cursor && cursor.getCount() > 0 ){
			cursor.moveToFirst();
			do {

				Log.i("cursor.getString()", "cursor.getString()=="+cursor.getString(1));
				// A row is skipped if its name already appears in projectNames (an exact,
				// case-sensitive match), so the first row with a given name wins. For example,
				// saved rows "Main", "Main", "Annex" yield two entries, "Main" and "Annex".
				if(!projectNames.contains(cursor.getString(1))){
					projectIds.add(cursor.getString(0));
					projectNames.add(cursor.getString(1));
					projectDates.add(cursor.getString(2));
					projectLocations.add(cursor.getString(3));
					projectDescriptions.add(cursor.getString(4));
				}



				Log.i("cursor.getrowid", "cursor.getrowid=="+cursor.getString(0));
			} while (cursor.moveToNext());
		}



	}

	//Bind the values to the adapters here
	private void bindData() {

		// The adapter receives array copies of names, dates and descriptions only. Locations stay
		// in the list, where the row click listener reads them.
		projectAdapter = new ViewProjectAdapter(getActivity(),projectNames.toArray(new String[projectNames.size()]),projectDates.toArray(new String[projectDates.size()]),projectDescriptions.toArray(new String[projectDescriptions.size()]));

		projectList.setAdapter(projectAdapter);
		// The empty view is set only when there are no rows. Once set, ListView itself switches
		// between the empty view and the list.
		if(projectAdapter.getCount()==0){
			emptyView.setVisibility(View.VISIBLE);
			projectList.setEmptyView(emptyView);
		}

		projectAdapter.notifyDataSetChanged();

	}

	TextView aboutText;

	@SuppressLint("RestrictedApi")
	private void manageBlinkEffectAbout() {
		if (blinkAnimator != null) {
			blinkAnimator.cancel();
		}
		// Animates the image's background from the accent colour to white and back, 1500 ms per
		// pass. With REVERSE and INFINITE the blink runs until it is cancelled.
		blinkAnimator = ObjectAnimator.ofInt(aboutImage, "backgroundColor",
				new int[] {getResources().getColor(R.color.spinner_floating_text_color), Color.WHITE, getResources().getColor(R.color.spinner_floating_text_color)});

		blinkAnimator.setDuration(1500);
		// ArgbEvaluator blends each colour channel separately, so the ints fade as colours rather
		// than as raw numbers. It comes from a restricted androidx class, hence the SuppressLint.
		blinkAnimator.setEvaluator(new ArgbEvaluator());
		blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
		blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
		blinkAnimator.start();
	}

	@SuppressLint("RestrictedApi")
	private void manageBlinkEffectMore() {
		// Cancelling here also stops an about-sheet blink, because both methods use the same
		// animator.
		if (blinkAnimator != null) {
			blinkAnimator.cancel();
		}
		blinkAnimator = ObjectAnimator.ofInt(moreImage, "backgroundColor",
				new int[] {getResources().getColor(R.color.spinner_floating_text_color), Color.WHITE, getResources().getColor(R.color.spinner_floating_text_color)});

		blinkAnimator.setDuration(1500);
		blinkAnimator.setEvaluator(new ArgbEvaluator());
		blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
		blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
		blinkAnimator.start();
	}


	/**
	 * Returns true if any saved wire pull already has the same to and from names as the step-two
	 * fields. toWireInput and fromWireInput must already be set by wirePullDialogShow. It opens
	 * its own adapter and closes it before returning.
	 */
	public boolean checkFromTo()
	{
		boolean flag= false;

		SqliteDataAdapter sqlite_db = new SqliteDataAdapter(getActivity());


		Cursor names = sqlite_db.fetch_pullnames();

		if(null != names && names.getCount()!=0 )
		{


			names.moveToFirst();
			do
			{
				// Column 5 is matched against the to field and column 6 against the from field,
				// trimmed and case-insensitive. The first matching row ends the search with true.
				if(toWireInput.getText().toString().trim().equalsIgnoreCase(names.getString(5)) && fromWireInput.getText().toString().trim().equalsIgnoreCase(names.getString(6))  )
				{
					flag= true;
					break;
				}
				else
				{
					flag = false;
				}
			}while(names.moveToNext());

		}

		names.close();
		sqlite_db.close();

		return flag;
	}


	/**
	 * Returns true if a saved project name matches the name field, trimmed and ignoring case. For
	 * example, "Plant A " matches a saved "plant a". This is looser than getData's exact match.
	 * projectNameInput must already be set by the add dialog.
	 */
	public boolean checkProject( )
	{
		boolean flag= false;

		SqliteDataAdapter sqlite_db = new SqliteDataAdapter(getActivity());


		Cursor names = sqlite_db.fetchsaved_projects();

		if(null != names && names.getCount()!=0 )
		{


			names.moveToFirst();
			do
			{
				if(projectNameInput.getText().toString().trim().equalsIgnoreCase(names.getString(1))  )
				{
					flag= true;
					break;
				}
				else
				{
					flag = false;
				}
			}while(names.moveToNext());

		}

		names.close();
		sqlite_db.close();

		return flag;
	}


	//Initialize the UI here
	public void initUI(View rootView){

		//Find id of the List
		projectList = rootView.findViewById(R.id.lv_projects);
		// Asks the parent not to intercept touches, so the list can scroll inside a scrolling
		// parent. Returning false lets the list still handle the event itself.
		projectList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		addButton = rootView.findViewById(R.id.btn_add);
		addButton.setText("Add");
		addButton.setOnClickListener(this);
		aboutButton =rootView.findViewById(R.id.btnAbout);
		aboutButton.setOnClickListener(this);

		moreImage =rootView.findViewById(R.id.swipe_down_image1);
		aboutImage =rootView.findViewById(R.id.swipe_down_image2);

		editProjectButton = rootView.findViewById(R.id.btn_EditProject);
		editProjectButton.setOnClickListener(this);
		aboutText = rootView.findViewById(R.id.about_text);
		aboutText.setText("Version 6.2.17\n\nBased on Acme SelnoTix Cable Pull\nCalculator v5.5.\n\nFor support or feedback,\nemail support@vendor.example");


		//Find id of the empty view
		emptyView = rootView.findViewById(R.id.empty);

		// init the bottom sheet behavior
		mBottomSheetBehaviorMore = BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet));

		// Peek height is in pixels. The sheet starts hidden and stays hideable until a row's more
		// button expands it.
		mBottomSheetBehaviorMore.setPeekHeight(200);
		mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_HIDDEN);

		mBottomSheetBehaviorMore.setHideable(true);
		// set callback for changes
		mBottomSheetBehaviorMore.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				// Once a sheet collapses, its peek height is set to 0, so the collapsed sheet
				// takes no visible space. Handlers elsewhere rely on this when they "close" a
				// sheet by setting STATE_COLLAPSED.
				if(newState==BottomSheetBehavior.STATE_COLLAPSED) {
					mBottomSheetBehaviorMore.setPeekHeight(0);

				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});

		mBottomSheetBehaviorAbout = BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet_about));

		// Same setup as the more sheet, with a 350 px peek.
		mBottomSheetBehaviorAbout.setPeekHeight(350);
		mBottomSheetBehaviorAbout.setState(BottomSheetBehavior.STATE_HIDDEN);

		mBottomSheetBehaviorAbout.setHideable(true);
		// set callback for changes
		mBottomSheetBehaviorAbout.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				if(newState==BottomSheetBehavior.STATE_COLLAPSED) {
					mBottomSheetBehaviorAbout.setPeekHeight(0);

				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});
	}

	/**
	 * An instance method that returns a new fragment, not this one.
	 */
	public ViewProjectsFragment newInstance() {
		return new ViewProjectsFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement OnProjectSelected, because row clicks call mListener
		// without a null check.
		if (context instanceof OnProjectSelected) {
			mListener = (OnProjectSelected) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnProjectsFragmentInteractionListener");
		}

	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// The add button collapses both sheets, then shows step one (name and date) with the
		// keyboard forced open.
		if (viewId == R.id.btn_add) {
				mBottomSheetBehaviorMore.setHideable(true);
				mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_COLLAPSED);
				mBottomSheetBehaviorAbout.setHideable(true);
				mBottomSheetBehaviorAbout.setState(BottomSheetBehavior.STATE_COLLAPSED);

				final View addView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_project, null);
				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
				alertDialogBuilder.setTitle("Step:1 New Project");
				alertDialogBuilder.setIcon(R.drawable.ic_launcher);
				alertDialogBuilder.setView(addView);
				// Kept in a field so that checkProject can read it.
				projectNameInput = addView.findViewById(R.id.et_input_project_name);
				projectNameInput.requestFocus();
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


				final EditText dateInput = addView.findViewById(R.id.et_input_project_date);
				// Opens a date picker preset to today's date.
				dateInput.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED, 0);
						// Get Current Date
						final Calendar c = Calendar.getInstance();
						int mYear = c.get(Calendar.YEAR);
						int mMonth = c.get(Calendar.MONTH);
						int mDay = c.get(Calendar.DAY_OF_MONTH);


						datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								// DatePicker months start at 0, hence the +1. For example,
								// monthOfYear 0 is shown as 1, giving day/month/year.
								dateInput
										.setText(dayOfMonth+ "/" + (monthOfYear+ 1) + "/" + year);
								dateInput.setFocusable(true);
							}
						}, mYear, mMonth, mDay);
						datePickerDialog.show();
					}
				});

				// set dialog message
				alertDialogBuilder
						.setCancelable(false)
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
										dialog.cancel();
									}
								})
						.setPositiveButton("Next", new DialogInterface.OnClickListener() {

							// An empty handler so the Next button exists. The real handler is
							// attached after show(), and replacing it there keeps the dialog open
							// when the input is rejected.
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});

				// create alert dialog
				final AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
				// getButton returns the button only after show(), which is why this step comes
				// after it.
				final Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
						// Both fields are required. The name is compared untrimmed here, so a name
						// of only spaces gets past this check.
						if(projectNameInput.getText().toString().equals("") || dateInput.getText().toString().equals("")){
							new ShowDialog(getActivity(),"Project", "All Fields are required.");
						}else{
							if(!checkProject())
							{
								// Stores the name and date in Constants for the later steps, then
								// moves on to step two.
								Constants.projectname = projectNameInput.getText().toString();
								Constants.date = dateInput.getText().toString();
								alertDialog.cancel();
								wirePullDialogShow();
							}else{
								new ShowDialog(getActivity(),"Project", "Project Name already exists. Please choose different one.");
							}

						}
					}
				});
		} else if (viewId == R.id.btnAbout) {
				// Hides the more sheet and expands the about sheet, which is made non-hideable
				// while open, then starts the about blink.
				mBottomSheetBehaviorMore.setHideable(true);
				mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_HIDDEN);
				mBottomSheetBehaviorAbout.setHideable(false);
				mBottomSheetBehaviorAbout.setState(BottomSheetBehavior.STATE_EXPANDED);
				manageBlinkEffectAbout();
		} else if (viewId == R.id.btn_EditProject) {
				mBottomSheetBehaviorMore.setHideable(true);
				mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_HIDDEN);
				// When the edit dialog is dismissed, onResume is called, which reloads the list
				// and shows any edits.
				EditProjectInfo editProjectInfo = new EditProjectInfo();
				editProjectInfo.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						onResume();
					}
				});
				editProjectInfo.show(getActivity().getSupportFragmentManager(), "editProjectInfo");
		}
	}

	/*
	 *
	 * Main View of the Fragment
	 *
	 * */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.view_projects, container, false);

		//Initialize UI
		initUI(rootView);

		// setting list item click on the list
		projectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// A row tap collapses both sheets, copies that row's fields from the lists into
				// Constants and notifies the host.
				mBottomSheetBehaviorMore.setHideable(true);
				mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_COLLAPSED);
				mBottomSheetBehaviorAbout.setHideable(true);
				mBottomSheetBehaviorAbout.setState(BottomSheetBehavior.STATE_COLLAPSED);
				cursor.moveToPosition(position);
				Constants.projectname=projectNames.get(position);
				Constants.date=projectDates.get(position);
				Constants.location=projectLocations.get(position);
				Constants.description=projectDescriptions.get(position);
				System.out.println("Project name on click : " + Constants.projectname);
				mListener.onProjectSelected();
			}
		});
		setScreenName("Project Screen");
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the cursor and adapter opened by the most recent getData, and the blink.
		if (null != blinkAnimator) {
			blinkAnimator.cancel();
		}
		if (null != cursor) {
			cursor.close();
		}
		if (null != sqliteAdapter) {
			sqliteAdapter.close();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the reference to the host activity once detached.
		mListener = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Obviously the data changes time to time, so whenever we are back to the Fragment
		// we have to fetch the data again.
		projectNames.clear();
		projectDates.clear();
		projectLocations.clear();
		projectDescriptions.clear();
		// getData only appends names it has not seen. Clearing the lists first is what lets a
		// reload pick up changed or deleted rows.
		getData();

		// Update Fragment data
		bindData();


		// Resets the peeks so that neither sheet shows a strip after returning to this screen.
		mBottomSheetBehaviorAbout.setPeekHeight(0);
		mBottomSheetBehaviorMore.setPeekHeight(0);
	}



	/**
	 * Shows each project's name and date in a row. It keeps the descriptions so a row's more
	 * button can copy them into Constants.
	 */
	public class ViewProjectAdapter extends BaseAdapter {

		private final FragmentActivity activity;
		private final String[] name;
		private final String[] date;
		private final String[] description_note;

		int currentPosition;

		public ViewProjectAdapter(FragmentActivity activity,
								  String[] name, String[] date,String[] description_note) {
			super();
			this.activity = activity;
			this.name = name;
			this.date = date;
			this.description_note = description_note;
			inflater = (LayoutInflater) activity.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			// The count comes from the names array. The date and description arrays are built from
			// lists of the same length.
			return name.length;
		}

		@Override
		public Object getItem(int position) {
			// The position itself is returned. Callers take row data from the arrays or lists, not
			// from the item.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Field initializers run before the constructor body, so the inflater assigned in the
		 * constructor is not overwritten by this null.
		 */
		private LayoutInflater inflater = null;

		// For caching
		public class ViewHolder {

			public TextView txtname;
			public TextView txtdate;
			Button moreButton;

		}


		@Override
		public View getView(int position, View convertView,
							final ViewGroup parent) {
			this.currentPosition=position;
			ViewHolder viewholder;

			// A new row is inflated, wired up and tagged. A recycled row reuses its tagged holder,
			// and only its texts change below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.project_list_row, null);

				moreButton = convertView.findViewById(R.id.btn_more);
				moreButton.setOnClickListener(ViewProjectsFragment.this);

				viewholder = new ViewHolder();
				// Finding id of the text in a row
				viewholder.txtname = convertView
						.findViewById(R.id.txtproj_name);
				viewholder.moreButton = convertView
						.findViewById(R.id.btn_more);
				viewholder.moreButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The position is looked up when the click happens, not captured at bind
						// time, because a recycled row view can show a different position later.
						int positionInList = projectList.getPositionForView(v);
						System.out.println("@@@@@@@"+positionInList);
						Constants.projectname = name[positionInList];
						Constants.date = date[positionInList];
						Constants.description = description_note[positionInList];
						// Stores the row index along with its name, date and description for use
						// after the more sheet opens.
						Constants.position = positionInList;
						mBottomSheetBehaviorAbout.setHideable(true);
						mBottomSheetBehaviorAbout.setState(BottomSheetBehavior.STATE_COLLAPSED);
						// The more sheet is expanded and made non-hideable while it shows this
						// row's actions. The about sheet collapses.
						mBottomSheetBehaviorMore.setHideable(false);
						mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_EXPANDED);
						manageBlinkEffectMore();
					}
				});
				viewholder.txtdate = convertView
						.findViewById(R.id.txtproj_date);

				// While this static flag from another fragment is true, rows use smaller text and
				// fixed widths (80 px for the date, 250 px for the name), and the more button is
				// hidden. This runs only when a row is inflated, so recycled rows keep the layout
				// they were created with.
				if(PhaseWireAttributesFragment.isPhaseWireAttribute){
					viewholder.txtname.setTextSize(14);
					viewholder.txtdate.setTextSize(14);
					RelativeLayout.LayoutParams dateParams = (RelativeLayout.LayoutParams) viewholder.txtdate.getLayoutParams();
					dateParams.width = 80;

					viewholder.txtdate.setLayoutParams(dateParams);

					RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) viewholder.txtname.getLayoutParams();
					nameParams.width = 250;
					viewholder.txtname.setLayoutParams(nameParams);
					viewholder.moreButton.setVisibility(View.GONE);


				}


				convertView.setTag(viewholder);

			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}

			// Texts are set on every call, because both new and recycled rows must show the
			// current position.
			viewholder.txtname.setText(name[position]);
			viewholder.txtdate.setText(date[position]);
			return convertView;

		}
	}

	//Fragment interface for listening to click
	public interface OnProjectSelected {
		/**
		 * Called after a row tap has copied that project into Constants.
		 */
		void onProjectSelected();
	}

	/**
	 * Set by the two dialogs and read by checkProject and checkFromTo.
	 */
	EditText projectNameInput,toWireInput,fromWireInput;

	/**
	 * PopUp to take inputs about Wire (publicly)
	 * */
	public void wirePullDialogShow() {

		// Step two asks for the from and to names of the first wire pull.
		final View pullView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_wire_pull, null);
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle("Step 2: Wire Pull");
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		alertDialogBuilder.setView(pullView);
		fromWireInput = pullView.findViewById(R.id.et_input_wire_from);
		fromWireInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		toWireInput = pullView.findViewById(R.id.et_input_wire_to);
		// set dialog message
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Next",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {

					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});

		// create alert dialog
		final AlertDialog alertPullDialog = alertDialogBuilder.create();

		// show it
		alertPullDialog.show();

		// Replaces the button's handler, as in step one, so a duplicate pull keeps the dialog
		// open.
		final Button pullButton = alertPullDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pullButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Defaults: a blank "to" becomes "B" and a blank "from" becomes "A". For example,
				// an empty "to" with a "from" of "Panel" gives topullname "B" and frompullname
				// "Panel".
				Constants.topullname="B"; 
				Constants.frompullname="A"; 
				if(!toWireInput.getText().toString().equals("")||!fromWireInput.getText().toString().equals("") ){
					Constants.topullname = toWireInput.getText().toString();
					Constants.frompullname = fromWireInput.getText().toString();
				}
				// The blank field itself is filled with its default, so checkFromTo compares
				// against "B" or "A" too.
				if(toWireInput.getText().toString().equals("")){
					toWireInput.setText("B");
					Constants.topullname = toWireInput.getText().toString();
				}
				if(fromWireInput.getText().toString().equals("")){
					fromWireInput.setText("A");
					Constants.frompullname = fromWireInput.getText().toString();
				}

				// For a new pair, RacewayInfo is started with isEdit "NO" and request code 0, and
				// the dialog closes. For a duplicate, both fields are cleared and a warning is
				// shown.
				if(!checkFromTo()) {
					Intent i = new Intent(getActivity(), RacewayInfo.class);
					Constants.isEdit = "NO";
					startActivityForResult(i, 0);
					alertPullDialog.cancel();
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
				}else{
					toWireInput.setText("");
					fromWireInput.setText("");
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
					new ShowDialog(getActivity(),"Warning", "Wire pull already exists. Please choose different one.");
				}

			}
		});

	}

}
