/*
 * Shows a checklist in a RecyclerView, keeps each answer in the static itemTextHashMap keyed by
 * row position, and saves or emails those answers. setUpHashMapValues fills the map from the one
 * stored row, or from defaults when the table is empty. It runs when the view is created and on
 * every resume, after onPause has closed the database adapter. The save button writes the map back
 * through getFeederDetailsToSave, inserting when no row exists and updating otherwise. The email
 * button builds a PDF from the map and hands it to a send chooser, and stays invisible until a
 * stored row exists or a save has run.
 */
package com.quarevex;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.database.SqliteDataAdapter;
import com.selnotix.R;
import com.melnodor.Constants;
import com.melnodor.FeederSectionAndItemData;
import com.melnodor.FeederSectionRowAdapter;
import com.melnodor.PDF;
import com.melnodor.SectionAndItems;
import com.melnodor.SimpleDividerItemDecoration;
import com.melnodor.SouthwireFragment;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * This fragment provides the options for Feeder Wire Check List.
 */
public class FeederWireCheckListFragment extends SouthwireFragment implements View.OnClickListener {

    /**
     * Replaced, not reused: each load or save closes the current adapter and opens a new one, and
     * onPause closes it.
     */
    SqliteDataAdapter dataAdapter;
    /**
     * Static, so it is shared by every instance; it is reassigned on each fetch and closed once
     * read.
     */
    static Cursor cursor;
    Button saveButton, emailButton;

