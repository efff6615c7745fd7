/*
 * Shows a branch wire checklist in a RecyclerView and keeps each answer as text in a static map
 * keyed by row index. That map is filled from the first row of a SQLite table, or from defaults
 * when the table is empty, both when the view is created and on every resume. The save button
 * writes the map back as one ordered string array, inserting the first time and updating after
 * that. The email button turns the section list and the map into a PDF and offers it through a
 * send-chooser intent.
 */
package com.quarevex;

import android.content.Context;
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
import com.melnodor.BranchSectionAndItemData;
import com.melnodor.BranchSectionRowAdapter;
import com.melnodor.Constants;
import com.melnodor.PDF;
import com.melnodor.SectionAndItems;
import com.melnodor.SimpleDividerItemDecoration;
import com.melnodor.SouthwireFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BranchWireCheckListFragment extends SouthwireFragment implements View.OnClickListener {
    Button saveButton;
    Button emailButton;
    /**
     * Static, so every instance shares it; each load or save replaces it with a new query and
     * closes it before returning.
     */
    static Cursor branchCursor;
    SqliteDataAdapter dataAdapter;
    /**
     * Public and static, so the answers outlive the fragment and other classes can reach them;
     * keys 12, 16 and 34 are never set in this class.
     */
    public static HashMap<Integer, String> itemTextHashMap = new HashMap<>();

    public static BranchWireCheckListFragment newInstance() {
        return new BranchWireCheckListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.branch_main, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(false);
        BranchSectionRowAdapter sectionAdapter = new BranchSectionRowAdapter(BranchSectionAndItemData.getData(), getContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(requireContext()));
        recyclerView.setAdapter(sectionAdapter);
        // Must run before setUpHashMapValues, which changes emailButton's visibility and would
        // throw on a null button.
        initViews(v);
        setUpHashMapValues();
        return v;
    }

    private void initViews(View v){
        saveButton = v.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(this);
        emailButton = v.findViewById(R.id.emailButton);
        emailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.saveButton) {
            saveButtonTapped();
        } else if (id == R.id.emailButton) {
            sendEmail();
        }
    }

    /**
     * A save always reveals the email button, since a row now exists to mail from.
     */
    private void saveButtonTapped(){
        emailButton.setVisibility(View.VISIBLE);
        dataAdapter = new SqliteDataAdapter(getActivity());
        branchCursor = dataAdapter.fetchBranchWireCheckList();

        // An empty table means no checklist has been stored yet, so the row is inserted; otherwise
        // the existing row is overwritten.
        if(branchCursor.getCount() == 0){
            dataAdapter.insertBranchWireCheckList(getBranchDetailsToSave());
            Toast.makeText(getContext(), "Branch wire check list saved", Toast.LENGTH_LONG).show();
        }else{
            dataAdapter.updateBranchWireCheckList(getBranchDetailsToSave());
            Toast.makeText(getContext(), "Branch wire check list updated", Toast.LENGTH_LONG).show();
        }
        branchCursor.close();
    }

    private void sendEmail(){
                                createPdf();

    }

    /**
     * Packs the map into an array ordered by ascending key, sized to the map, so gaps in the keys
     * leave no holes. With the 36 default keys, key 13 lands at index 12, matching cursor column
     * 15 (index plus 3) that setUpHashMapValues reads it back from.
     */
    private String[] getBranchDetailsToSave(){
        String[]  dataValues = new String[itemTextHashMap.size()];
        int j = 0;
        // The bound is inclusive of the section count, so a key equal to that count is still
        // collected.
        for(int i = 0; i <= BranchSectionAndItemData.getData().size(); i++){
            if(itemTextHashMap.containsKey(i)){
                dataValues[j] = String.valueOf(itemTextHashMap.get(i));
                j = j + 1;
            }
        }
        System.out.println(Arrays.toString(dataValues));
        return dataValues;
    }


    /**
     * Also stores the adapter that onPause later closes, so it must run at least once before a
     * pause.
     */
    public void setUpHashMapValues(){
        dataAdapter = new SqliteDataAdapter(getActivity());
        branchCursor = dataAdapter.fetchBranchWireCheckList();
        // On an empty result moveToFirst fails, but the count check below keeps the getString
        // calls off that path.
        branchCursor.moveToFirst();
        // Defaults are "NO" for yes/no rows and "" for free-text rows, which createPdf prints as
        // "N/A".
        if(branchCursor.getCount() == 0){
            itemTextHashMap.put(0, "NO");
            itemTextHashMap.put(1, "NO");
            itemTextHashMap.put(2, "NO");
            itemTextHashMap.put(3, "NO");
            itemTextHashMap.put(4, "");
            itemTextHashMap.put(5, "NO");
            itemTextHashMap.put(6, "NO");
            itemTextHashMap.put(7, "NO");
            itemTextHashMap.put(8, "NO");
            itemTextHashMap.put(9, "NO");
            itemTextHashMap.put(10, "NO");
            itemTextHashMap.put(11, "");
            itemTextHashMap.put(13, "NO");
            itemTextHashMap.put(14, "NO");
            itemTextHashMap.put(15, "NO");
            itemTextHashMap.put(17, "NO");
            itemTextHashMap.put(18, "NO");
            itemTextHashMap.put(19, "NO");
            itemTextHashMap.put(20, "NO");
            itemTextHashMap.put(21, "");
            itemTextHashMap.put(22, "NO");
            itemTextHashMap.put(23, "NO");
            itemTextHashMap.put(24, "NO");
            itemTextHashMap.put(25, "NO");
            itemTextHashMap.put(26, "NO");
            itemTextHashMap.put(27, "NO");
            itemTextHashMap.put(28, "NO");
            itemTextHashMap.put(29, "NO");
            itemTextHashMap.put(30, "NO");
            itemTextHashMap.put(31, "NO");
            itemTextHashMap.put(32, "NO");
            itemTextHashMap.put(33, "");
            itemTextHashMap.put(35, "");
            itemTextHashMap.put(36, "");
            itemTextHashMap.put(37, "");
            itemTextHashMap.put(38, "");
            // Hidden until a row exists, since nothing has been saved to mail.
            emailButton.setVisibility(View.INVISIBLE);

        }else{
            // Cursor columns 3 to 38 map in order onto the 36 keys, skipping 12, 16 and 34; column
            // 15 goes to key 13, and columns from 35 on match their key.
            itemTextHashMap.put(0, branchCursor.getString(3));
            itemTextHashMap.put(1, branchCursor.getString(4));
            itemTextHashMap.put(2, branchCursor.getString(5));
            itemTextHashMap.put(3, branchCursor.getString(6));
            itemTextHashMap.put(4, branchCursor.getString(7));
            itemTextHashMap.put(5, branchCursor.getString(8));
            itemTextHashMap.put(6, branchCursor.getString(9));
            itemTextHashMap.put(7, branchCursor.getString(10));
            itemTextHashMap.put(8, branchCursor.getString(11));
            itemTextHashMap.put(9, branchCursor.getString(12));
            itemTextHashMap.put(10, branchCursor.getString(13));
            itemTextHashMap.put(11, branchCursor.getString(14));
            itemTextHashMap.put(13, branchCursor.getString(15));
            itemTextHashMap.put(14, branchCursor.getString(16));
            itemTextHashMap.put(15, branchCursor.getString(17));
            itemTextHashMap.put(17, branchCursor.getString(18));
            itemTextHashMap.put(18, branchCursor.getString(19));
            itemTextHashMap.put(19, branchCursor.getString(20));
            itemTextHashMap.put(20, branchCursor.getString(21));
            itemTextHashMap.put(21, branchCursor.getString(22));
            itemTextHashMap.put(22, branchCursor.getString(23));
            itemTextHashMap.put(23, branchCursor.getString(24));
            itemTextHashMap.put(24, branchCursor.getString(25));
            itemTextHashMap.put(25, branchCursor.getString(26));
            itemTextHashMap.put(26, branchCursor.getString(27));
            itemTextHashMap.put(27, branchCursor.getString(28));
            itemTextHashMap.put(28, branchCursor.getString(29));
            itemTextHashMap.put(29, branchCursor.getString(30));
            itemTextHashMap.put(30, branchCursor.getString(31));
            itemTextHashMap.put(31, branchCursor.getString(32));
            itemTextHashMap.put(32, branchCursor.getString(33));
            itemTextHashMap.put(33, branchCursor.getString(34));
            itemTextHashMap.put(35, branchCursor.getString(35));
            itemTextHashMap.put(36, branchCursor.getString(36));
            itemTextHashMap.put(37, branchCursor.getString(37));
            itemTextHashMap.put(38, branchCursor.getString(38));
            emailButton.setVisibility(View.VISIBLE);
        }
        branchCursor.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, overwriting any unsaved edits held in the static map with the
        // stored row or the defaults.
        setUpHashMapValues();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Closes only the adapter from the latest load or save; earlier adapters were just
        // replaced in the field.
        dataAdapter.close();
    }

    /**
     * Reads the static map at the moment of tapping, so unsaved answers still appear in the PDF.
     */
    private void createPdf(){
        PDF pdf = new PDF(getContext());
        pdf.drawHeading("Branch Wire Check List");
        pdf.setMaxLineSize( 95 );
        pdf.setLineHeight( 16 );
        pdf.setLineOffset( 110 );

        // Add header lines
        pdf.setMargin( 33 );
        pdf.setTextSize( 10 );
        pdf.setBoldFont();
        pdf.setNormalFont();
        pdf.writeLine( "Project and Pull:", true );
        pdf.writeLine( "", true );
        pdf.setMargin( 50 );
        pdf.writeLine( PDF.BULLET + " Project: " + Constants.projectname, true );
        pdf.writeLine( PDF.BULLET + " Pull: " + Constants.frompullname + " to " + Constants.topullname, true );

        List<SectionAndItems> sectionAndItemsList = BranchSectionAndItemData.getData();

        // Each row is matched to the key one below its index; row 0 looks up key -1, which is
        // never set, so it is always printed as a heading.
        for(int i = 0; i < BranchSectionAndItemData.getData().size(); i++){
            SectionAndItems section = sectionAndItemsList.get(i);
            // A row is printed as a bulleted answer only when its key exists and it is not a
            // section header; otherwise it is written as a heading at the smaller margin. For
            // example, row 13 looks up key 12, which is never set here, so it prints as a heading.
            if(itemTextHashMap.containsKey(i -1) && section.getType() != SectionAndItems.SECTION_HEADER_TYPE){
                String answer;
                // Empty answers are shown as "N/A", so blank free-text fields and an explicit
                // "N/A" look the same in the PDF.
                if(Objects.equals(itemTextHashMap.get(i - 1), "") || Objects.equals(itemTextHashMap.get(i - 1), "N/A")){
                    answer = "N/A";
                }else{
                    answer = itemTextHashMap.get(i - 1);
                }
                pdf.setMargin( 50 );
                pdf.writeLine( PDF.BULLET + " " + section.getName() + ": " + answer, true );
            }else{
                pdf.setMargin( 33);
                pdf.writeLine( "\n" +  section.getName() + ":", true );
                pdf.writeLine("", true);
            }
        }

        pdf.setMargin( 33 );
        pdf.writeLine( "\nIf you have any concerns or questions, call your local sales representative.", true );
        pdf.writeLine( "You can also download the SelnoTix Cable Pull calculator Excel file from here:", true );
        pdf.writeLine( "http://www.cable-vendor.example/support/CablePullCalculator.htm", true );

        Intent share = new Intent( Intent.ACTION_SEND);

        // When writePDF returns null the intent is still sent, just with no attachment.
        Uri uri = pdf.writePDF( "BranchWireCheckList.pdf" );
        if( uri != null ) {
            share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        }

        share.putExtra( android.content.Intent.EXTRA_SUBJECT, "Branch Wire Check List" );
        share.putExtra( android.content.Intent.EXTRA_TEXT, "Details from the Branch wire check list are included in the attached PDF." );
        // The MIME type stays text/plain even when a PDF stream is attached; the chooser lists
        // apps that accept this type.
        share.setType( "text/plain" );
        startActivity( Intent.createChooser( share, "Send mail..." ) );
    }
}
