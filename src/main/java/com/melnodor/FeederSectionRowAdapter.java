/*
 * Renders checklist rows from a SectionAndItems list in a RecyclerView and keeps each answer in
 * the shared itemTextHashMap owned by FeederWireCheckListFragment. getItemViewType returns the
 * row's type value, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder passes the item to that holder. Switch rows store "YES" or "NO" and text rows
 * store the typed string, both keyed by adapter position minus one. Because recycled views are
 * refilled from that map on every bind, the map holds the answers, not the views.
 */
package com.melnodor;

import static com.quarevex.FeederWireCheckListFragment.itemTextHashMap;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.selnotix.R;

import java.util.List;

public class FeederSectionRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SectionAndItems> mList;
    /**
     * The field is static and every constructor call overwrites it, so all holders from any
     * adapter instance use the most recently supplied context to reach the input method service.
     */
    private static Context mContext;

    public FeederSectionRowAdapter(List<SectionAndItems> list, Context context) {
        this.mList = list;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Returns the item's own type constant. A null list or null entry falls back to the header
     * type, and onBindViewHolder then leaves that row unbound because it skips null entries.
     */
    @Override public int getItemViewType(int position) {
        if (mList != null) {
            SectionAndItems object = mList.get(position);
            if (object != null) {
                return object.getType();
            }
        }
        return SectionAndItems.SECTION_HEADER_TYPE;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SectionAndItems object = mList.get(position);
        if (object != null) {
            // Each cast matches the holder class that onCreateViewHolder creates for the same view
            // type, so the two agree only while types come from the three constants.
            switch (object.getType()) {
                case SectionAndItems.SECTION_HEADER_TYPE:
                    ((HeaderViewHolder) holder).headerText.setText(object.getName());
                    break;
                case SectionAndItems.LABEL_AND_SWITCH_TYPE:
                    ((LabelSwitchViewHolder) holder).bind(object);
                    break;
                case SectionAndItems.TEXT_FIELD_TYPE:
                    ((TextFieldViewHolder) holder).bind(object);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each type constant maps to one layout: text fields use item_layout_two, switches use
        // item_layout and headers use header_layout.
        switch (viewType) {
            case SectionAndItems.TEXT_FIELD_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_two, parent, false);
                return new TextFieldViewHolder(view);
            case SectionAndItems.LABEL_AND_SWITCH_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
                return new LabelSwitchViewHolder(view);

            case SectionAndItems.SECTION_HEADER_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_layout, parent, false);
                return new HeaderViewHolder(view);
            default:
                break;
        }
        return null;
    }

    public static class TextFieldViewHolder extends RecyclerView.ViewHolder {
        TextInputLayout textInputLayout;
        EditText editText;

        TextFieldViewHolder(View itemView) {
            super(itemView);

            textInputLayout = itemView.findViewById(R.id.textInputLayoutBranch);
            editText = itemView.findViewById(R.id.textInputBranch);


            // The listener returns true for every action, Done or not, so every IME action on this
            // field counts as handled here.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done stores the answer again and closes the keyboard; typed text already
                    // reaches the map through the watcher below.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm =
                                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED | InputMethodManager.SHOW_IMPLICIT, 0);

                        // answers are keyed by adapter position minus one
                        itemTextHashMap.put(getAdapterPosition()-1, editText.getText().toString());

                        // After focus is cleared the watcher, which writes only while the field
                        // has focus, ignores later text changes made by code for this field.
                        v.clearFocus();
                    }

                    return true;
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps what the user types without Done, so a rebind or Save does not lose it.
                    // Only the focused field counts: bind's setInputType sets a recycled field's
                    // old text again before the stored text replaces it.
                    if (editText.hasFocus() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemTextHashMap.put(getAdapterPosition() - 1, s.toString());
                    }
                }
            });
        }


        void bind(final SectionAndItems item) {
            textInputLayout.setHint(item.getName());

            // position 21 is the free-text "Other mfg tugger" field; all other fields are numeric
            editText.setInputType((getAdapterPosition() == 21) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Puts the cursor after the field's current text, which on a recycled holder is still
            // the previous row's text until the setText calls below replace it.
            editText.setSelection(editText.getText().length());

            if (item.getType() != SectionAndItems.SECTION_HEADER_TYPE) {

                // The map must already hold a value for this key, because equals is called on what
                // get returns. Example: binding Mule tape at position 2 reads key 1; an empty
                // string clears the field, and any other value, say "150", is shown in the field.
                if (itemTextHashMap.get(getAdapterPosition() - 1).equals("")) {
                    editText.setText("");

                    itemTextHashMap.put(getAdapterPosition() - 1, "");

                } else {

                    editText.setText(itemTextHashMap.get(getAdapterPosition() - 1));

                    // Writes back what the field now shows, so the map entry and the displayed
                    // text match.
                    itemTextHashMap.put(getAdapterPosition() - 1, editText.getText().toString());
                }

            }
        }
    }


    /**
     * Shows a label and a switch. The switch state is read from the map on bind and flipped
     * through the map on click.
     */
    public static class LabelSwitchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;
        SwitchCompat toggleSwitch;

        LabelSwitchViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.item_content);
            toggleSwitch = itemView.findViewById(R.id.item_switch);
            toggleSwitch.setOnClickListener(this);

        }

        void bind(SectionAndItems item) {
            label.setText(item.getName());

            if (itemTextHashMap == null) {
                toggleSwitch.setChecked(false);
                itemTextHashMap.put(getAdapterPosition() - 1, "NO");

            } else if (itemTextHashMap.get(getAdapterPosition() - 1).equals("NO")) {
                itemTextHashMap.put(getAdapterPosition() - 1, "NO");
                toggleSwitch.setChecked(false);

            } else {
                // Any stored value other than "NO" turns the switch on and is rewritten as "YES",
                // so after binding a switch row's key holds only one of those two strings.
                toggleSwitch.setChecked(true);
                itemTextHashMap.put(getAdapterPosition() - 1, "YES");
            }
        }

        @Override
        public void onClick(View v) {

            // The new state comes from the stored answer rather than the switch, and the switch is
            // set explicitly so view and map agree. Example: a stored "NO" becomes "YES" with the
            // switch checked, and a second click restores "NO". bind must have stored a value for
            // this key first.
            if (itemTextHashMap.get(getAdapterPosition() - 1).equals("NO")) {
                toggleSwitch.setChecked(true);
                itemTextHashMap.put(getAdapterPosition() - 1, "YES");
            } else {
                toggleSwitch.setChecked(false);
                itemTextHashMap.put(getAdapterPosition() - 1, "NO");
            }

        }

    }


    /**
     * Holds only the header text view; onBindViewHolder sets its text directly and writes nothing
     * to the answer map.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        HeaderViewHolder(View itemView) {
            super(itemView);

            headerText = itemView.findViewById(R.id.header_id);
        }
    }
}
