/*
 * Main screen with a toolbar over a two-page pager, whose tabs stay in step with the pages.
 * Fragments inside the pages report choices through the listener interfaces, and each callback
 * shows or adds the next fragment. Every callback reads the boolean resource R.bool.portrait to
 * choose between showing a fragment that is already added and adding a new one on the back stack.
 * Back first unwinds the fragment back stack, then steps the pager left, and only then leaves the
 * activity. Returning from the support-message request deletes the debug file in both storage
 * locations.
 */
package com.selnotix;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.RotateDownTransformer;
import com.quarevex.AboutFragment;
import com.quarevex.FromToWirePullFragment;
import com.quarevex.MainRootFragment;
import com.quarevex.MenuFragment;
import com.quarevex.PolicyFragment;
import com.quarevex.RootFragment;
import com.quarevex.ViewProjectsFragment;
import com.quarevex.VoltageDropFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melnodor.DocumentWriter;
import com.melnodor.SelnotixHelper;
import com.melnodor.ViewPagerAdapter;

/**
 * Hosts two pager tabs, SELNOTIX and MORE. It takes selection callbacks from the listed fragments
 * and swaps fragments into main_root_frame.
 */
public class MainActivity extends SouthwireActivity implements AboutFragment.OnFragmentInteractionListener,ViewProjectsFragment.OnProjectSelected, FromToWirePullFragment.OnPullSelectedListener,MenuFragment.OnMenuSelectedListener
{

