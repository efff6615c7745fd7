/*
 * Lists the current project's wire pulls as From/To name pairs read from SQLite, and lets the user
 * add a pull through a dialog, delete one through a bottom sheet, or pick one. Picking a pull
 * loads its stored row into static fields of Constants and then notifies the host activity.
 * onCreateView opens dataAdapter and binds the views, and onResume refetches pullNamesCursor and
 * rebuilds the list adapter over it. A row's overflow button records selectedPosition and expands
 * the sheet, and the sheet's delete button later reads that same cursor position. Across the
 * cursors used here, column 5 holds the To name and column 6 the From name.
 */
package com.quarevex;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.database.SqliteDataAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selnotix.R;
import com.selnotix.RacewayInfo;
import com.melnodor.Constants;
import com.melnodor.ShowDialog;
import com.melnodor.SouthwireFragment;

public class FromToWirePullFragment extends SouthwireFragment implements View.OnClickListener{
	
	Button backButton,nextButton,deletePullButton;
	EditText fromEditText,toEditText;
	AlertDialog dialog;
	ListView pullListView;
	TextView projectNameView;
	SqliteDataAdapter dataAdapter;
	Cursor pullNamesCursor,projectDataCursor;
	ObjectAnimator blinkAnimator;
	ImageView swipeDownImage;
	View emptyView=null;
    /**
     * Set in onAttach to the host activity, which must implement OnPullSelectedListener; the
     * item-click handler calls it after loadProjectData has filled Constants.
     */
    private FromToWirePullFragment.OnPullSelectedListener mListener;
    private BottomSheetBehavior mBottomSheetBehaviorMore;
	/**
	 * Static, so one value is shared by every instance; this class only ever sets it to true, when
	 * Add Pull opens the dialog.
	 */
	public static boolean isForPull=false;
	/**
	 * Row of the overflow button tapped last; the delete handler moves pullNamesCursor to it,
	 * which works because the adapter maps each row position straight to the same cursor position.
	 */
	int selectedPosition;

	private void fetchPullNames(){
		// The list's earlier cursor is done with once the new one replaces it.
		if(pullNamesCursor!=null){
			pullNamesCursor.close();
		}
		// The list adapter built in onResume wraps this cursor directly, so the rows always
		// reflect the cursor fetched at the latest resume.
		pullNamesCursor=dataAdapter.fetch_pullnames();

		}
	
	/**
	 * Binds the header, the buttons and the list, relabels the next button as "Add Pull", and sets
	 * up the bottom sheet to start hidden.
	 */
	private void initViews(View view){

		projectNameView=view.findViewById(R.id.projectName);
		projectNameView.setText(Constants.projectname);
		backButton=view.findViewById(R.id.btnback);
		backButton.setOnClickListener(this);

		nextButton=view.findViewById(R.id.btnnext);
		nextButton.setText("Add Pull");
		nextButton.setOnClickListener(this);
		
		swipeDownImage=view.findViewById(R.id.swipe_down_image1);
		emptyView=view.findViewById(R.id.empty);

		/* Button For delete in BottomSheet */
		
		deletePullButton = view.findViewById(R.id.btndeletepull);
		deletePullButton.setOnClickListener(this);
		pullListView=view.findViewById(R.id.wirePullListView);
		final View bottomMore = view.findViewById( R.id.bottom_sheet );
		mBottomSheetBehaviorMore = BottomSheetBehavior.from(bottomMore);
		mBottomSheetBehaviorMore.setPeekHeight(200);
		mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_HIDDEN);
		mBottomSheetBehaviorMore.setHideable(true);

