/*
 * Shows the checklist in a RecyclerView as three row kinds, picked by each item's type: header
 * text, a label with a switch, or a hinted text field. Answers live not in the items but in the
 * static map BranchWireCheckListFragment.itemTextHashMap, keyed by adapter position minus one,
 * holding "YES" or "NO" for switches and the typed text for fields. Each bind reads its key and
 * writes the value back, and the click, editor and text listeners update it, so the map needs a
 * non-null entry for every switch and field key before rows are bound.
 */
package com.melnodor;

import android.annotation.SuppressLint;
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

import com.quarevex.BranchWireCheckListFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.selnotix.R;

import java.util.List;

public class BranchSectionRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SectionAndItems> mList;
    /**
     * Static so the static holder classes can reach it; every adapter instance overwrites it, and
     * the text fields use whichever context was set last to get the input method service.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;


    public BranchSectionRowAdapter(List<SectionAndItems> list, Context context) {
        mList = list;
        mContext = context;
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so getItemViewType, onCreateViewHolder and
        // onBindViewHolder must agree on the three constants; a null list or item falls back to
        // the header type.
        if (mList != null) {
            SectionAndItems item = mList.get(position);
            if (item != null) {
                return item.getType();
            }
        }
        return SectionAndItems.SECTION_HEADER_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionAndItems item = mList.get(position);
        // A null item leaves the holder showing whatever it was last bound to.
        if (item != null) {
            int type = item.getType();
            switch (type) {
                case SectionAndItems.SECTION_HEADER_TYPE:
                    // The cast holds because onCreateViewHolder built this holder for the same
                    // type.
                    HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                    viewHolder.header.setText(item.getName());
                    break;

                case SectionAndItems.LABEL_AND_SWITCH_TYPE:
                    LabelSwitchViewHolder switchViewHolder = (LabelSwitchViewHolder) holder;
                    switchViewHolder.bind(item);
                    break;

                case SectionAndItems.TEXT_FIELD_TYPE:
                    TextFieldViewHolder textFieldViewHolder = (TextFieldViewHolder) holder;
                    textFieldViewHolder.bind(item);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SectionAndItems.SECTION_HEADER_TYPE:
                // Inflated against the parent for its layout params but not attached; RecyclerView
                // attaches the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_layout, parent, false);
                return new HeaderViewHolder(view);

            case SectionAndItems.LABEL_AND_SWITCH_TYPE:
                View switchView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
                return new LabelSwitchViewHolder(switchView);

            case SectionAndItems.TEXT_FIELD_TYPE:
                View textFieldView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_two, parent, false);
                return new TextFieldViewHolder(textFieldView);
        }
        return null;
    }


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView header;

        HeaderViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header_id);
        }
    }


    /**
     * Acts as its switch's click listener, so a tap flips the stored answer for this row.
     */
    public static class LabelSwitchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;
        SwitchCompat toggle;

        LabelSwitchViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_content);
            toggle = itemView.findViewById(R.id.item_switch);
            toggle.setOnClickListener(this);
        }

        /**
         * Any stored value other than "NO" shows as checked and is written back as "YES", so an
         * entry of "" becomes "YES" on first bind.
         */
        void bind(SectionAndItems data) {
            label.setText(data.getName());
            if (BranchWireCheckListFragment.itemTextHashMap == null) {
                toggle.setChecked(false);
                BranchWireCheckListFragment.itemTextHashMap.put(getAdapterPosition() - 1, "NO");
            } else if (BranchWireCheckListFragment.itemTextHashMap.get(getAdapterPosition() - 1).equals("NO")) {
                BranchWireCheckListFragment.itemTextHashMap.put(getAdapterPosition() - 1, "NO");
                toggle.setChecked(false);
            } else {
                toggle.setChecked(true);
                BranchWireCheckListFragment.itemTextHashMap.put(getAdapterPosition() - 1, "YES");
            }

        }

        @Override
        public void onClick(View v) {
            // The new state comes from the map rather than from the switch: "NO" turns into
            // checked and "YES", anything else into unchecked and "NO", so view and map agree
            // after each tap.
            if (BranchWireCheckListFragment.itemTextHashMap.get(getAdapterPosition() - 1).equals("NO")) {
                toggle.setChecked(true);
                BranchWireCheckListFragment.itemTextHashMap.put(getAdapterPosition() - 1, "YES");
            } else {
                toggle.setChecked(false);
                BranchWireCheckListFragment.itemTextHashMap.put(getAdapterPosition() - 1, "NO");
            }
        }
    }


    public static class TextFieldViewHolder extends RecyclerView.ViewHolder {
        TextInputLayout layout;
        EditText editText;

        TextFieldViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.textInputLayoutBranch);
            editText = itemView.findViewById(R.id.textInputBranch);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The Done action stores the text again; the watcher below already keeps
                    // what was typed. Returning true consumes every editor action, Done or not.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard's visibility, so this hides it when
                        // it is showing.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED | InputMethodManager.SHOW_IMPLICIT, 0);
                        // Key is position minus one, matching bind, so the field at position 36
                        // stores under key 35.
                        BranchWireCheckListFragment.itemTextHashMap.put(getAdapterPosition() - 1, editText.getText().toString());
                        // Dropping focus also stops the text watcher from storing further changes
                        // to this field.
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
                    // Only the focused field counts: bind's setInputType sets a recycled field's
                    // old text again before the stored text replaces it.
                    if (editText.hasFocus() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        BranchWireCheckListFragment.itemTextHashMap.put(getAdapterPosition() - 1, s.toString());
                    }
                }
            });
        }

        void bind(SectionAndItems data) {
            // The item name becomes the floating hint, not the field's text.
            layout.setHint(data.getName());

            // the free-text rows (12, 22 "Other", 34) take text, all other fields take decimal numbers
            if (getAdapterPosition() == 12 || getAdapterPosition() == 22 || getAdapterPosition() == 34) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            // Runs before the stored text is set, so it places the cursor after the text the
            // recycled field still holds.
            editText.setSelection(editText.getText().length());

            // Always true here, since onBindViewHolder calls bind only for text-field items.
            if (data.getType() != SectionAndItems.SECTION_HEADER_TYPE) {
                // An empty stored value clears the field; any other value is shown and then
                // written back as the field's text, so the map and the field match.
                if (BranchWireCheckListFragment.itemTextHashMap.get(getAdapterPosition() - 1).equals("")) {
                    editText.setText("");
                    BranchWireCheckListFragment.itemTextHashMap.put(getAdapterPosition() - 1, "");
                } else {
                    editText.setText(BranchWireCheckListFragment.itemTextHashMap.get(getAdapterPosition() - 1));
                    BranchWireCheckListFragment.itemTextHashMap.put(getAdapterPosition() - 1, editText.getText().toString());
                }
            }

        }
    }

}
