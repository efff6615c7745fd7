/*
 * Fills a frame with a new ViewProjectsFragment each time its view is created, using the parent
 * fragment manager. commit() runs the transaction asynchronously, so the child appears after
 * onCreateView returns.
 */
package com.quarevex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selnotix.R;

public class MainRootFragment extends Fragment {
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view=inflater.inflate(R.layout.main_fragment_root, container,false);
		FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
		transaction.replace(R.id.main_root_frame,new ViewProjectsFragment().newInstance());
		transaction.commit();
		return view;
	}
}
