/*
 * Shows a legal page or a web page in a WebView, chosen by a type string passed as a fragment
 * argument. newInstance stores the type in the arguments bundle, and onCreateView reads it back
 * before inflating the layout. onViewCreated then calls loadAgreement, which sets a screen title
 * and picks a URL from the type. Two types map to fixed web addresses; any other type is taken as
 * a file name, loaded from the legal folder under the app files directory if that file exists,
 * else from the bundled assets.
 */
package com.quarevex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnotix.R;
import com.melnodor.SouthwireFragment;

import java.io.File;

public class PolicyFragment extends SouthwireFragment {

    /**
     * Holds the URL that loadAgreement loaded most recently.
     */
    String url;
    private WebView webView;

    public interface OnFragmentInteractionListener {
    }

    public static final String POLICY_TYPE_KEY = "policy_show_type";

    /**
     * Must be non-null before loadAgreement runs, since each branch calls equalsIgnoreCase on it
     * and a null value throws NullPointerException.
     */
    private String policyType; // "privacypolicy.html", "sim_license.html", contact-us, learnmore, or another legal file name

    public PolicyFragment() {
        setScreenName("Policy Screen");
    }

    public static PolicyFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(POLICY_TYPE_KEY, type);
        PolicyFragment fragment = new PolicyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the path as files directory + "/legal/" + fileName and needs an attached activity;
     * File.exists also returns true when that path is a directory.
     */
    public boolean isFilePresentInFilesDirectory(String fileName){
        String filePath = getActivity().getApplication().getFilesDir().getAbsolutePath() + "/legal/" + fileName;
        File fileInfo = new File(filePath);

       return fileInfo.exists();

    }

    /**
     * Title matching ignores case, so "PrivacyPolicy.HTML" gives "Privacy Policy", and any
     * unmatched type falls through to "About".
     */
    public void loadAgreement(View agreementView) {
        webView = agreementView.findViewById(R.id.policy);

        String title = "About";
        if (policyType.equalsIgnoreCase("contact-us")){
            title = "Contact Us";
        }else if (policyType.equalsIgnoreCase("privacypolicy.html")){
            title = "Privacy Policy";
        }else if(policyType.equalsIgnoreCase("sim_license.html")){
            title = "License";
        }else if(policyType.equalsIgnoreCase("learnmore")){
            title = "Learn More About Example Corp";
        }else
        {
            title = "About";
        }

        setScreenName(title);

        // Only "learnmore" and "contact-us" go to the web; every other type is treated as a file
        // name under the legal folder or the assets.
        if(policyType.equalsIgnoreCase("learnmore")){
            url = "https://www.vendor.example/learn-more";
        } else if (policyType.equalsIgnoreCase("contact-us")){
            url = "https://www.vendor.example/contact-us";
        } else {
            // Prefer a downloaded copy of the legal file over the bundled asset
            if (isFilePresentInFilesDirectory(policyType)) {
                url = "file:///" + getActivity().getApplication().getFilesDir().getAbsolutePath() +  File.separator + "legal" +  File.separator + policyType;
            }
            else {
                url = "file:///android_asset/" + policyType;
            }
        }
        // These settings are applied before loadUrl so that the first page load already uses them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl(url);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Arguments normally come from newInstance, and any value given earlier through
        // setPolicyType is overwritten here.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            policyType = bundle.getString(POLICY_TYPE_KEY);
        } else {
            throw new AssertionError();
        }
        return inflater.inflate(R.layout.fragment_policy, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after inflation because loadAgreement looks up R.id.policy inside the inflated
        // view.
        loadAgreement(view);
    }

    /**
     * Has an effect only if called after onCreateView and before loadAgreement, or when the
     * fragment has no arguments to overwrite it.
     */
    public void setPolicyType(String type){
        policyType = type;
    }
}
