/*
 * Form for flange, width and weight limits that keeps the typed values in static fields, so they
 * survive this fragment being destroyed and fill the fields again when it is recreated. Back saves
 * the values and pops the back stack. Next, once a reel type has been chosen in ReelSizeFragment,
 * reads that type's reel-fit row from SQLite and opens ReelFitFragment with it; otherwise it shows
 * an alert.
 */
package com.selnotix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.database.SqliteDataAdapter;
import com.quarevex.ReelFitFragment;
import com.quarevex.ReelSizeFragment;
import com.melnodor.SouthwireFragment;

public class SetLimits extends SouthwireFragment implements View.OnClickListener{

	TextView flangeText;
	TextView widthText;
	TextView weightText;
	Button backButton;
	Button nextButton;
	/**
	 * Static, so one value per process is shared by every instance; it stays empty until the form
	 * has been left once.
	 */
	static public String limitFlamge="";
	static public String limitWidth="";
	static public String limitWeight="";
	SqliteDataAdapter dataAdapter ;
	AlertDialog alertDialog;
	/**
	 * Five slots, one for each of columns 1 to 5 of the reel-fit row read in addReelFits.
	 */
	String[]reelFits=new String[5];
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		View  view = inflater.inflate(R.layout.setlimits, container, false);
		dataAdapter = new SqliteDataAdapter(getActivity());
		initViews(view);
		return view;
	}
	private void initViews(View v){
		dataAdapter = new SqliteDataAdapter(getActivity());
		// limits for reel sizes
		flangeText = v.findViewById(R.id.setFlange_edtxt);
		widthText = v.findViewById(R.id.setWidth_edtxt);
		weightText = v.findViewById(R.id.setWeight_edtxt);
		flangeText.setText(limitFlamge);
		widthText.setText(limitWidth);
		weightText.setText(limitWeight);
		backButton = v.findViewById(R.id.btnback);
		backButton.setOnClickListener(this);
		nextButton = v.findViewById(R.id.btnnext);
		nextButton.setBackgroundResource(R.drawable.next_large);

		nextButton.setText("Frames/Jax");
		nextButton.setOnClickListener(this);
		
	}
	private void addReelFits(){
		Cursor reelfitcursor = dataAdapter.fetchReelFit(ReelSizeFragment.reelTypeFinal);
		// Only the first row is read. The cursor must hold at least one row, because getString on
		// an empty cursor throws.
		reelfitcursor.moveToFirst();
		 reelFits[0]=reelfitcursor.getString(1);
		 reelFits[1]=reelfitcursor.getString(2);
		 reelFits[2]=reelfitcursor.getString(3);
		 reelFits[3]=reelfitcursor.getString(4);
		 reelFits[4]=reelfitcursor.getString(5);
		 reelfitcursor.close();
	}  
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnback) {
			limitFlamge=flangeText.getText().toString();
			limitWidth= widthText.getText().toString();
			limitWeight=weightText.getText().toString();
			getActivity().getSupportFragmentManager().popBackStack();
		} else if (id == R.id.btnnext) {
			// An empty reelTypeFinal means no reel type has been chosen, so there is nothing to
			// look up a reel fit for.
			if(!ReelSizeFragment.reelTypeFinal.equals("")){
				addReelFits();
				// Opened in this screen's own container, as Reel Size opens it; Back returns here.
				Bundle arguments = new Bundle();
				arguments.putStringArray("reelFits", reelFits);
				ReelFitFragment reelFitFragment = ReelFitFragment.newInstance();
				reelFitFragment.setArguments(arguments);
				getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), reelFitFragment, "REELFIT")
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("REELF").commit();
			}else{
				AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
				builder.setMessage("Please fill all entries.");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Cancels through the stored field, which holds the dialog built just
						// below before the button can be tapped.
						alertDialog.cancel();
					}
				});
				alertDialog=builder.create();
				alertDialog.show();
			}
		}	
	}
	@Override
	public void onDestroyView() {
	super.onDestroyView();
	 // Saving again here covers leaving by routes other than Back, such as Next replacing this
	 // fragment.
	 limitFlamge=flangeText.getText().toString();
 	limitWidth= widthText.getText().toString();
 	limitWeight=weightText.getText().toString();
	}
}
