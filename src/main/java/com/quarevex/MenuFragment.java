/*
 * Shows the main list of calculation tools for the current pull and opens the screen for whichever
 * item is tapped. The menu array depends on whether the phase or neutral wire type contains "AL".
 * Each display method replaces either the detail pane (two-pane layout) or the root frame (single
 * pane), and does nothing unless a host implementing OnMenuSelectedListener is attached. The
 * public static fields are shared calculation inputs. onResume resets four of them and then
 * overwrites most of them from the first pull record in the database. The Voltage Drop dialog
 * resets the voltage-drop inputs before it opens that screen. Lifecycle order matters:
 * onCreateView loads resources and detects two-pane mode, onViewCreated wires the views and binds
 * the list, and onResume rebinds and reloads the inputs.
 */
package com.quarevex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.component.LoadMainMenu_Adapter;
import com.database.SqliteDataAdapter;
import com.selnotix.R;
import com.selnotix.RacewayInfo;
import com.melnodor.Constants;
import com.melnodor.SouthwireFragment;

public class MenuFragment extends SouthwireFragment implements View.OnClickListener {

	/**
	 * Host activities must implement this; onAttach throws for any other host, and every display
	 * method checks the stored reference before opening a screen.
	 */
	public interface OnMenuSelectedListener {
		public void onMenuSelected();
	}

	/**
	 * Both of these are created anew in each onResume and closed before it returns, so they hold
	 * no open handle between resumes.
	 */
	SqliteDataAdapter dataAdapter;
	Cursor pullCursor;

	/**
	 * Set just before the shared conduit fill screen opens: false for "Conduit Fill", true for
	 * "Conduit Fill for Al Conductor Alternate".
	 */
	public static boolean alumAlternateSelected = false;
	public static int ambient_temp = 1;

	/**
	 * Starts at the int default of 0; onResume sets it to 0 again and then loads it from the pull
	 * record.
	 */
	public static int no_of_carrying_temp;
	public static int short_circuit_current = 8;
	public static int gwSize = 1;
	public static String singlePhase_sysVoltage = "10";
	public static String singlePhase_Amperage = "10";
	public static String singlePhase_circuitLength = "10";
	String[] menuItems;
	public static String singlePhase_Noofsets = "1";
	public static String threePhase_sysVoltage = "480";
	public static String threePhase_Amperage = "400";
	/**
	 * Null until onResume loads a pull record or the Voltage Drop dialog sets it to an empty
	 * string.
	 */
	public static String threePhase_circuitLength;
	public static String threePhase_Noofsets = "1";
	public static String power_Factor = "0.80";
	LoadMainMenu_Adapter menuAdapter;
	ListView menuListView;
	/**
	 * Set to true in onCreateView when the inflated layout contains item_detail_container; it is
	 * not set back to false for this instance.
	 */
	private boolean mTwoPane;
	/**
	 * Static, so it outlives this instance: set when the edit wire button is pressed and cleared
	 * in onDestroy.
	 */
	static boolean editingWire = false;
	private OnMenuSelectedListener mListener = null;
	Button editWireButton;
	TextView fromToText;
	Resources resources;

	/**
	 * Rebuilds the adapter on each call, so a wire type changed elsewhere shows up when this runs
	 * again from onResume. Example: phase "CU" with neutral "AL" still picks R.array.menu, because
	 * either wire containing "AL" is enough. Requires resources and menuListView, which are set in
	 * onCreateView and initUI.
	 */
	private void binddata() {
		menuItems = null;
		if (Constants.phasewire_type.contains("AL")
				|| (!Constants.neutralwire_type.equals("") && Constants.neutralwire_type
						.contains("AL")))
			menuItems = resources.getStringArray(R.array.menu);
		else
			menuItems = resources.getStringArray(R.array.cu_menu);

		menuAdapter = new LoadMainMenu_Adapter(getActivity(), menuItems);
		menuListView.setAdapter(menuAdapter);

	}

