/*
 * Builds the MORE tab from three lists: app details, the option rows and the licences. A tapped
 * option is either handed to the host activity through onFragmentInteraction or turned into a
 * support mail. HTML page types are first loaded by DocumentHandler, and the host is told only
 * when that finishes. On a non-portrait layout a PolicyFragment showing the About page is placed
 * beside the options as soon as the view is built.
 */
package com.quarevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.melnodor.AboutOptionRowAdapter;
import com.melnodor.AboutRowAdapter;
import com.melnodor.DocumentHandler;
import com.melnodor.DocumentHandlerResult;
import com.melnodor.DocumentWriter;
import com.melnodor.LicenseRowAdapter;
import com.melnodor.PDF;
import com.melnodor.SelnotixHelper;
import com.melnodor.SouthwireFragment;
import com.selnotix.R;

import java.io.File;

/**
 * The MORE tab: app details, the pages the host opens through onFragmentInteraction, and a
 * support message that carries the debug file.
 */
public class AboutFragment extends SouthwireFragment implements AdapterView.OnItemClickListener {

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(String filePath);
	}

	/**
	 * OPTIONS and ICONS both have six entries, but TYPES has five. Position 5 (Support) equals
	 * TYPES.length, and onItemClick sends it to the mail path instead of indexing TYPES.
	 */
	static final String[] OPTIONS = { "About", "Privacy Policy", "License", "Contact Us", "Learn More", "Support" };
	static final String[] TYPES = { SelnotixHelper.POLICY_TYPE_ABOUT, SelnotixHelper.POLICY_TYPE_PRIVACY,
			SelnotixHelper.POLICY_TYPE_LICENSE, SelnotixHelper.POLICY_TYPE_CONTACT_US, SelnotixHelper.POLICY_TYPE_LEARNMORE };
	static final int[] ICONS = { R.drawable.ic_about, R.drawable.ic_privacy, R.drawable.ic_license,
			R.drawable.ic_contact, R.drawable.ic_learnmore, R.drawable.ic_support };

	private OnFragmentInteractionListener mListener;

	public AboutFragment() {
		setScreenName("About Screen");
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement the listener; any other host fails at attach time, before a
		// click can reach a null mListener.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about, container, false);
		((ListView) view.findViewById(R.id.about_details)).setAdapter(new AboutRowAdapter(getActivity(),
				new String[] { "Version:6.2.17", "Build:31" }));
		ListView options = view.findViewById(R.id.about_options);
		options.setAdapter(new AboutOptionRowAdapter(getActivity(), ICONS, OPTIONS));
		options.setOnItemClickListener(this);
		((ListView) view.findViewById(R.id.about_licenses)).setAdapter(new LicenseRowAdapter(getActivity(),
				getResources().getStringArray(R.array.licenses)));

		// Where the host shows pages beside the options it expects a PolicyFragment attached under
		// its class name.
		if (!getResources().getBoolean(R.bool.portrait)) {
			view.findViewById(R.id.about_detail_container).setVisibility(View.VISIBLE);
			// The fragment is added under its class name, so the host can find it by that tag
			// later.
			getParentFragmentManager().beginTransaction().replace(R.id.about_detail_container,
					PolicyFragment.newInstance(SelnotixHelper.POLICY_TYPE_ABOUT), PolicyFragment.class.getName()).commit();
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Handles the row past the end of TYPES first, so TYPES[position] below never goes out of
		// range.
		if (position == TYPES.length) {
			sendSupportMessage();
			return;
		}
		final String type = TYPES[position];
		// Types ending in .html wait for loadHTMLFile to complete before the host is called; other
		// types go to the host at once.
		if (type.endsWith(".html")) {
			// A newer copy of the page is fetched into files/legal before it opens.
			new DocumentHandler(getActivity()).loadHTMLFile(type, new DocumentHandlerResult() {
				@Override
				public void onCompletion() {
					mListener.onFragmentInteraction(type);
				}
			});
		} else {
			mListener.onFragmentInteraction(type);
		}
	}

	/**
	 * Started from the activity, whose onActivityResult removes the debug file when the mail
	 * screen returns.
	 */
	private void sendSupportMessage() {
		// The file is written first and then looked up. If the lookup returns null, the mail still
		// goes out, only without an attachment.
		DocumentWriter.createDebugTextFile(getActivity());
		File debugFile = DocumentWriter.getDebugTextFile(getActivity());
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@vendor.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, "Support");
		if (debugFile != null) {
			// The file is shared as a content URI through FileProvider, and the read grant lets
			// the chosen mail app open it.
			intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), PDF.fileProvider, debugFile));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		getActivity().startActivityForResult(Intent.createChooser(intent, "Send mail..."),
				SelnotixHelper.SUPPORT_MESSAGE_REQUEST_CODE);
	}
}