   /**
    * Answers keyed by checklist row position; this class never fills keys 7, 13, 30, 38 or 55, so
    * the map holds 55 entries. Being static and public, it outlives any one fragment and is shared
    * with all instances and other classes.
    */
   public static HashMap<Integer, String> itemTextHashMap = new HashMap<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.feeder_main, container, false);
        RecyclerView myRecyclerView = view.findViewById(R.id.recycler_view);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myRecyclerView.setHasFixedSize(false);
        FeederSectionRowAdapter adapter = new FeederSectionRowAdapter(FeederSectionAndItemData.getData(), getContext());
        myRecyclerView.setItemAnimator(new DefaultItemAnimator());
        myRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(requireContext()));
        myRecyclerView.setAdapter(adapter);
        // initViews must run before setUpHashMapValues, because that method sets the email
        // button's visibility and would fail on a null button.
        initViews(view);
        setUpHashMapValues();

        return view;
    }


    public static FeederWireCheckListFragment newInstance() {
        return new FeederWireCheckListFragment();
    }

    private void initViews(View view) {
        saveButton = view.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(this);
        emailButton = view.findViewById(R.id.emailButton);
        emailButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the adapter opened by the last load or save; onResume opens a fresh one through
        // setUpHashMapValues.
        dataAdapter.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database, so any answers not yet saved in the map are replaced by the
        // stored row or by the defaults.
        setUpHashMapValues();
    }


    private void saveButtonTapped() {
        // A save guarantees a stored row, so email is offered from now on.
        emailButton.setVisibility(View.VISIBLE);
        dataAdapter.close();
        dataAdapter = new SqliteDataAdapter(getActivity());
        // The table is read before writing: no rows means the checklist was never saved, so the
        // answers are inserted; otherwise the existing row is updated in place.
        cursor = dataAdapter.fetchFeederWireCheckList();

        if (cursor.getCount() == 0) {
            dataAdapter.insertFeederWireCheckList(getFeederDetailsToSave());
            Toast.makeText(getContext(), "Feeder wire check list saved", Toast.LENGTH_LONG).show();
        } else {
            dataAdapter.updateFeederWireCheckList(getFeederDetailsToSave());
            Toast.makeText(getContext(), "Feeder wire check list updated", Toast.LENGTH_LONG).show();
        }
        cursor.close();
    }

    /**
     * Send details via mail.
     */
    private void sendEmail() throws FileNotFoundException {
        createPdf();
    }

    /**
     * Creates a PDF with the details to be mailed to the recipient.
     */
    private void createPdf() {
        PDF pdf = new PDF(getContext());
        pdf.drawHeading("Feeder Wire Check List");
        pdf.setMaxLineSize(95);
        pdf.setLineHeight(16);
        pdf.setLineOffset(110);
        pdf.setMargin(33);
        pdf.setTextSize(10);
        pdf.setBoldFont();
        pdf.setNormalFont();
        pdf.writeLine("Project and Pull:", true);
        pdf.writeLine("", true);
        pdf.setMargin(50);
        pdf.writeLine(PDF.BULLET + " Project: " + Constants.projectname, true);
        pdf.writeLine(PDF.BULLET + " Pull: " + Constants.frompullname + " to " + Constants.topullname, true);
        List<SectionAndItems> data = FeederSectionAndItemData.getData();
        // Row j prints its answer from key j - 1. Rows that are section headers, or whose key j -
        // 1 is absent, print as a heading followed by a blank line. With the keys this class
        // fills, row 0 has no key -1 and prints as a heading, while row 1 prints the value at key
        // 0.
        for (int j = 0; j < FeederSectionAndItemData.getData().size(); j++) {
            SectionAndItems item = data.get(j);

            if (itemTextHashMap.containsKey(j - 1) && item.getType() != SectionAndItems.SECTION_HEADER_TYPE) {
                String answer = itemTextHashMap.get(j - 1);
                // Blank and "N/A" answers both print as N/A.
                boolean emptyValue = Objects.equals(itemTextHashMap.get(j - 1), "") || Objects.equals(itemTextHashMap.get(j - 1), "N/A");
                if (emptyValue) {
                    answer = "N/A";
                }
                // Answers are bulleted at margin 50, headings at 33; the margin is reset on every
                // row because the two kinds alternate.
                pdf.setMargin(50);
                pdf.writeLine(PDF.BULLET + " " + item.getName() + ": " + answer, true);
            } else {
                pdf.setMargin(33);
                pdf.writeLine("\n" + item.getName() + ":", true);
                pdf.writeLine("", true);
            }
        }
        pdf.setMargin(33);
        pdf.writeLine("\nIf you have any concerns or questions, call your local sales representative.", true);
        pdf.writeLine("You can also download the SelnoTix Cable Pull calculator Excel file from here:", true);
        pdf.writeLine("http://www.vendor.example/support/SelnoTixCablePullCalculator.htm", true);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The PDF is attached only when writePDF returns a Uri; the subject and body text are sent
        // either way.
        Uri uri = pdf.writePDF("FeederWireCheckList.pdf");
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feeder Wire Check List");
        intent.putExtra(Intent.EXTRA_TEXT,
                "Details from the Feeder wire check list are included in the attached PDF.");
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "Send mail..."));
    }


    /**
     * @return -> String array containing only the feeder wire check list details for saving.
     */
    private String[] getFeederDetailsToSave() {
        // Sized to the map, so each stored answer gets one slot. The loop walks keys in ascending
        // order and skips absent ones, so slot order follows row position: keys 0 to 6 fill slots
        // 0 to 6, and key 8 fills slot 7. A key above the data list size is never visited, and its
        // slot stays null.
        String[] details = new String[itemTextHashMap.size()];
        int k = 0;
        for (int i = 0; i <= FeederSectionAndItemData.getData().size(); i++) {
            if (itemTextHashMap.containsKey(i)) {
                details[k] = String.valueOf(itemTextHashMap.get(i));
                k++;
            }
        }
        return details;
    }

    public void setUpHashMapValues() {
        // The adapter this one replaces is done with.
        if (dataAdapter != null) {
            dataAdapter.close();
        }
        dataAdapter = new SqliteDataAdapter(getActivity());
        // Only the first row is used; moveToFirst positions the cursor on it so the getString
        // calls below can read it.
        cursor = dataAdapter.fetchFeederWireCheckList();
        cursor.moveToFirst();

        // With nothing stored, every answer starts as NO or blank, and email stays hidden until a
        // save.
        if (cursor.getCount() == 0) {
            emailButton.setVisibility(View.INVISIBLE);
            itemTextHashMap.put(0, "NO");
            itemTextHashMap.put(1, "");
            itemTextHashMap.put(2, "NO");
            itemTextHashMap.put(3, "");
            itemTextHashMap.put(4, "");
            itemTextHashMap.put(5, "NO");
            itemTextHashMap.put(6, "");
            itemTextHashMap.put(8, "NO");
            itemTextHashMap.put(9, "NO");
            itemTextHashMap.put(10, "NO");
            itemTextHashMap.put(11, "");
            itemTextHashMap.put(12, "NO");
            itemTextHashMap.put(14, "NO");
            itemTextHashMap.put(15, "NO");
            itemTextHashMap.put(16, "NO");
            itemTextHashMap.put(17, "NO");
            itemTextHashMap.put(18, "NO");
            itemTextHashMap.put(19, "NO");
            itemTextHashMap.put(20, "");
            itemTextHashMap.put(21, "NO");
            itemTextHashMap.put(22, "NO");
            itemTextHashMap.put(23, "");
            itemTextHashMap.put(24, "NO");
            itemTextHashMap.put(25, "NO");
            itemTextHashMap.put(26, "NO");
            itemTextHashMap.put(27, "");
            itemTextHashMap.put(28, "NO");
            itemTextHashMap.put(29, "NO");
            itemTextHashMap.put(31, "NO");
            itemTextHashMap.put(32, "NO");
            itemTextHashMap.put(33, "NO");
            itemTextHashMap.put(34, "NO");
            itemTextHashMap.put(35, "NO");
            itemTextHashMap.put(36, "NO");
            itemTextHashMap.put(37, "");
            itemTextHashMap.put(39, "NO");
            itemTextHashMap.put(40, "NO");
            itemTextHashMap.put(41, "NO");
            itemTextHashMap.put(42, "NO");
            itemTextHashMap.put(43, "NO");
            itemTextHashMap.put(44, "NO");
            itemTextHashMap.put(45, "NO");
            itemTextHashMap.put(46, "NO");
            itemTextHashMap.put(47, "NO");
            itemTextHashMap.put(48, "NO");
            itemTextHashMap.put(49, "NO");
            itemTextHashMap.put(50, "NO");
            itemTextHashMap.put(51, "NO");
            itemTextHashMap.put(52, "NO");
            itemTextHashMap.put(53, "NO");
            itemTextHashMap.put(54, "NO");
            itemTextHashMap.put(56, "");
            itemTextHashMap.put(57, "");
            itemTextHashMap.put(58, "");
            itemTextHashMap.put(59, "");
        } else {
            // Columns 3 to 57 map in order onto the 55 keys, so the column is the key plus 3 minus
            // the number of skipped keys below it. For example, key 14 reads column 15 and key 56
            // reads column 54; columns 0 to 2 are not read here.
            itemTextHashMap.put(0, cursor.getString(3));
            itemTextHashMap.put(1, cursor.getString(4));
            itemTextHashMap.put(2, cursor.getString(5));
            itemTextHashMap.put(3, cursor.getString(6));
            itemTextHashMap.put(4, cursor.getString(7));
            itemTextHashMap.put(5, cursor.getString(8));
            itemTextHashMap.put(6, cursor.getString(9));
            itemTextHashMap.put(8, cursor.getString(10));
            itemTextHashMap.put(9, cursor.getString(11));
            itemTextHashMap.put(10, cursor.getString(12));
            itemTextHashMap.put(11, cursor.getString(13));
            itemTextHashMap.put(12, cursor.getString(14));
            itemTextHashMap.put(14, cursor.getString(15));
            itemTextHashMap.put(15, cursor.getString(16));
            itemTextHashMap.put(16, cursor.getString(17));
            itemTextHashMap.put(17, cursor.getString(18));
            itemTextHashMap.put(18, cursor.getString(19));
            itemTextHashMap.put(19, cursor.getString(20));
            itemTextHashMap.put(20, cursor.getString(21));
            itemTextHashMap.put(21, cursor.getString(22));
            itemTextHashMap.put(22, cursor.getString(23));
            itemTextHashMap.put(23, cursor.getString(24));
            itemTextHashMap.put(24, cursor.getString(25));
            itemTextHashMap.put(25, cursor.getString(26));
            itemTextHashMap.put(26, cursor.getString(27));
            itemTextHashMap.put(27, cursor.getString(28));
            itemTextHashMap.put(28, cursor.getString(29));
            itemTextHashMap.put(29, cursor.getString(30));
            itemTextHashMap.put(31, cursor.getString(31));
            itemTextHashMap.put(32, cursor.getString(32));
            itemTextHashMap.put(33, cursor.getString(33));
            itemTextHashMap.put(34, cursor.getString(34));
            itemTextHashMap.put(35, cursor.getString(35));
            itemTextHashMap.put(36, cursor.getString(36));
            itemTextHashMap.put(37, cursor.getString(37));
            itemTextHashMap.put(39, cursor.getString(38));
            itemTextHashMap.put(40, cursor.getString(39));
            itemTextHashMap.put(41, cursor.getString(40));
            itemTextHashMap.put(42, cursor.getString(41));
            itemTextHashMap.put(43, cursor.getString(42));
            itemTextHashMap.put(44, cursor.getString(43));
            itemTextHashMap.put(45, cursor.getString(44));
            itemTextHashMap.put(46, cursor.getString(45));
            itemTextHashMap.put(47, cursor.getString(46));
            itemTextHashMap.put(48, cursor.getString(47));
            itemTextHashMap.put(49, cursor.getString(48));
            itemTextHashMap.put(50, cursor.getString(49));
            itemTextHashMap.put(51, cursor.getString(50));
            itemTextHashMap.put(52, cursor.getString(51));
            itemTextHashMap.put(53, cursor.getString(52));
            itemTextHashMap.put(54, cursor.getString(53));
            itemTextHashMap.put(56, cursor.getString(54));
            itemTextHashMap.put(57, cursor.getString(55));
            itemTextHashMap.put(58, cursor.getString(56));
            itemTextHashMap.put(59, cursor.getString(57));

            emailButton.setVisibility(View.VISIBLE);
        }
        // Only the cursor is closed; the adapter stays open until onPause, a save or the next
        // load.
        cursor.close();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and the clicked view's id picks the action.
        int id = v.getId();
        if (id == R.id.saveButton) {
            saveButtonTapped();
        } else if (id == R.id.emailButton) {
            try {
                sendEmail();
            } catch (FileNotFoundException e) {
                // The failure is only printed to the stack trace; the user gets no message.
                e.printStackTrace();
            }
        }
    }
}