	/**
	 * Two-pane: replaces the detail container without a back-stack entry, so Back does not step
	 * through detail screens. Single pane: replaces the whole root frame and records "AMP" on the
	 * back stack, so Back returns to the menu. The tag "AMPACITY" lets the fragment be found later
	 * by tag.
	 */
	private void displayAmpacityFragment() {
		if (mListener != null) {
			FragmentTransaction transaction;
			if (mTwoPane) {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.item_detail_container,
						AmpacityFragment.newInstance(), "AMPACITY");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_root_frame,
						AmpacityFragment.newInstance(), "AMPACITY");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack("AMP");

			}
			transaction.commit();
		}

	}

	/**
	 * Uses the same two-pane/single-pane pattern as displayAmpacityFragment, with tag "BRANCHWIRE"
	 * and back-stack name "BRANCH".
	 */
	private void displayBranchWireCheckListFragment() {
		if (mListener != null) {
			FragmentTransaction transaction;
			if (mTwoPane) {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.item_detail_container,
						BranchWireCheckListFragment.newInstance(), "BRANCHWIRE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_root_frame,
						BranchWireCheckListFragment.newInstance(), "BRANCHWIRE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack("BRANCH");

			}
			transaction.commit();
		}
	}

	/**
	 * Both conduit fill menu items open this one screen; alumAlternateSelected, set by the click
	 * handler first, tells the two cases apart.
	 */
	private void displayConduitFillOrConduitFillAlternateFragment() {
		if (mListener != null) {
			FragmentTransaction transaction;
			if (mTwoPane) {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.item_detail_container,
						ConduitFillOrConduitFillAlternateFragment.newInstance(),
						"CONDUITFILL");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_root_frame,
						ConduitFillOrConduitFillAlternateFragment.newInstance(),
						"CONDUITFILL");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack("CONFILL");

			}
			transaction.commit();
		}
	}

	/**
	 * Same pattern, with tag "FEEDERWIRE" and back-stack name "FEEDER".
	 */
	private void displayFeederWireCheckListFragment() {
		if (mListener != null) {
			FragmentTransaction transaction;
			if (mTwoPane) {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.item_detail_container,
						FeederWireCheckListFragment.newInstance(), "FEEDERWIRE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_root_frame,
						FeederWireCheckListFragment.newInstance(), "FEEDERWIRE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack("FEEDER");

			}

			transaction.commit();
		}

	}

	/**
	 * Same pattern, with tag "GWSIZING" and back-stack name "GW".
	 */
	private void displayGWSizingFragment() {
		if (mListener != null) {
			FragmentTransaction transaction;
			if (mTwoPane) {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.item_detail_container,
						GWSizingFragment.newInstance(), "GWSIZING");

				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_root_frame,
						GWSizingFragment.newInstance(), "GWSIZING");

				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack("GW");
			}
			transaction.commit();
		}

	}

	/**
	 * Same pattern, with tag "PHASEWIRE" and back-stack name "PHASEATT".
	 */
	private void displayPhaseWireAttributesFragment() {
		if (mListener != null) {
			FragmentTransaction transaction;
			if (mTwoPane) {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.item_detail_container,
						PhaseWireAttributesFragment.newInstance(), "PHASEWIRE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_root_frame,
						PhaseWireAttributesFragment.newInstance(), "PHASEWIRE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack("PHASEATT");

			}
			transaction.commit();
		}

	}

	/**
	 * Same pattern, with tag "REELSIZE" and back-stack name "REEL".
	 */
	private void displayReelSizeFragment() {
		if (mListener != null) {

			FragmentTransaction transaction;
			if (mTwoPane) {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.item_detail_container,
						ReelSizeFragment.newInstance(), "REELSIZE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_root_frame,
						ReelSizeFragment.newInstance(), "REELSIZE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack("REEL");

			}
			transaction.commit();
		}

	}

	/**
	 * Unlike the other display methods, two-pane mode also locks the activity to sensor landscape
	 * before the swap; single pane leaves the orientation alone, and nothing here restores it.
	 */
	private void displayTensionPressureFragment() {
		if (mListener != null) {

			FragmentTransaction transaction;
			if (mTwoPane) {

				// The orientation request goes to the host activity, so it stays in force after
				// this screen is replaced.
				getActivity()
						.setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.item_detail_container,
						TensionPressureFragment.newInstance(), "TENSIONPRESSUE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_root_frame,
						TensionPressureFragment.newInstance(), "TENSIONPRESSUE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack("TENSION");

			}
			transaction.commit();
		}

	}

	/**
	 * Also called from onCreateView in two-pane mode, so the detail pane starts on Voltage Drop.
	 */
	private void displayVoltageDropFragment() {
		if (mListener != null) {
			FragmentTransaction transaction;
			if (mTwoPane) {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.item_detail_container,
						VoltageDropFragment.newInstance(), "VOLTAGE");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else {
				transaction = getParentFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.main_root_frame,
						VoltageDropFragment.newInstance(), "VOLTAGE");

				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.addToBackStack("VOLT");

			}
			transaction.commit();
		}

	}
	/**
	 * Returns true only when the "com.android.vending" package exists and its label is not
	 * "Market". A missing package throws NameNotFoundException, which is swallowed, so the result
	 * is false.
	 */
	public static boolean isGooglePlayInstalled(Context pContext) {
		final PackageManager packageManager = pContext.getPackageManager();
		boolean googlePlayInstalled = false;
		try {
			String label = (String) packageManager.getPackageInfo("com.android.vending",
					PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(packageManager);
			if(label!=null && !label.equals("Market"))
				googlePlayInstalled = true;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		return googlePlayInstalled;
	}
	public static MenuFragment newInstance() {
		return new MenuFragment();
	}

	/**
	 * Must run before binddata, which needs menuListView. If either pull name is null, string
	 * concatenation shows it as "null" in the header.
	 */
	public void initUI(View view) {
		fromToText = view.findViewById(R.id.fromTo_txt);
		fromToText.setText("" + Constants.frompullname + " to "
				+ Constants.topullname);

		menuListView = view.findViewById(R.id.lvmenu);
		// Dispatches on the item's display text, so the labels in both string arrays must match
		// these literals exactly; an unmatched label does nothing.
		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LoadMainMenu_Adapter adapter = (LoadMainMenu_Adapter) parent
						.getAdapter();
				String item = adapter.getItemName(position);

				// Voltage Drop opens a non-cancelable chooser dialog instead of going straight to
				// a screen; only its Cancel button or one of its two custom buttons closes it.
				if ("Voltage Drop".equals(item)) {

					LayoutInflater inflater = LayoutInflater.from(view.getContext());
					View selectionView = inflater.inflate(R.layout.custom_voltagedrop_selection, null);
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
					alertDialogBuilder.setTitle("Voltage Drop Selection");
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setView(selectionView);
					Button determineWireSize = selectionView.findViewById(R.id.dialogButtonDetermineWireSize);
					Button calculateVoltageDrop = selectionView.findViewById(R.id.dialogButtonCalculateVoltageDrop);

					alertDialogBuilder
							.setCancelable(false)
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int id) {
											dialog.cancel();
										}
									});
					// The dialog is built before the custom button listeners are attached so that
					// each handler can dismiss it.
					final AlertDialog alertDialog = alertDialogBuilder.create();
					determineWireSize.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v){
							alertDialog.dismiss();

							// Uses the market: scheme when the store check passes and the web
							// store URL otherwise, so the link still opens without the store app.
							Intent marketIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(isGooglePlayInstalled(getActivity()) ?
											"market://details?id=com.southwire.voltageDrop" :
											"http://play.google.com/store/apps/details?id=com.southwire.voltageDrop"));

							startActivity(marketIntent);
						}
					});
					calculateVoltageDrop.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v){
							alertDialog.dismiss();
							// Restores the voltage-drop inputs to fixed values before the screen
							// opens, discarding anything onResume loaded from the pull record;
							// three-phase circuit length becomes "" rather than null.
							singlePhase_Amperage = "10";
							singlePhase_circuitLength = "10";
							singlePhase_Noofsets = "1";
							singlePhase_sysVoltage = "10";
							threePhase_Amperage = "400";
							threePhase_circuitLength = "";
							threePhase_Noofsets = "1";
							threePhase_sysVoltage = "480";
							displayVoltageDropFragment();
						}
					});

					// show it
					alertDialog.show();


				} else if ("GW Sizing".equals(item))
					displayGWSizingFragment();
				else if ("Ampacity Adjustments".equals(item))
					displayAmpacityFragment();
				else if ("Conduit Fill".equals(item)) {
					alumAlternateSelected = false;
					displayConduitFillOrConduitFillAlternateFragment();
				} else if ("Conduit Fill for Al Conductor Alternate"
						.equals(item)) {
					alumAlternateSelected = true;
					displayConduitFillOrConduitFillAlternateFragment();
				} else if ("Phase Wire Attributes".equals(item))
					displayPhaseWireAttributesFragment();
				else if ("Tension/Pressure".equals(item))
					displayTensionPressureFragment();
				else if ("Reel Size".equals(item))
					displayReelSizeFragment();
				else if ("Branch Wire Check List".equals(item))
					displayBranchWireCheckListFragment();
				else if ("Feeder Wire Check List".equals(item))
					displayFeederWireCheckListFragment();
			}
		});
		// The edit wire button is handled by this fragment's own onClick.
		editWireButton = view.findViewById(R.id.edit_wire_btn);
		editWireButton.setOnClickListener(this);

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		// Make sure that container activity implement the callback interface
		if (!(activity instanceof OnMenuSelectedListener)) {
			throw new RuntimeException(activity.toString()
					+ " must implement OnPullSelectedListener");
		}
		mListener = (OnMenuSelectedListener) activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Marks edit mode both in the static flag and in Constants.isEdit before launching
		// RacewayInfo with request code 0. On return, onResume rebinds the menu and reloads the
		// inputs.
		if (id == R.id.edit_wire_btn) {
			editingWire = true;
			Intent intent = new Intent(getContext(), RacewayInfo.class);
			Constants.isEdit = "YES";
			startActivityForResult(intent, 0);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.menu, container, false);
		// Cached for binddata, which reads the menu string arrays from it.
		this.resources = this.getResources();
		// Two-pane mode is inferred only from the layout variant containing a detail container.
		if (v.findViewById(R.id.item_detail_container) != null) {
			mTwoPane = true;
			displayVoltageDropFragment();
		}
		setScreenName("Menu Screen");

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		editingWire = false;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// With the listener cleared, every display method becomes a no-op after detach.
		mListener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		binddata();
		// These defaults remain only when no pull record exists; in that case the string inputs
		// keep whatever values they last held.
		gwSize = 1;
		ambient_temp = 1;
		no_of_carrying_temp = 0;
		short_circuit_current = 8;
		dataAdapter = new SqliteDataAdapter(getActivity());
		pullCursor = dataAdapter.fetchPullDetails();
		// Reads fixed column positions from the first pull row: 9–12 for three-phase inputs, 13–15
		// for temperatures and current, 16–19 for single-phase inputs, 21 for power factor and 22
		// for the ground-wire size index. Column 20 is skipped. Integer.parseInt throws on any
		// non-numeric string in columns 13, 14, 15 or 22, so those columns must hold whole
		// numbers.
		if (pullCursor.getCount() > 0) {
			pullCursor.moveToFirst();
			threePhase_Amperage = pullCursor.getString(9);
			threePhase_Noofsets = pullCursor.getString(10);
			threePhase_sysVoltage = pullCursor.getString(11);
			threePhase_circuitLength = pullCursor.getString(12);
			ambient_temp = Integer.parseInt(pullCursor.getString(13));
			no_of_carrying_temp = Integer.parseInt(pullCursor.getString(14));
			short_circuit_current = Integer.parseInt(pullCursor.getString(15));
			singlePhase_Amperage = pullCursor.getString(16);
			singlePhase_Noofsets = pullCursor.getString(17);
			singlePhase_sysVoltage = pullCursor.getString(18);
			singlePhase_circuitLength = pullCursor.getString(19);
			power_Factor = pullCursor.getString(21);
			gwSize = Integer.parseInt(pullCursor.getString(22));
		}
		// The cursor is closed before its adapter.
		pullCursor.close();
		dataAdapter.close();
	}

	@Override
	public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);
		// initUI must come first because binddata sets the adapter on menuListView.
		initUI(rootView);
		binddata();

	}

}
