/*
 * Base activity that keeps a screen name set by subclasses; its onStart only calls through to
 * AppCompatActivity.
 */
package com.selnotix;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SouthwireActivity extends AppCompatActivity {
	
	private String screenName;

	@Override
  public void onStart() {
		super.onStart();
  }

	public void setScreenName(String name) {
		screenName = name;
	}

}
