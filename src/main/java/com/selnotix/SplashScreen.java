/*
 * Shows a portrait splash layout while a background thread waits. It then opens the agreement
 * screen on first use, or the main screen once the agreement key exists, and finishes itself.
 */
package com.selnotix;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melnodor.SelnotixHelper;

public class SplashScreen extends AppCompatActivity {
	int elapsed = 0;
	protected boolean keepWaiting = true;
	protected int splashDelay = 2000;
	SplashScreen splashContext;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		splashContext = this;
		setContentView(R.layout.splash_screen);
				
		setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Sleeps in 100 ms steps, so the default 2000 ms delay takes 20 steps, and the
					// loop stops as soon as keepWaiting is false.
					while (keepWaiting && (waited < splashDelay)) {
						sleep(100);
						if(keepWaiting)
							waited+=100;

					}
				} catch (InterruptedException e) {
					// Do nothing
				} catch (Exception e) {
					e.printStackTrace();
				}
				finally {
					// Placed in finally so that the next screen opens even when the wait is
					// interrupted.
					if (getSharedPreferences(SelnotixHelper.PREFERENCES_NAME, MODE_PRIVATE).contains(SelnotixHelper.USER_AGREEMENT_KEY)){
				    	Intent mainActivityIntent = new Intent(splashContext,  MainActivity.class);
			 			startActivity(mainActivityIntent);
				    } else {
				    	Intent agreementIntent = new Intent(splashContext, Agreement.class);
			 			startActivity(agreementIntent);
				    }
				}
				finish();
			}				
		};
		splashTread.start();
	}

}