		// Once the sheet collapses, its peek height drops to 0, so every click handler that sets
		// STATE_COLLAPSED actually takes the sheet fully off screen.
		mBottomSheetBehaviorMore.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
					mBottomSheetBehaviorMore.setPeekHeight(0);
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});

	}

	@SuppressLint("RestrictedApi")
	private void manageBlinkEffectMore() {
		if (blinkAnimator != null) {
			blinkAnimator.cancel();
		}
		blinkAnimator = ObjectAnimator.ofInt(swipeDownImage, "backgroundColor", getResources().getColor(R.color.spinner_floating_text_color), Color.WHITE,
				getResources().getColor(R.color.spinner_floating_text_color));
		blinkAnimator.setDuration(1500);
		blinkAnimator.setEvaluator(new ArgbEvaluator());
		blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
		blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
		blinkAnimator.start();
	}


    public static FromToWirePullFragment newInstance() {
        return new FromToWirePullFragment();

    }
	
	/**
	 * Builds a non-cancelable dialog with From and To fields and forces the soft keyboard up with
	 * focus on From. Every path out of the dialog hides the keyboard again.
	 */
	public void alertDialogShow(){
		
		LayoutInflater layoutInflater=LayoutInflater.from(getActivity());
		View view=layoutInflater.inflate(R.layout.custom_dialog_wire_pull, null);
		AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle("Step 2: Wire Pull");
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		alertDialogBuilder.setView(view);
		
		fromEditText=view.findViewById(R.id.et_input_wire_from);
		fromEditText.requestFocus();
		InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		toEditText=view.findViewById(R.id.et_input_wire_to);
		alertDialogBuilder.setCancelable(false).setPositiveButton("Next", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

			}
		  })
		  .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog,int id) {
	  	        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	  	        mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

				dialog.cancel();

		    }
		  });
		// The positive button's real handler is attached only after show(), through getButton,
		// because the builder's own listener would dismiss the dialog even when the pair is a
		// duplicate and the dialog should stay open.
		dialog = alertDialogBuilder.create();
		dialog.show();
		Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		b.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
		// A blank field falls back to "A" for From or "B" for To. For example, From "Main" with an
		// empty To first copies "Main" and "", then the To branch fills in "B", leaving
		// frompullname "Main" and topullname "B". Constants keeps the untrimmed text, while
		// checkFromTo compares trimmed text.
		Constants.topullname="B";
		Constants.frompullname="A";
				if(!toEditText.getText().toString().equals("")||!fromEditText.getText().toString().equals("")){
					Constants.topullname=toEditText.getText().toString();
					Constants.frompullname=fromEditText.getText().toString();

				}
				if(toEditText.getText().toString().equals("")){
					toEditText.setText("B");
					Constants.topullname=toEditText.getText().toString();
				}
				if(fromEditText.getText().toString().equals("")){
					fromEditText.setText("A");
					Constants.frompullname=fromEditText.getText().toString();
				}
				// When no stored pull matches, the code marks a new pull with isEdit "NO", opens
				// RacewayInfo and closes the dialog. Otherwise it clears both fields, keeps the
				// dialog open and shows the duplicate message.
				if(!checkFromTo()){
					Intent intent=new Intent(getActivity(),RacewayInfo.class);
					Constants.isEdit="NO";
					startActivityForResult(intent, 0);
					dialog.cancel();
					InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
		
				}else{
						toEditText.setText("");
						fromEditText.setText("");
		    	        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    	        mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

	
					new ShowDialog(getActivity(),"WirePull","Wire pull already exists. Please choose different one.");
					}
	
			}
		});
	}
	
	/**
	 * Opens its own adapter and scans every stored pull, stopping at the first row whose To
	 * (column 5) and From (column 6) both equal the trimmed field text, ignoring case. For
	 * example, stored "Panel"/"a" matches typed " panel"/"A", but the same To with a different
	 * From does not match.
	 */
	public boolean checkFromTo(){
		boolean isExist=false;
		SqliteDataAdapter da=new SqliteDataAdapter(getActivity());
		Cursor cc=da.fetch_pullnames();
		// With an empty table the loop is skipped and the method returns false.
		if((cc!=null)&&(cc.getCount()!=0)){
			cc.moveToFirst();
			do{
				if((toEditText.getText().toString().trim().equalsIgnoreCase(cc.getString(5)))&&(fromEditText.getText().toString().trim().equalsIgnoreCase(cc.getString(6)))){
					isExist=true;
					break;
				}
			}while(cc.moveToNext());
		}
		cc.close();
		da.close();
		
		return isExist;			
	}

	/**
	 * The caller must have set projectDataCursor to a non-empty result; only the first row is
	 * copied. Counts come from the integer columns 8, 11 and 14, and the caller closes the cursor
	 * afterward.
	 */
	protected void loadProjectData(){
		projectDataCursor.moveToFirst();
		Constants.date=projectDataCursor.getString(2);
		Constants.location=projectDataCursor.getString(3);
		Constants.description=projectDataCursor.getString(4);
		Constants.raceway_type=projectDataCursor.getString(16);
		Constants.raceway_size=projectDataCursor.getString(17);
		Constants.frompullname=projectDataCursor.getString(6);
		Constants.topullname=projectDataCursor.getString(5);
		Constants.phasewire_type=projectDataCursor.getString(7);
		Constants.no_ofphasewire=projectDataCursor.getInt(8);
		Constants.phasewire_size=projectDataCursor.getString(9);
		Constants.neutralwire_type=projectDataCursor.getString(10);
		Constants.no_neutralwire=projectDataCursor.getInt(11);
		Constants.neutralwire_size=projectDataCursor.getString(12);
		Constants.groundwire_type=projectDataCursor.getString(13);
		Constants.no_groundwire=projectDataCursor.getInt(14);
		Constants.groundwire_size=projectDataCursor.getString(15);
		
	}
	
	/**
	 * Each row is one pull, read on demand from the shared cursor in getView without copying it.
	 * getItem and getItemId both return the plain position, not the row's data.
	 */
	public class WirePullAdapter extends BaseAdapter{

		LayoutInflater inflater = null;
		Context context;
		Cursor c;

		public WirePullAdapter(Context context,Cursor cursor) {
			this.context=context;
			this.c = cursor;
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return c.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			
			// Only new views are inflated and get the overflow listener; recycled views reuse the
			// holder stored in their tag.
			if(convertView==null){
				convertView=inflater.inflate(R.layout.pull_list_row, null);
				
				holder=new ViewHolder();
				holder.fromPull_txt=convertView.findViewById(R.id.ct_txt);
				holder.toPull_txt=convertView.findViewById(R.id.sp_txt);
				holder.moreButton=convertView.findViewById(R.id.btn_more);
				holder.moreButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The position is looked up when the button is tapped, so a recycled row
						// reports the position it shows now, not the one it had when it was
						// created.
						selectedPosition=pullListView.getPositionForView(v);
						mBottomSheetBehaviorMore.setHideable(true);
						mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_EXPANDED);
						manageBlinkEffectMore();
					}
				}); 
				
				convertView.setTag(holder);
			}
			else{
				holder=(ViewHolder)convertView.getTag();
			}

				// The From name (column 6) goes into ct_txt and the To name (column 5) into
				// sp_txt.
				c.moveToPosition(position);
				holder.fromPull_txt.setText(c.getString(6));
				holder.toPull_txt.setText(c.getString(5));
			
			
			return convertView;
		}
		
		public class ViewHolder{
			public TextView fromPull_txt,toPull_txt;
			Button moreButton;

		}
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Failing here makes a host activity without the interface fail at attach time rather than
		// on the first selection.
		if (!(context instanceof OnPullSelectedListener)) {
			throw new RuntimeException(context.toString() + " must implement OnPullSelectedListener");
		}
		mListener =(OnPullSelectedListener) context;
	}
	
	public interface OnPullSelectedListener {
		public void onPullSelected();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnback) {
			mBottomSheetBehaviorMore.setHideable(true);
			mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_COLLAPSED);
			getParentFragmentManager().popBackStackImmediate();
		} else if (id == R.id.btnnext) {
			mBottomSheetBehaviorMore.setHideable(true);
			mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_COLLAPSED);
			isForPull=true;
			alertDialogShow();
		} else if (id == R.id.btndeletepull) {
			mBottomSheetBehaviorMore.setHideable(true);
			mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_COLLAPSED);
			pullNamesCursor.moveToPosition(selectedPosition);
			// Deletes by the To/From pair of the row whose overflow was tapped, then pops the back
			// stack instead of refreshing the list.
			dataAdapter.deleteWirePull(pullNamesCursor.getString(5),pullNamesCursor.getString(6));
			getParentFragmentManager().popBackStackImmediate();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.pull_name, container, false);
        // This adapter stays open for the whole view lifetime, serving the fetch, delete and
        // project-data calls, and onDestroyView closes it.
        dataAdapter = new SqliteDataAdapter(getActivity());
        initViews(view);
		setScreenName("Pulls Screen");
        return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases what onCreateView and the overflow taps started.
		if (blinkAnimator != null) {
			blinkAnimator.cancel();
		}
		dataAdapter.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetching on every resume lets a pull saved in RacewayInfo appear when the user
		// returns, and a new list adapter is bound to the new cursor.
		fetchPullNames();
		pullListView.setAdapter(new WirePullAdapter(getActivity(), pullNamesCursor));
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				mBottomSheetBehaviorMore.setHideable(true);
				mBottomSheetBehaviorMore.setState(BottomSheetBehavior.STATE_COLLAPSED);
				pullNamesCursor.moveToPosition(position);
				// Looks up the full record by project name, From and To, copies it into Constants,
				// and closes that cursor before telling the host.
				projectDataCursor=dataAdapter.fetch_project_data(Constants.projectname, pullNamesCursor.getString(6),pullNamesCursor.getString(5));
				loadProjectData();
				projectDataCursor.close();
				mListener.onPullSelected();
			}
		});
		// The empty view is registered only when the list is empty at this resume.
		if(pullListView.getCount()==0){
			emptyView.setVisibility(View.VISIBLE);
			pullListView.setEmptyView(emptyView);
		}
		// A zero peek keeps the sheet out of view until an overflow tap expands it.
		mBottomSheetBehaviorMore.setPeekHeight(0);


	}
}
