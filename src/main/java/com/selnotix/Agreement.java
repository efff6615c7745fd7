/*
 * Shows the user agreement from a bundled HTML asset, with the screen locked to portrait, and
 * waits for a choice. Agreeing records a flag in the shared preferences file that the splash
 * screen checks on later launches, then opens the main screen. Disagreeing ends the process.
 */
package com.selnotix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.melnodor.SelnotixHelper;

public class Agreement extends SouthwireActivity {

	public Agreement() {
		setScreenName("User Agreement Screen");
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement);

		getResources().getBoolean(R.bool.portrait);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Button disagreeButton = findViewById(R.id.disagreeButton);
		disagreeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.exit(0);
			}
		});
		
		Button agreeButton = findViewById(R.id.agreeButton);
		agreeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The splash screen only tests whether this key exists, so writing it is what
				// skips this screen next time; apply() saves in the background.
				SharedPreferences userInfo = getSharedPreferences(SelnotixHelper.PREFERENCES_NAME, MODE_PRIVATE);
				SharedPreferences.Editor agreementPreference = userInfo.edit();
				agreementPreference.putBoolean(SelnotixHelper.USER_AGREEMENT_KEY, true);
				agreementPreference.apply();

				Intent mainActivityIntent = new Intent(v.getContext(), MainActivity.class);
				startActivity(mainActivityIntent);
				// finish() removes this screen so that Back from the main screen does not return
				// here.
				finish();
			}
		});		

		WebView scrollWebview = findViewById(R.id.userAgreementWebView);
		scrollWebview.loadUrl("file:///android_asset/useragreement.html");
	}
}
