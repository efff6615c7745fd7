/*
 * Shows details for one frame or reel stand picked by the caller, plus a back button. onCreateView
 * copies the strings maxNumber, grossWeight and frameType from the fragment arguments and finds
 * the views. onStart then fills the texts and image according to frameType, so the arguments must
 * be set before the fragment starts.
 */
package com.quarevex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotix.R;
import com.melnodor.SouthwireFragment;

public class FramesFragment extends SouthwireFragment {

    /**
     * Copied from the arguments; they stay null when no arguments were given.
     */
    String maxNumber, grossWeight, frameType;
    Button backButton;
    TextView headlineText, detailText, limitText;
    ImageView reelImage;
    View dividerView;

    public static FramesFragment newInstance() {
        return new FramesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frames_screen, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            maxNumber = bundle.getString("maxNumber");
            grossWeight = bundle.getString("grossWeight");
            frameType = bundle.getString("frameType");
        }

        initViews(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The headline is set for every type first; the 10000 and 6000 cases then overwrite it.
        headlineText.setText(String.format("Gross Weight of this A-Frame is %s lb.", grossWeight));
        // frameType must be non-null here, as a switch on a null String throws
        // NullPointerException. An unmatched value leaves the other views as the layout defines
        // them.
        switch (frameType) {
            case "four":
                // Only the four and six cases use maxNumber.
                detailText.setText(String.format("Maximum Number of 4x4 A-Frames that can fit on a truck is %s (48' long is standard)", maxNumber));
                reelImage.setBackgroundResource(R.drawable.four_reel);
                break;
            case "six":
                detailText.setText(String.format("Maximum Number of 6x6 A-Frames that can fit on a truck is %s (48' long is standard)", maxNumber));
                reelImage.setBackgroundResource(R.drawable.six_reel);
                break;
            case "10000":
                detailText.setText("Gross Weight: 3,500 \n Foot print: 100\" X 84 \" \n Axle diameter:4 7/8\" (2 7/8\" is upon request)");
                headlineText.setText("Reel Limitations \n\n Maximum diameter: 96\" \n Maximum Width: 68\"");
                limitText.setText("Maximum gross weight is \n 10,000 lbs");
                reelImage.setBackgroundResource(R.drawable.twentyfivethousand_frame);
                break;
            case "6000":
                detailText.setText("Less strenuous material handling \n Compact storage design \n No need to manually lift reels onto jacks");
                headlineText.setText("Handles a 72\" reel up to 6,000 lbs.");
                // The 6000 case hides the divider and the limit text; nothing in this class shows
                // them again.
                dividerView.setVisibility(View.GONE);
                limitText.setVisibility(View.GONE);
                reelImage.setBackgroundResource(R.drawable.qwikjax_frame);
        }
    }

    private void initViews(View view) {
        dividerView = view.findViewById(R.id.view2);
        detailText = view.findViewById(R.id.text2);
        headlineText = view.findViewById(R.id.text1);
        limitText = view.findViewById(R.id.text3);
        reelImage = view.findViewById(R.id.reelImage);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the activity's fragment back stack, returning to the previous screen.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }
}
