/*
 * Abstract fragment base that lets callers store a screen name; onStart only calls through to
 * Fragment.
 */
package com.melnodor;

import androidx.fragment.app.Fragment;

public abstract class SouthwireFragment extends Fragment {
	private String screenName;

	@Override
	public void onStart() {
		super.onStart();
	}

	public void setScreenName(String name) {
		screenName = name;
	}
}
