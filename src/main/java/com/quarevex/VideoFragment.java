/*
 * Shows a screen with a back button and a video image. Tapping the image opens the URL passed in
 * the fragment's arguments under "videoUrl" in an app that can view it, and the back button pops
 * the fragment back stack.
 */
package com.quarevex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.selnotix.R;
import com.melnodor.SouthwireFragment;

public class VideoFragment extends SouthwireFragment implements View.OnClickListener {
	String videoUrl;
	Button backButton;
	ImageView videoImageView;
	public static VideoFragment newInstance() {
		return new VideoFragment();
	}
	
	private void initViews(View view) {
		backButton = view.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		videoImageView = view.findViewById(R.id.videoImage);
		videoImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_back) {
			getActivity().getSupportFragmentManager().popBackStack();
		} else if (id == R.id.videoImage) {
			// Opens videoUrl with a view intent, letting the system choose the app that handles
			// the link.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.video_screen, container, false);
		// videoUrl is read only when arguments were set, and stays null otherwise.
		final Bundle bundle = getArguments();
		if (bundle != null) {
			videoUrl = bundle.getString("videoUrl");
		}
		initViews(view);
		return view;
	}

}
