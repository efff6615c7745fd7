/*
 * Lists seven pieces of reel-handling equipment, each with a Yes or No telling whether the reel
 * chosen elsewhere fits it, and opens a detail screen when a row is tapped. The fit tests read the
 * static grossWeight, flange and finalList fields of ReelSizeFragment, plus a per-row "reelFits"
 * string array taken from the arguments in onStart. A tapped row pushes either a FramesFragment
 * carrying argument strings or a VideoFragment carrying a video address. The new fragment goes
 * into the detail pane on screens at least 720dp wide and into the main frame otherwise, and the
 * back button pops the back stack.
 */
package com.quarevex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selnotix.R;
import com.melnodor.SouthwireFragment;

public class ReelFitFragment extends SouthwireFragment implements View.OnClickListener {


    /**
     * Row order is fixed: positions here must match both the click switch in onStart and the fit
     * switch in getView, so reordering means updating all three.
     */
    String reelNames[] = {"10,000 lb A-Frame", "6,000 lb 6' A-Frame", "6,000 lb 4' A-Frame", "10,000 lb Pro Jax", "6,000 lb QWIK Jax", "3,000 lb Max Jax", "2,000 lb SelnoTix Flange"};
    ListView listView;
    Button backButton;
    /**
     * Starts empty and is replaced in onStart; rows 1 and 2 index into it, so it needs at least
     * three entries when those rows are drawn, or an ArrayIndexOutOfBoundsException is thrown.
     */
    String reelFits[] = {};

    public static ReelFitFragment newInstance() {
        return new ReelFitFragment();
    }

    /**
     * When both k2 and k3 are empty, only the first pair is stored; row 0, for instance, passes
     * just frameType "10000". Otherwise all three pairs are stored.
     */
    private void displayFramesFragment(String k1, String v1, String k2, String v2, String k3, String v3) {

        Bundle args = new Bundle();
        if (k2.equalsIgnoreCase("") && k3.equalsIgnoreCase("")) {
            args.putString(k1, v1);
        } else {
            args.putString(k1, v1);
            args.putString(k2, v2);
            args.putString(k3, v3);
        }

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = FramesFragment.newInstance();
        fragment.setArguments(args);

        // Both container ids must exist in the hosting activity layout for the width they serve.
        if (getActivity().getResources().getConfiguration().smallestScreenWidthDp >= 720) {
            ft.replace(R.id.item_detail_container, fragment, "FRAMES");
        } else {
            ft.replace(R.id.main_root_frame, fragment, "FRAMES");
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding the transaction to the back stack lets popBackStack in onClick, or the system
        // back key, return to this list.
        ft.addToBackStack("FRAME");
        ft.commit();

    }

    /**
     * Follows the same container choice and back-stack handling as displayFramesFragment, with the
     * video address stored under the given key.
     */
    private void displayVideoFragment(String key, String videoLink) {
        Bundle args = new Bundle();
        args.putString(key, videoLink);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = VideoFragment.newInstance();
        fragment.setArguments(args);
        if (getActivity().getResources().getConfiguration().smallestScreenWidthDp >= 720) {
            fragmentTransaction.replace(R.id.item_detail_container, fragment, "VIDEO");
        } else {
            fragmentTransaction.replace(R.id.main_root_frame, fragment, "VIDEO");
        }
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack("VID");
        fragmentTransaction.commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.reelfit, container, false);
        listView = view.findViewById(R.id.reelFitListView);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Arguments are reread and a new adapter is built on every start, so changed arguments
        // take effect the next time the fragment starts.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            reelFits = bundle.getStringArray("reelFits");
        }
        ReelFitAdapter reelFitAdapter = new ReelFitAdapter(getActivity());
        listView.setAdapter(reelFitAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Rows 0, 1, 2 and 4 open FramesFragment with fixed argument strings; rows 3, 5
                // and 6 open VideoFragment.
                switch (position) {
                    case 0:
                        displayFramesFragment("frameType", "10000", "", "", "", "");
                        break;
                    case 1:
                        displayFramesFragment("maxNumber", "7", "grossWeight", "780", "frameType", "six");
                        break;
                    case 2:
                        displayFramesFragment("maxNumber", "22", "grossWeight", "526", "frameType", "four");
                        break;
                    case 3:
                        displayVideoFragment("videoUrl", "http://www.youtube.com/watch?v=JGPBfrW8xKU");
                        break;
                    case 4:
                        displayFramesFragment("frameType", "6000", "", "", "", "");
                        break;
                    case 5:
                        displayVideoFragment("videoUrl", "http://www.youtube.com/watch?v=Fk3sVuMLRKo");
                        break;
                    case 6:
                        displayVideoFragment("videoUrl", "https://youtu.be/T7sJIv0tBjI");
                        break;
                    default:
                        break;
                }

            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // Pops the activity's fragment back stack, the same stack the display methods add to.
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * Caches the two row TextViews in the view tag so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView reelText;
        public TextView reelResponse;
    }

