/*
 * Inflates a layout holding a root_frame container and schedules a transaction that puts a new
 * AboutFragment in it. The transaction goes through the parent fragment manager, so root_frame
 * must be found in the views that manager manages.
 */
package com.quarevex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnotix.R;

/**
 * Hosts the AboutFragment in its root frame
 */
public class RootFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootFragmentView = inflater.inflate(R.layout.fragment_root, container, false);

        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.root_frame, new AboutFragment());
        // commit is asynchronous, so the replacement runs after this view has been returned and
        // attached.
        transaction.commit();

        return rootFragmentView;

    }
}