	ViewPager viewPager;
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Pops to an existing back-stack entry named after the fragment's class. Only when nothing is
	 * popped and no fragment has that tag does it put the fragment into root_frame under that name
	 * and record a back-stack entry with it.
	 */
	private void replaceFragment(Fragment frag) {
		String fragName = frag.getClass().getName();
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Popping with flags 0 removes every entry above the named one and keeps that entry, so a
		// fragment already on the stack is brought back rather than added twice.
		boolean fragmentPopped = fragmentManager.popBackStackImmediate(fragName,0);
		FragmentTransaction transaction;
		if (!fragmentPopped && fragmentManager.findFragmentByTag(fragName) == null)
		{
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.root_frame, frag, fragName);
			transaction.addToBackStack(fragName);
			transaction.commit();
		}
	}

	private void setupViewPager(ViewPager viewPager) {
		// The order added fixes the tab positions: SELNOTIX is position 0 and MORE is position 1,
		// which onBackPressed and the tab listener rely on.
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		adapter.addFrag(new MainRootFragment(), "SELNOTIX");
		adapter.addFrag(new RootFragment(), "MORE");
		viewPager.setAdapter(adapter);
		viewPager.setPageTransformer(true, new RotateDownTransformer());
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == SelnotixHelper.SUPPORT_MESSAGE_REQUEST_CODE) {
			// delete debug file as the message has been sent even if not
			DocumentWriter.getInternalFile("DebugInfo.txt", this).delete();
			DocumentWriter.getExternalFile("DebugInfo.txt").delete();
		}
	}

	@Override
	public void onBackPressed() {
		// With an empty back stack, Back moves the pager left one page, for example from MORE (1)
		// to SELNOTIX (0), and only on page 0 does the default handling close the activity. When
		// entries exist, the default handling pops the latest fragment.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			if (viewPager.getCurrentItem() != 0) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// The resource value depends on the device configuration: true locks portrait, and false
		// leaves the orientation to the system.
		boolean tabletSize = getResources().getBoolean(R.bool.portrait);

		if(tabletSize){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}

		//Toolbar will now take on default action bar characteristics
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

		// Clearing the title means the action bar shows no title text over the toolbar.
		getSupportActionBar().setTitle(null);

		viewPager = findViewById(R.id.tabanim_viewpager);
		setupViewPager(viewPager);

    TabLayout tabLayout = findViewById(R.id.tabanim_tabs);
			// setupWithViewPager runs after setupViewPager because the tabs are built from the
			// adapter's page titles.
			tabLayout.setupWithViewPager(viewPager);
			tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabReselected(TabLayout.Tab tab) {

				}

				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					// Focus is read before the page changes, so a keyboard opened for a field on
					// the old page gets hidden.
					View view = MainActivity.this.getCurrentFocus();
					if (view != null) {
						hideKeyboard(view);
					}
					viewPager.setCurrentItem(tab.getPosition());

					switch (tab.getPosition()) {
						case 0:
							Toast.makeText(getApplicationContext(), "One", Toast.LENGTH_LONG).show();
							break;
						case 1:
							Toast.makeText(getApplicationContext(), "Two", Toast.LENGTH_LONG).show();
							break;
						case 2:
							Toast.makeText(getApplicationContext(), "Three", Toast.LENGTH_LONG).show();
							break;
					}
				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) {

				}

				private void hideKeyboard(View view) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// The focused view's window token tells the input manager which window's
					// keyboard to hide; 0 passes no extra flags.
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			});
	}
	
	/**
	 * Receives a policy file path from a fragment. When the resource is true, a new PolicyFragment
	 * goes to replaceFragment, which reuses a stacked one if one exists. Otherwise a
	 * PolicyFragment must already be added under its class name; it is pointed at the new path,
	 * reloaded into its existing view and shown.
	 */
	public void onFragmentInteraction(String filePath) {
		
		boolean tabletSize = getResources().getBoolean(R.bool.portrait);
		
		if (tabletSize) {
			PolicyFragment policyFragment = PolicyFragment.newInstance(filePath);
      System.out.println("I am here in onFragmentInteraction");
 			replaceFragment(policyFragment);
		} else {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			PolicyFragment policyFragment = (PolicyFragment) fragmentManager.findFragmentByTag(PolicyFragment.class.getName());
			policyFragment.setPolicyType(filePath);
			policyFragment.loadAgreement(policyFragment.getView());
			transaction.show(policyFragment);
			transaction.commit();
		}
	}

	/**
	 * Each replace path puts a fresh VoltageDropFragment into main_root_frame with tag VoltageDrop
	 * and back-stack name voltagedrop, so Back returns to the previous fragment. The show path
	 * instead needs a fragment already added under the tag it looks up.
	 */
	@Override
	public void onMenuSelected() {
		boolean tabletSize = getResources().getBoolean(R.bool.portrait);
		
		if(!tabletSize){

			
			boolean portrait = getResources().getBoolean(R.bool.portrait);
			if(portrait){
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
	
				VoltageDropFragment voltageFragment = (VoltageDropFragment) fragmentManager.findFragmentByTag(MenuFragment.class.getName());
					transaction.show(voltageFragment);
				transaction.commit();
			} else {
	
				VoltageDropFragment voltageFragment = VoltageDropFragment.newInstance();
				
				// commit() is asynchronous, so the new fragment appears on a later pass of the
				// main loop, not at once.
				getSupportFragmentManager().beginTransaction().replace(R.id.main_root_frame, voltageFragment, "VoltageDrop").addToBackStack("voltagedrop").commit(); 
			}
		} else {	
		    VoltageDropFragment voltageFragment = VoltageDropFragment.newInstance();
			
			getSupportFragmentManager().beginTransaction().replace(R.id.main_root_frame, voltageFragment, "VoltageDrop").addToBackStack("voltagedrop").commit(); 		
		}		
	}
	
	/**
	 * Same pattern as onMenuSelected, for the wire-pull screen: new fragments get tag
	 * wirePullDetails and back-stack name wirePull, and the show path looks up
	 * FromToWirePullFragment's class name.
	 */
	@Override
	public void onProjectSelected() {

		boolean tabletSize = getResources().getBoolean(R.bool.portrait);
		
		if(!tabletSize){
			boolean portrait = getResources().getBoolean(R.bool.portrait);
			if(portrait){
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();

				FromToWirePullFragment wirePullFragment =(FromToWirePullFragment)fragmentManager.findFragmentByTag(FromToWirePullFragment.class.getName());
					transaction.show(wirePullFragment);
				transaction.commit();
			} else {

				FromToWirePullFragment wirePullFragment = FromToWirePullFragment.newInstance();
				
				getSupportFragmentManager().beginTransaction().replace(R.id.main_root_frame, wirePullFragment, "wirePullDetails").addToBackStack("wirePull").commit();
			}
		} else {
			FromToWirePullFragment wirePullFragment = FromToWirePullFragment.newInstance();
			
			getSupportFragmentManager().beginTransaction().replace(R.id.main_root_frame, wirePullFragment, "wirePullDetails").addToBackStack("wirePull").commit();
		}		
	}

	/**
	 * Same pattern, for the menu screen: either a new MenuFragment under tag Menu and back-stack
	 * name menu, or the fragment tagged with MenuFragment's class name is shown.
	 */
	@Override
	public void onPullSelected() {
		boolean tabletSize = getResources().getBoolean(R.bool.portrait);
		
		if(!tabletSize){

			
			boolean portrait = getResources().getBoolean(R.bool.portrait);
			if(portrait){
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
	
				MenuFragment menuFragment = (MenuFragment) fragmentManager.findFragmentByTag(MenuFragment.class.getName());
					transaction.show(menuFragment);
				transaction.commit();
			} else {
	
				MenuFragment menuFragment = MenuFragment.newInstance();
				
				getSupportFragmentManager().beginTransaction().replace(R.id.main_root_frame, menuFragment, "Menu").addToBackStack("menu").commit(); 
			}
		} else{	
		    MenuFragment menuFragment = MenuFragment.newInstance();
			
			getSupportFragmentManager().beginTransaction().replace(R.id.main_root_frame, menuFragment, "Menu").addToBackStack("menu").commit(); 		
		}
	}

}