    /**
     * Row count comes from reelNames, and getItem and getItemId both return the position itself.
     */
    class ReelFitAdapter extends BaseAdapter {
        LayoutInflater inflater = null;

        public ReelFitAdapter(Context context) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return reelNames.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            ViewHolder holder;
            // A null convertView means no row can be reused, so a new one is inflated and its
            // holder stored as the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.reel_fit_list_menurow, null);
                holder = new ViewHolder();
                holder.reelText = view.findViewById(R.id.txtproj_name);
                holder.reelResponse = view.findViewById(R.id.yesNo_txt);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.reelText.setText(reelNames[position]);
            // Each row tells whether the reel fits the equipment named in reelNames
            switch (position) {
                case 0:
                    // Worked example: grossWeight 5000 with a first flange of "60" gives row 0
                    // Yes, row 3 Yes (5000 ≤ 10000 and 60 ≤ 72), row 4 Yes, and row 5 No, because
                    // 5000 > 3000.
                    if (ReelSizeFragment.grossWeight <= 10000) {
                        holder.reelResponse.setText("Yes");
                    } else {
                        holder.reelResponse.setText("No");
                    }
                    break;
                case 1:
                    // Row 1 needs the weight to be at most 6000 and the matching reelFits entry to
                    // equal "yes", ignoring case.
                    if (ReelSizeFragment.grossWeight <= 6000 && reelFits[position].equalsIgnoreCase("yes")) {
                        holder.reelResponse.setText("Yes");
                    } else {
                        holder.reelResponse.setText("No");
                    }
                    break;
                case 2:
                    // Row 2 adds a check that the first finalList reel is neither "N86" nor "R20";
                    // short-circuiting means finalList is read only when the earlier tests pass.
                    if (ReelSizeFragment.grossWeight <= 6000 && reelFits[position].equalsIgnoreCase("yes") &&
                            !(ReelSizeFragment.finalList.get(0).getReel().equalsIgnoreCase("N86")) && !(ReelSizeFragment.finalList.get(0).getReel().equalsIgnoreCase("R20"))) {
                        holder.reelResponse.setText("Yes");
                    } else {
                        holder.reelResponse.setText("No");
                    }
                    break;
                case 3:
                    // Rows 3 to 5 need finalList to be non-empty and its first flange string to be
                    // numeric, otherwise get(0) or parseDouble throws.
                    if (ReelSizeFragment.grossWeight <= 10000 && Double.parseDouble(ReelSizeFragment.finalList.get(0).getFlange()) <= 72.0) {
                        holder.reelResponse.setText("Yes");
                    } else {
                        holder.reelResponse.setText("No");
                    }
                    break;
                case 4:
                    if (ReelSizeFragment.grossWeight <= 6000 && Double.parseDouble(ReelSizeFragment.finalList.get(0).getFlange()) <= 72.0) {
                        holder.reelResponse.setText("Yes");
                    } else {
                        holder.reelResponse.setText("No");
                    }
                    break;
                case 5:
                    if (ReelSizeFragment.grossWeight <= 3000 && Double.parseDouble(ReelSizeFragment.finalList.get(0).getFlange()) <= 48.0) {
                        holder.reelResponse.setText("Yes");
                    } else {
                        holder.reelResponse.setText("No");
                    }
                    break;
                case 6:
                    // Row 6 uses the numeric flange field instead, with an inclusive range: flange
                    // 22 or 34 passes, while 21 or 35 fails.
                    if (ReelSizeFragment.flange >= 22 && ReelSizeFragment.flange <= 34 && ReelSizeFragment.grossWeight <= 2000) {
                        holder.reelResponse.setText("Yes");
                    } else {
                        holder.reelResponse.setText("No");
                    }
                    break;
                default:
                    break;
            }

            return view;
        }

    }
}
