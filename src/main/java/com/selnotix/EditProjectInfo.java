/*
 * Edits the current project's name, date and notes in a dialog, reading and writing them through
 * the static fields of Constants. The dialog is built in onCreateDialog, but onStart replaces the
 * Done button's handler so that a failed check can keep the dialog open. Only when the name and
 * date are non-empty and no other project uses the name are the fields copied into Constants and
 * the database rows renamed from the old name. Delete removes the project and returns to the main
 * screen, and onDestroy closes the SQLite adapter opened for the dialog.
 */
package com.selnotix;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.database.SqliteDataAdapter;
import com.melnodor.Constants;
import com.melnodor.ShowDialog;

import java.util.Calendar;

public class EditProjectInfo extends DialogFragment {
	EditText projectNameInput;
	EditText projectDateInput;
	EditText notesInput;
	DatePickerDialog datePickerDialog;
    SqliteDataAdapter dataAdapter;
	/**
	 * Optional listener that onDismiss forwards to; set it through setOnDismissListener before the
	 * dialog is dismissed.
	 */
	private DialogInterface.OnDismissListener onDismissListener;
	/**
	 * Returns true when the typed name, trimmed, matches the text in column 1 of any other
	 * project's row, ignoring case. An empty cursor returns false.
	 */
	boolean checkProject(){
		SqliteDataAdapter dataAdapter2=new SqliteDataAdapter(getActivity());
		// A second adapter, opened and closed within this call, keeps the check apart from the
		// dialog's adapter. Passing the current name leaves out the project being edited, so
		// keeping its name unchanged passes.
		Cursor cursor=dataAdapter2.fetchsaved_projectsExcept(Constants.projectname);
		String projname;
	if(cursor.getCount()!=0) {
		cursor.moveToFirst();
		do {
			projname = cursor.getString(1);
			if (projectNameInput.getText().toString().trim().equalsIgnoreCase(projname)) {
				cursor.close();
				dataAdapter2.close();
				return true;
			}
		} while (cursor.moveToNext());
	}
	cursor.close();
	dataAdapter2.close();
	return false;
     }


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dataAdapter = new SqliteDataAdapter(getActivity());
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View customView =inflater.inflate(R.layout.custom_edit_project_info, null);
		builder.setView(customView);
		builder.setTitle("Project Details");
		builder.setIcon(R.drawable.ic_launcher);

		projectNameInput = customView.findViewById(R.id.et_input_project_name);
		projectNameInput.setText(Constants.projectname);
		projectNameInput.requestFocus();
		projectDateInput = customView.findViewById(R.id.et_input_project_date);
		projectDateInput.setText(Constants.date);
		projectDateInput.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED | InputMethodManager.SHOW_IMPLICIT, 0);

				// calender class's instance and get current date , month and year from calender
				final Calendar c = Calendar.getInstance();
				// The picker always opens on today's date, not on the date already in the field.
				int mYear = c.get(Calendar.YEAR); // current year
				int mMonth = c.get(Calendar.MONTH); // current month
				int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

				// date picker dialog
				datePickerDialog = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {
					// monthOfYear is zero-based, so month index 2 is written as 3. The text is
					// day/month/year without zero padding, for example 5/3 followed by the year.
					@Override
					public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						// set day of month , month and year value in the edit text
						projectDateInput.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
						projectDateInput.setFocusable(true);
					}
				}, mYear, mMonth, mDay);
				datePickerDialog.show();
			}
		});
		notesInput = customView.findViewById(R.id.notes_description);
		notesInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		notesInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
		notesInput.setText(Constants.description);

		notesInput.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s){
				// Every change to the notes goes straight into Constants.description, so the
				// edited text stays there even if the dialog is then cancelled.
				Constants.description = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
			// Left empty because onStart replaces this button's click listener; setting it here is
			// what makes the dialog show the button.
			public void onClick(DialogInterface dialog, int id) {
			}
		}).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {}
		}).setNeutralButton("Delete", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
                // deleteProject takes no name argument. After it runs, the main screen is started
                // on top, and the dialog closes through the button's default dismiss.
                dataAdapter.deleteProject();
				Intent intent = new Intent(getActivity(),MainActivity.class);
				startActivity(intent);
			}
      });
		return builder.create();
	}


	

	@Override
	public void onDestroy() {
		super.onDestroy();
		dataAdapter.close();
	}
    @Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		if (onDismissListener != null) {
			onDismissListener.onDismiss(dialog);
		}
	}
	
	@Override
	public void onStart() {
	    super.onStart();    //super.onStart() is where dialog.show() is actually called on the underlying dialog, so we have to do it after this point

	    AlertDialog alertDialog = (AlertDialog) getDialog();
	    if( alertDialog != null) {
	        Button positive_button = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
	        positive_button.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// The empty check uses the untrimmed text, while checkProject compares the
					// trimmed name.
					if(projectNameInput.getText().toString().equals("") || projectDateInput.getText().toString().equals("")){
						new ShowDialog(getActivity(), "Project", "All Fields are required.");
						
					}else{
						if(!checkProject()){	
							// The old name is captured before Constants.projectname is
							// overwritten, because each update call below finds the rows to change
							// by that old name.
							String oldProjectName = Constants.projectname;
							Constants.projectname = projectNameInput.getText().toString();
							Constants.date= projectDateInput.getText().toString();
							Constants.description=notesInput.getText().toString();
							dataAdapter.updateProjectInfo(oldProjectName);
							dataAdapter.updatesegmenttable(oldProjectName);
		                    dataAdapter.updatepulldetailsInfo(oldProjectName);
							dataAdapter.updateProjectNameInFeederTable(oldProjectName);
							dataAdapter.updateProjectNameInBranchTable(oldProjectName);
							// The dialog is closed by hand only on success, because this listener
							// replaced the default one that would always dismiss it.
							alertDialog.cancel();
						}else{
							new ShowDialog(getActivity(), "Project", "Project Name already exists. Please choose different one.");
						}
					}
				}
			});

	    }
	}
	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}
}
