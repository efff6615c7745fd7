/*
 * Picks a cable reel for up to three wire groups (phase, neutral and ground), shows its size, fill
 * percentage and weights, and can export the result as a PDF or open a frame-fit screen. Each Done
 * key on a field and each picker selection runs the same cascade: when all three groups are
 * complete calculateAll runs, otherwise a phase-only, phase-plus-neutral or phase-plus-ground
 * variant runs. Every variant looks up wire weight and outer diameter through SqliteDataAdapter,
 * loads the reel list, filters it by the optional SetLimits limits, by drum size, by weight
 * capacity and by volume, and keeps the first reel that fits. hasValidValues is raised before a
 * calculation and lowered by every error dialog, and it decides whether the email button shows and
 * the view scrolls back up. The chosen reel code, flange and gross weight sit in static fields
 * that the email and frame-fit buttons read later, and onDestroy resets the static limits and reel
 * code.
 */
package com.quarevex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.database.SqliteDataAdapter;
import com.selnotix.R;
import com.selnotix.SetLimits;
import com.melnodor.Constants;
import com.melnodor.PDF;
import com.melnodor.ReelComponents;
import com.melnodor.SouthwireFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as click, selection and touch listener for all its controls, so
 * onClick, onItemSelected and onTouch each branch on the view id to tell the sources apart.
 */
public class ReelSizeFragment extends SouthwireFragment implements
        View.OnClickListener, AdapterView.OnItemSelectedListener,
		View.OnTouchListener {

    /**
     * Result views for the chosen reel. clearResults writes "---" into all six, and the frames
     * button treats "---" in grossWeightText as meaning no calculation has finished.
     */
    TextView reelText;
    TextView flangeText;
    TextView maxWidthText;
    TextView grossWeightText;
    TextView tareWeightText;
    TextView capacityText;	
	
	/**
	 * Type pickers load their entries from R.array.wiretype. Size pickers start with a short
	 * placeholder list and get the database sizes for the chosen type when touched, in onTouch.
	 */
	Spinner phaseWireTypeSpinner;
	Spinner phaseWireSizeSpinner;
    Spinner neutralWireTypeSpinner;
    Spinner neutralWireSizeSpinner;
    Spinner groundWireTypeSpinner;
    Spinner groundWireSizeSpinner;
    	
	/**
	 * Length and wire-count fields for each group. Each has a TextWatcher that calls clearResults
	 * on any change, so editing any of them removes the old result until the next calculation.
	 */
	EditText phaseLengthEdit;
	EditText phaseWireCountEdit;
	
	EditText neutralLengthEdit;
	EditText neutralWireCountEdit;

	EditText groundLengthEdit;
	EditText groundWireCountEdit;
	
	/**
	 * Number of sets. Every weight and volume total is multiplied by it, so 2 sets double both the
	 * wire weight and the wire volume before the reels are compared.
	 */
	EditText setCountEdit;

	Button clearButton;
    Button emailButton;
    Button framesJaxButton;

    /**
     * Static: the chosen reel code. Every failed weight or fit check and onDestroy reset it to
     * "", and addReelFits looks it up.
     */
    public static String reelTypeFinal = "";

    /**
     * Set to true just before a calculation and back to false by every error dialog, so after the
     * call it tells whether a result was written.
     */
    private Boolean hasValidValues = false;
	/**
	 * Holds the most recent error dialog built through the builder. The OK handlers cancel the
	 * dialog through this field, so the reference is replaced each time before the new dialog is
	 * shown.
	 */
	AlertDialog alertDialog = null;
    /**
     * Filled by getsize with the sizes of one wire type; onTouch copies it into the size picker
     * that was touched.
     */
    List<String> sizeList = new ArrayList<>();
    String wireTypeKey;

    /**
     * Holds at most one reel, because the volume loop stops at the first fit. It is replaced by
     * each calculation that reaches that loop, and the email button reads element 0 for the reel
     * code and flange.
     */
    public static List<ReelComponents> finalList;
    /**
     * Wire types used by the single-wire database lookups. They are seeded from Constants in
     * initViews and overwritten with the picker text on each type selection.
     */
    String phaseWireType = "", neutralWireType = "", groundWireType = "";
    private long startClickTime;
    /**
     * Closed and recreated at the start of each calculation; getsize and addReelFits use whichever
     * adapter is current.
     */
    SqliteDataAdapter database;
    /**
     * Three slots in the order phase, then the second and third group. The partial calculations
     * put "0" in the unused slots, so those groups add nothing to the weight and volume sums and
     * cannot raise the largest diameter.
     */
    String[] wireWeights;
    String[] wireODs;

    /**
     * Reel codes that are not reported. When the first fitting reel is one of these, the
     * calculation ends with the not-available dialog instead of a result.
     */
    String[] nonStandardReels = new String[]{"N86", "R23", "R20", "R24", "R22","R47", "R25", "R32","R26", "R27", "R28", "R29", "R30", "R40", "R34", "R31", "R38"};
	/**
	 * Whole-number flange of the last reel shown. It is set only when a calculation reaches its
	 * result, so a failed one leaves the previous value in place.
	 */
	public static int flange;
    /**
     * Wire weight plus the chosen reel's tare weight from the last successful calculation. The PDF
     * compares it with each frame limit; for example 4450 passes the 10,000 and 6,000 lb tests but
     * not the 3,000 or 2,000 lb ones.
     */
    public static double grossWeight;
    /**
     * Five fit values for reelTypeFinal, read by addReelFits from columns 1 to 5 of the reel-fit
     * query. Index 1 and 2 feed the 6' and 4' A-Frame lines of the PDF, and the whole array goes
     * to ReelFitFragment.
     */
    String[] reelFits = new String[5];
    /**
     * The "MyPreferences" file keeps the last size picked for each group under phaseWireSize,
     * neutralWireSize and groundWireSize; initViews reads these back to seed the size pickers.
     */
    SharedPreferences preferences = null;
    SharedPreferences.Editor prefsEditor;

    /**
     * Picker texts read by the validations, the KCMIL suffix steps and the PDF lines. An empty
     * string means nothing has been picked for that field.
     */
    private String phaseWireSizeText = "";
    private String neutralWireSizeText = "";
    private String groundWireSizeText = "";
    private String phaseWireTypeText = "";
    private String neutralWireTypeText = "";
    private String groundWireTypeText = "";
    ScrollView scrollView;

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment;
     * newInstance only calls it.
     */
    public ReelSizeFragment() {
	}

	/**
	 * Returns a new instance of this fragment.
	 */
	public static ReelSizeFragment newInstance() {
        return new ReelSizeFragment();
    }


    /**
     * Preferences and their editor are set up before initViews, because initViews reads the saved
     * sizes. The database adapter is created after initViews returns, and the calculations,
     * getsize and addReelFits use it later from listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceSate) {
        super.onCreateView(inflater, container, savedInstanceSate);
        View rootView = inflater.inflate(R.layout.reelsize, container, false);
        preferences = getContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();
        initViews(rootView);

        database = new SqliteDataAdapter(getActivity());


        return rootView;
    }

    /**
     * Binds every view and listener, seeds the size pickers from the saved sizes and the wire
     * counts from Constants. The result views and the email button are bound first. The setText
     * calls further down fire the watchers, whose clearResults writes to those views, so they must
     * already be bound.
     */
    private void initViews(View view) {
        String phaseWireSizePref = preferences.getString("phaseWireSize", "");
        String neutralWireSizePref = preferences.getString("neutralWireSize", "");
        String groundWireSizePref = preferences.getString("groundWireSize", "");

        scrollView = view.findViewById(R.id.scrollViewReelSize);

        reelText = view.findViewById(R.id.reelTextView);
        flangeText = view.findViewById(R.id.flangeDiamterTextView);
        maxWidthText = view.findViewById(R.id.maxOverallWidthTextView);
        capacityText = view.findViewById(R.id.capacityTextView);
        tareWeightText = view.findViewById(R.id.tareWeightTextView);
        grossWeightText = view.findViewById(R.id.grossWeightTextView);
        clearButton = view.findViewById(R.id.clearButton);
        clearButton.setOnClickListener(this);


        emailButton = view.findViewById(R.id.emailButton);
        emailButton.setOnClickListener(this);
        // Hidden until a calculation succeeds; every calculation path then sets the visibility
        // from hasValidValues.
        emailButton.setVisibility(View.INVISIBLE);

        framesJaxButton = view.findViewById(R.id.btn_framesJax);
        framesJaxButton.setOnClickListener(this);
        // The limits button needs no field; onClick tells it apart by its id.
        view.findViewById(R.id.btn_setLimits).setOnClickListener(this);

        // Each type picker gets both listeners: onItemSelected stores the type and recalculates,
        // and onTouch resets the matching size picker to its first entry.
        phaseWireTypeSpinner = view.findViewById(R.id.spinner_phaseWireType);
        ArrayAdapter<CharSequence> phaseWireTypeAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.wiretype, android.R.layout.simple_spinner_item);
        phaseWireTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        phaseWireTypeSpinner.setAdapter(phaseWireTypeAdapter);
        phaseWireTypeSpinner.setOnItemSelectedListener(this);
        phaseWireTypeSpinner.setOnTouchListener(this);

        neutralWireTypeSpinner = view.findViewById(R.id.spinner_neutralWireType);
        ArrayAdapter<CharSequence> neutralWireTypeAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.wiretype, android.R.layout.simple_spinner_item);
        neutralWireTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        neutralWireTypeSpinner.setAdapter(neutralWireTypeAdapter);
        neutralWireTypeSpinner.setOnItemSelectedListener(this);
        neutralWireTypeSpinner.setOnTouchListener(this);

        groundWireTypeSpinner = view.findViewById(R.id.spinner_groundWireType);
        ArrayAdapter<CharSequence> groundWireTypeAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.wiretype, android.R.layout.simple_spinner_item);
        groundWireTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groundWireTypeSpinner.setAdapter(groundWireTypeAdapter);
        groundWireTypeSpinner.setOnItemSelectedListener(this);
        groundWireTypeSpinner.setOnTouchListener(this);

        phaseWireSizeSpinner = view.findViewById(R.id.spinner_phaseWireSize);

        // The size picker starts with two entries: a placeholder label and the last size saved for
        // this group. With no saved size the second slot stays null.
        String[] phaseSizeItems = new String[2];
        phaseSizeItems[0] = "PHASE Wire Size";

        if (!phaseWireSizePref.equals("")) {
            phaseSizeItems[1] = phaseWireSizePref;
            ArrayAdapter<CharSequence> spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, phaseSizeItems);

            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            phaseWireSizeSpinner.setAdapter(spinnerArrayAdapter);

            phaseWireSizeSpinner.setSelection(2, true);

        } else {
            ArrayAdapter<CharSequence> spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, phaseSizeItems);

            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            phaseWireSizeSpinner.setAdapter(spinnerArrayAdapter);
        }

        // onTouch replaces this placeholder list with the sizes for the chosen type when the
        // picker is touched.
        phaseWireSizeSpinner.setOnItemSelectedListener(this);
        phaseWireSizeSpinner.setOnTouchListener(this);

        neutralWireSizeSpinner = view.findViewById(R.id.spinner_neutralWireSize);

        String[] neutralSizeItems = new String[2];
        neutralSizeItems[0] = "Neutral Wire Size";

        if (!neutralWireSizePref.equals("")) {
            neutralSizeItems[1] = neutralWireSizePref;
            ArrayAdapter<CharSequence> spinnerArrayAdapter1 = new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, neutralSizeItems);

            spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            neutralWireSizeSpinner.setAdapter(spinnerArrayAdapter1);

            neutralWireSizeSpinner.setSelection(2, true);

        } else {
            ArrayAdapter<CharSequence> spinnerArrayAdapter1 = new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, neutralSizeItems);

            spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            neutralWireSizeSpinner.setAdapter(spinnerArrayAdapter1);
        }

        neutralWireSizeSpinner.setOnItemSelectedListener(this);
        neutralWireSizeSpinner.setOnTouchListener(this);

        groundWireSizeSpinner = view.findViewById(R.id.spinner_groundWireSize);

        String[] groundSizeItems = new String[2];
        groundSizeItems[0] = "Ground Wire Size";

        if (!groundWireSizePref.equals("")) {
            groundSizeItems[1] = groundWireSizePref;
            ArrayAdapter<CharSequence> spinnerArrayAdapter2 = new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, groundSizeItems);

            spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            groundWireSizeSpinner.setAdapter(spinnerArrayAdapter2);

            groundWireSizeSpinner.setSelection(2, true);

        } else {
            ArrayAdapter<CharSequence> spinnerArrayAdapter2 = new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, groundSizeItems);
            spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            groundWireSizeSpinner.setAdapter(spinnerArrayAdapter2);
        }

        groundWireSizeSpinner.setOnItemSelectedListener(this);
        groundWireSizeSpinner.setOnTouchListener(this);

        // Starting types from Constants. A type selection overwrites them together with the picker
        // text, so the lookups use the picked type once the phase group is complete.
        phaseWireType = Constants.phasewire_type;
        neutralWireType = Constants.neutralwire_type;
        groundWireType = Constants.groundwire_type;

		phaseLengthEdit = view.findViewById(R.id.phaseLengthEditText);
        neutralLengthEdit = view.findViewById(R.id.neutralLengthEditText);
        groundLengthEdit = view.findViewById(R.id.groundLengthEditText);

        // Copies the phase length into the neutral and ground length fields when the phase field
        // loses focus and is not empty.
        phaseLengthEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!phaseLengthEdit.getText().toString().equals("")) {
                        // Only groups that already have both a type and a size are filled, so an
                        // unused group keeps its field as it is and still fails its validation.
                        // Each setText here fires that field's watcher and clears the results.
                        if (!neutralWireSizeText.equals("") && !neutralWireTypeText.equals("")) {
                            neutralLengthEdit.setText(phaseLengthEdit.getText().toString());
                        }

                        if (!groundWireSizeText.equals("") && !groundWireTypeText.equals("")) {
                            groundLengthEdit.setText(phaseLengthEdit.getText().toString());
                        }
                    }

                }
            }
        });

		// To detect enter key on soft keybord is pressed
		phaseLengthEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Only the IME Done action is handled. Returning true consumes it, and any
						// other action returns false so the keyboard's own handling still runs.
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							// Focus is cleared and the keyboard closed before the calculation, so
							// the keyboard is already down when the result or an error dialog
							// appears.
							v.clearFocus();
                            View view = getActivity().getCurrentFocus();

                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            // The checks run in this order: all three groups, then phase with
                            // neutral, then phase with ground, then phase alone. hasValidValues is
                            // set before the call because every failure dialog resets it to false,
                            // and that is what keeps the email button hidden and stops the scroll
                            // afterwards.
                            if (checkAllValidation()) {
                                hasValidValues = true;
                                calculateAll();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionAllFields();
                            } else if (checkPhaseValidation()) {
								if (checkNeutralValidation()) {
								    hasValidValues = true;
                                    phaseNeutralCalculation();
                                    emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                    setScrollViewPositionForNeutralFields();
								} else if (checkGroundValidation()) {
                                    hasValidValues = true;
                                    phaseGroundCalculation();
                                    emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                    setScrollViewPositionForGroundFields();

                                } else {
                                    hasValidValues = true;
                                    phaseCalculation();
                                    emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                    setScrollViewPositionForPhaseFields();
								}

							}

							return true;
						}

						return false;
					}
				});

		// Any edit clears the shown result and hides the email button. A new result comes only
		// from Done or a picker change.
		phaseLengthEdit.addTextChangedListener(new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
				clearResults();
			}
		});

        // To detect enter key on soft keybord is pressed
        neutralLengthEdit
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // From the neutral length only two outcomes exist: the full calculation or
                        // phase with neutral. A lone phase group is not calculated from this
                        // field, and an incomplete phase group leaves the results cleared.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            v.clearFocus();
                            View view = getActivity().getCurrentFocus();

                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                v.clearFocus();
                            }

                            // Same full check as the phase field; when it fails, the neutral and
                            // phase groups must both pass for phaseNeutralCalculation to run.
                            if (checkAllValidation()) {
                                hasValidValues = true;
                                calculateAll();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionAllFields();
                            } else if (checkNeutralValidation() && checkPhaseValidation()) {
                                hasValidValues = true;
                                phaseNeutralCalculation();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionForNeutralFields();
                            }

                            return true;
                        }

                        return false;
                    }
                });

        // Clears the results on any edit, like the phase watchers.
        neutralLengthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                clearResults();
            }
        });

        // Done on the ground length runs the full calculation or phase with ground, never neutral
        // or phase alone.
        groundLengthEdit
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            v.clearFocus();
                            View view = getActivity().getCurrentFocus();

                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                v.clearFocus();
                            }

                            // When not all groups are complete, the ground and phase groups must
                            // both pass for phaseGroundCalculation to run.
                            if (checkAllValidation()) {
                                hasValidValues = true;
                                calculateAll();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionAllFields();
                            } else if (checkGroundValidation() && checkPhaseValidation()) {
                                hasValidValues = true;
                                phaseGroundCalculation();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionForGroundFields();
                            }

                            return true;
                        }

                        return false;
                    }
                });

        // Clears the results on any edit, so a changed ground length never leaves an old reel on
        // screen.
        groundLengthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                clearResults();
            }
        });

		// The ground wire count field behaves like the ground length field: Done runs the full or
		// the phase-plus-ground calculation.
		groundWireCountEdit = view.findViewById(R.id.groundNumberOfWiresEditText);

		// To detect enter key on soft keybord is pressed
		groundWireCountEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							v.clearFocus();
							View view = getActivity().getCurrentFocus();

							if (view != null) {
								InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                v.clearFocus();
							}

                            if (checkAllValidation()) {
                                hasValidValues = true;
                                calculateAll();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionAllFields();
                            } else if (checkGroundValidation() && checkPhaseValidation()) {
                                hasValidValues = true;
                                phaseGroundCalculation();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionForGroundFields();
                            }

							return true;
						}

						return false;
					}
				});

        // Clears the results on any edit of the ground count.
        groundWireCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                clearResults();
            }
        });

		// The phase count field runs the whole cascade on Done, the same as the phase length and
		// the set count.
		phaseWireCountEdit = view.findViewById(R.id.phaseNumberOfWiresEditText);

		// To detect enter key on soft keybord is pressed
		phaseWireCountEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							v.clearFocus();
							View view = getActivity().getCurrentFocus();

							if (view != null) {
								InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                v.clearFocus();
							}

                            if (checkAllValidation()) {
                                hasValidValues = true;
                                calculateAll();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionAllFields();
                            } else if (checkPhaseValidation()) {
                                if (checkNeutralValidation()) {
                                    hasValidValues = true;
                                    phaseNeutralCalculation();
                                    emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                    setScrollViewPositionForNeutralFields();
                                } else if (checkGroundValidation()) {
                                    hasValidValues = true;
                                    phaseGroundCalculation();
                                    emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                    setScrollViewPositionForGroundFields();

                                } else {
                                    hasValidValues = true;
                                    phaseCalculation();
                                    emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                    setScrollViewPositionForPhaseFields();
                                }

                            }

							return true;
						}

						return false;
					}
				});

		// Clears the results on any edit of the phase count.
		phaseWireCountEdit.addTextChangedListener(new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
				clearResults();
			}
		});


		// The phase count is filled after its watcher is attached, so this setText already runs
		// clearResults on the freshly bound result views.
		phaseWireCountEdit.setText(String.valueOf(Constants.no_ofphasewire));

		// The neutral wire count field runs the full or the phase-plus-neutral calculation on
		// Done.
		neutralWireCountEdit = view.findViewById(R.id.neutralNumberOfWiresEditText);

		// To detect enter key on soft keybord is pressed
		neutralWireCountEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							v.clearFocus();
							View view = getActivity().getCurrentFocus();

							if (view != null) {
								InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                v.clearFocus();
							}

                            if (checkAllValidation()) {
                                hasValidValues = true;
                                calculateAll();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionAllFields();
                            } else if (checkNeutralValidation() && checkPhaseValidation()) {
                                hasValidValues = true;
                                phaseNeutralCalculation();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionForNeutralFields();
                            }

							return true;
						}

						return false;
					}
				});

        // Clears the results on any edit of the neutral count.
        neutralWireCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                clearResults();
            }
        });

        // A count of 0 from Constants is shown as an empty field, not "0", so that group fails its
        // validation until a count is typed. Any other count is shown as its decimal text.
        int neutralWireCount = Constants.no_neutralwire;

		if (neutralWireCount == 0) {
		    neutralWireCountEdit.setText("");
        } else {
            neutralWireCountEdit.setText(String.valueOf(neutralWireCount));
        }

		// Same rule for the ground count: 0 leaves the field empty, any other value is written
		// out.
		int groundWireCount = Constants.no_groundwire;

		if (groundWireCount == 0) {
		    groundWireCountEdit.setText("");
        } else {
            groundWireCountEdit.setText(String.valueOf(groundWireCount));
        }

		// The set count field runs the whole cascade on Done, because checkPhaseValidation needs
		// it and every path goes through that check.
		setCountEdit = view.findViewById(R.id.numberEditText);

		// To detect enter key on soft keybord is pressed
		setCountEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							v.clearFocus();
							View view = getActivity().getCurrentFocus();

							if (view != null) {
								InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                v.clearFocus();
							}

                            if (checkAllValidation()) {
                                hasValidValues = true;
                                calculateAll();
                                emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                setScrollViewPositionAllFields();
                            } else if (checkPhaseValidation()) {
                                if (checkNeutralValidation()) {
                                    hasValidValues = true;
                                    phaseNeutralCalculation();
                                    emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                    setScrollViewPositionForNeutralFields();
                                } else if (checkGroundValidation()) {
                                    hasValidValues = true;
                                    phaseGroundCalculation();
                                    emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                    setScrollViewPositionForGroundFields();

                                } else {
                                    hasValidValues = true;
                                    phaseCalculation();
                                    emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                                    setScrollViewPositionForPhaseFields();
                                }

                            }

							return true;
						}

						return false;
					}
				});

        // Clears the results on any edit of the set count.
        setCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                clearResults();
            }
        });

        // Defaults to one set when the field is empty. This setText also fires the watcher and
        // clears the results.
        if (setCountEdit.getText().toString().isEmpty()) {
            setCountEdit.setText("1");
        }

    }

    /**
     * The scroll is posted to the view's message queue, so it runs after the current event and any
     * layout it causes rather than at once. It scrolls to the top and focuses the set-count field.
     * The same validations are run again, together with hasValidValues, so a result that was
     * refused leaves the view where it is.
     */
    private void setScrollViewPositionAllFields() {
        if (checkPhaseValidation() && checkNeutralValidation() && checkGroundValidation()) {
            if (hasValidValues) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, 0);
                        setCountEdit.requestFocus();
                    }
                });
            }
        }
    }

    /**
     * Phase-only counterpart of the scroll step, checking just the phase group.
     */
    private void setScrollViewPositionForPhaseFields() {
        if (checkPhaseValidation()) {
            if (hasValidValues) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, 0);
                        setCountEdit.requestFocus();
                    }
                });
            }
        }
    }

    /**
     * Counterpart for phase with neutral; both groups must still pass.
     */
    private void setScrollViewPositionForNeutralFields() {
        if (checkPhaseValidation() && checkNeutralValidation()) {
            if (hasValidValues) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, 0);
                        setCountEdit.requestFocus();
                    }
                });
            }
        }
    }

    /**
     * Counterpart for phase with ground; both groups must still pass.
     */
    private void setScrollViewPositionForGroundFields() {
        if (checkPhaseValidation() && checkGroundValidation()) {
            if (hasValidValues) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, 0);
                        setCountEdit.requestFocus();
                    }
                });
            }
        }
    }

	/**
	 * Fills sizeList with one size per row, taken from column 0, with "KCMIL" removed and the
	 * result trimmed; for example "500 KCMIL" becomes "500". The calculations add the suffix back
	 * for the listed sizes before they query. sizeList is cleared first, so sizes never pile up
	 * across calls.
	 */
	@SuppressLint("LongLogTag")
	public void getsize(String key, String wireType) {
        wireTypeKey = key;
        sizeList.clear();
        // Rows are fetched by wireType. key is only stored in wireTypeKey. A
        // result with no rows leaves sizeList empty.
        Cursor cursor = database.fetchSize(wireType);
        Log.i("cursor.getCount()", "cursor.getCount()==" + cursor.getCount());

        // moveToFirst followed by the do-while reads each row once. The count check keeps an empty
        // result from reading a row that isn't there.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                Log.i("cursor.cursor.getString()", "cursor.cursor.getString()=" + cursor.getString(0));
                sizeList.add(cursor.getString(0).replace("KCMIL", "").trim());
            } while (cursor.moveToNext());

        }
	}

	/**
	 * Writes "---" into every result view and hides the email button. The watchers and onTouch
	 * call it; it does not touch the static reel fields.
	 */
	private void clearResults() {
        flangeText.setText("---");
        maxWidthText.setText("---");
        grossWeightText.setText("---");
        tareWeightText.setText("---");
        capacityText.setText("---");
        reelText.setText("---");
        emailButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Full three-group calculation. In order, it adds KCMIL to large sizes, stops on the CU USE
	 * size 3 check, reopens the database, fetches weights and diameters, then filters the reel
	 * list and shows the first reel that fits. Each failure shows a dialog and returns without
	 * writing any result view.
	 */
	private void calculateAll() {
        String tmp1 = phaseWireSizeText;
        String tmp2 = neutralWireSizeText;
        String tmp3 = groundWireSizeText;

        // Sizes in this list get the "KCMIL" suffix for the lookup, so "500" is queried as
        // "500KCMIL"; any other size is passed as picked. This is the reverse of the strip in
        // getsize.
        if (phaseWireSizeText.equalsIgnoreCase("250") || phaseWireSizeText.equalsIgnoreCase("300") || phaseWireSizeText.equalsIgnoreCase("350") ||
                phaseWireSizeText.equalsIgnoreCase("400") || phaseWireSizeText.equalsIgnoreCase("500") || phaseWireSizeText.equalsIgnoreCase("600") ||
                phaseWireSizeText.equalsIgnoreCase("700") || phaseWireSizeText.equalsIgnoreCase("750") || phaseWireSizeText.equalsIgnoreCase("1000") ||
                phaseWireSizeText.equalsIgnoreCase("900")) {

            tmp1 += "KCMIL";
        }

        if (neutralWireSizeText.equalsIgnoreCase("250") || neutralWireSizeText.equalsIgnoreCase("300") || neutralWireSizeText.equalsIgnoreCase("350") ||
                neutralWireSizeText.equalsIgnoreCase("400") || neutralWireSizeText.equalsIgnoreCase("500") || neutralWireSizeText.equalsIgnoreCase("600") ||
                neutralWireSizeText.equalsIgnoreCase("700") || neutralWireSizeText.equalsIgnoreCase("750") || neutralWireSizeText.equalsIgnoreCase("900") ||
                neutralWireSizeText.equalsIgnoreCase("1000")) {

            tmp2 += "KCMIL";
        }

        if (groundWireSizeText.equalsIgnoreCase("250") || groundWireSizeText.equalsIgnoreCase("300") || groundWireSizeText.equalsIgnoreCase("350") ||
                groundWireSizeText.equalsIgnoreCase("400") || groundWireSizeText.equalsIgnoreCase("500") || groundWireSizeText.equalsIgnoreCase("600") ||
                groundWireSizeText.equalsIgnoreCase("750") || groundWireSizeText.equalsIgnoreCase("700") || groundWireSizeText.equalsIgnoreCase("1000") ||
                groundWireSizeText.equalsIgnoreCase("900")) {

            tmp3 += "KCMIL";
        }

        // Runs after the suffixes are built but before any database work. A true result means an
        // alert is already up and nothing else is done.
        if (validateCuUse()) {
            return;
        }

		double fillPercent = 0;
		// Type and size alternate here: phase, then neutral, then ground. The weight and diameter
		// results are read back at index 0, 1 and 2 for those same groups.
		String[] wireSpecs = new String[6];
		wireSpecs[0] = phaseWireTypeText; // type
		wireSpecs[1] = tmp1; // size
		wireSpecs[2] = neutralWireTypeText;
		wireSpecs[3] = tmp2;
		wireSpecs[4] = groundWireTypeText;
		wireSpecs[5] = tmp3;
		// The adapter is closed and recreated before the queries, so each calculation works with a
		// new adapter.
		database.close();
        database = new SqliteDataAdapter(getActivity());
        wireWeights = database.fetchWireWts(wireSpecs);
        wireODs = database.fetchWireODs(wireSpecs);

		// Only the three lengths and the set count are tested here. The counts are parsed directly
		// below, and a count that is not a number makes Double.parseDouble throw
		// NumberFormatException.
		if (!phaseLengthEdit.getText().toString().equals("") && !neutralLengthEdit.getText().toString().equals("")
                && !groundLengthEdit.getText().toString().equals("") && !setCountEdit.getText().toString().equals("")) {

			// The total wire count across the groups may not exceed 8. For example 3 + 1 + 1 = 5
			// goes on, while 6 + 2 + 1 = 9 shows the error and stops.
			if (Double.parseDouble(phaseWireCountEdit.getText().toString()) + Double.parseDouble(neutralWireCountEdit.getText().toString())
                    + Double.parseDouble(groundWireCountEdit.getText().toString()) > 8) {
				hasValidValues = false;

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Error");

                builder.setMessage("You can't choose more than 8 wires");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialog.cancel();
                    }
                });

                alertDialog = builder.create();
                alertDialog.show();

				return;
			}
			// Largest of the three diameters, found by nested comparisons. On a tie the later slot
			// is taken, which gives the same value. For example ODs 0.5, 0.8 and 0.3 give 0.8.
			double wiredia = Double.parseDouble(Double.parseDouble(wireODs[0]) > Double.parseDouble(wireODs[1]) ?
                    (Double.parseDouble(wireODs[0]) > Double.parseDouble(wireODs[2]) ? wireODs[0] : wireODs[2]) :
                    (Double.parseDouble(wireODs[1]) > Double.parseDouble(wireODs[2]) ? wireODs[1] : wireODs[2]));
			// The drum must be at least 14 times the largest diameter; with 0.8 that is 11.2, so a
			// reel with a drum of 10 is dropped below.
			double drumlimit = 14 * wiredia;
			ReelComponents reelObject;
			List<ReelComponents> reelDetails = new ArrayList<>();
			// fetchReelList must return at least one row, because the do-while reads the first row
			// without checking what moveToFirst returned. Columns 0 to 7 map to reel, flange,
			// traverse, drum, max width, capacity, tare weight and description.
			Cursor cursor = database.fetchReelList();
			cursor.moveToFirst();

			do {
				reelObject = new ReelComponents();
				reelObject.setReel(cursor.getString(0));
				reelObject.setFlange(cursor.getString(1));
				reelObject.setTraverse(cursor.getString(2));
				reelObject.setDrum(cursor.getString(3));
				reelObject.setMaxWidth(cursor.getString(4));
				reelObject.setCapacity(cursor.getString(5));
				reelObject.setTareWeight(cursor.getString(6));
				reelObject.setReelDesc(cursor.getString(7));
				reelDetails.add(reelObject);
			} while (cursor.moveToNext());

            // Each SetLimits limit is a string, and an empty one means no limit. A reel stays when
            // its value is at or below the limit, for example a flange limit of 60 keeps a 48
            // flange and drops a 72. A non-empty limit must parse as a number. If the filter
            // removes every reel, the no-reels dialog ends the calculation.
            if (!SetLimits.limitFlamge.equals("")) {
                List<ReelComponents> tmpReelDetails = new ArrayList<>();

                for (int i = 0; i < reelDetails.size(); i++) {
                    if (Double.parseDouble(SetLimits.limitFlamge) >= Double.parseDouble(reelDetails.get(i).getFlange())) {
                        tmpReelDetails.add(reelDetails.get(i));
                    }
                }

                if (tmpReelDetails.size() == 0) {
                    showReelDialog();
                    return;
                }

                reelDetails.clear();
                reelDetails.addAll(tmpReelDetails);
            }

            // Same rule for the overall width: reels wider than limitWidth are dropped.
            if (!SetLimits.limitWidth.equals("")) {
                List<ReelComponents> tmpReelDetails = new ArrayList<>();

                for (int i = 0; i < reelDetails.size(); i++) {
                    if (Double.parseDouble(SetLimits.limitWidth) >= Double.parseDouble(reelDetails.get(i).getMaxWidth())) {
                        tmpReelDetails.add(reelDetails.get(i));
                    }
                }

                if (tmpReelDetails.size() == 0) {
                    showReelDialog();
                    return;
                }

                reelDetails.clear();
                reelDetails.addAll(tmpReelDetails);
            }

            // The weight limit is compared with each reel's capacity column, not with the wire
            // weight.
            if (!SetLimits.limitWeight.equals("")) {
                List<ReelComponents> tmpReelDetails = new ArrayList<>();

                for (int i = 0; i < reelDetails.size(); i++) {
                    if (Double.parseDouble(SetLimits.limitWeight) >= Double.parseDouble(reelDetails.get(i).getCapacity())) {
                        tmpReelDetails.add(reelDetails.get(i));
                    }
                }

                if (tmpReelDetails.size() == 0) {
                    showReelDialog();
                    return;
                }

                reelDetails.clear();
                reelDetails.addAll(tmpReelDetails);
            }

			// Keeps the reels whose drum reaches drumlimit; if none does, the no-reels dialog ends
			// the calculation.
			List<ReelComponents> tmpReelDetails = new ArrayList<>();

			for (int i = 0; i < reelDetails.size(); i++) {
				if (Double.parseDouble(reelDetails.get(i).getDrum()) >= drumlimit) {
					tmpReelDetails.add(reelDetails.get(i));
				}
			}

			if (tmpReelDetails.size() == 0) {
				showReelDialog();
				return;
			}

			reelDetails.clear();
			reelDetails.addAll(tmpReelDetails);
			// For each group, weight times length times wire count, summed and multiplied by the
			// sets. For example 0.5 × 1000 × 3 + 0.3 × 1000 × 1 + 0.1 × 1000 × 1 = 1900, and with
			// 2 sets 3800.
			double wireWeight = (
				    (Double.parseDouble(wireWeights[0]) * Double.parseDouble(phaseLengthEdit.getText()
							.toString())*Double.parseDouble(phaseWireCountEdit.getText().toString())
							+ Double.parseDouble(wireWeights[1]) * Double.parseDouble(neutralLengthEdit.getText()
									.toString())*Double.parseDouble(neutralWireCountEdit.getText().toString())
							+ Double.parseDouble(wireWeights[2]) * Double.parseDouble(groundLengthEdit.getText()
                                    .toString()) * Double.parseDouble(groundWireCountEdit.getText().toString())
							)*Double.parseDouble(setCountEdit.getText().toString()));

			// A reel stays when its capacity is at least the wire weight; with 3800, a reel of
			// capacity 3500 is dropped and one of 5000 is kept.
			tmpReelDetails = new ArrayList<>();

			for (int i = 0; i < reelDetails.size(); i++) {
				if (wireWeight <= Double.parseDouble(reelDetails.get(i).getCapacity())) {
					tmpReelDetails.add(reelDetails.get(i));
				}
			}

			if (tmpReelDetails.size() == 0) {
				showReelDialog();
				reelTypeFinal = "";
				return;
			}

			// Reads the three diameter slots filled above and the field values; see
			// calculateVolumeOfWire.
			double volumeOfWire = calculateVolumeOfWire();
			finalList = new ArrayList<>();

			// Usable volume: traverse × 3.14 × (r² − (drum / 2)²), where r is half of the flange
			// minus twice (6.5% of the flange plus the largest diameter). For flange 48, traverse
			// 30, drum 24 and diameter 0.8, r = (48 − 2 × 3.92) / 2 = 20.08, giving 30 × 3.14 ×
			// (403.21 − 144) ≈ 24417. The first reel in cursor order with at least the wire volume
			// is kept.
			for (int i = 0; i < tmpReelDetails.size(); i++) {
				if (Double.parseDouble(tmpReelDetails.get(i).getTraverse())*3.14 * (Math.pow(((Double.parseDouble(tmpReelDetails.get(i).getFlange()) -
						(Double.parseDouble(tmpReelDetails.get(i).getFlange())*0.065 + wiredia)* 2) / 2), 2) - Math.pow(Double.parseDouble(tmpReelDetails.get(i)
											.getDrum()) / 2, 2)) >= volumeOfWire) {
					finalList.add(tmpReelDetails.get(i));
					break;
				}
			}

			if (finalList.size() == 0) {
				showReelDialog();
				reelTypeFinal = "";
				return;
			}

			// Passing "all" matches none of the group names in showNonStandardDialog, so its OK
			// clears only the results and leaves every input in place.
			for (int i = 0; i < nonStandardReels.length; i++) {
                if (finalList.get(0).getReel().equals(nonStandardReels[i])) {
                    showNonStandardDialog("all");
                    reelTypeFinal = "";
                    return;
                }
            }

            // The chosen reel is checked once more against each set limit; a reel above one of
            // them gets the no-reels dialog and the reel code is reset.
            if (!SetLimits.limitFlamge.equals("") && Double.parseDouble(finalList.get(0).getFlange()) > Double.parseDouble(SetLimits.limitFlamge)) {
            	showReelDialog();
                reelTypeFinal = "";
            	return;
            }

            if (!SetLimits.limitWidth.equals("") && Double.parseDouble(finalList.get(0).getMaxWidth()) > Double.parseDouble(SetLimits.limitWidth)) {
            	showReelDialog();
                reelTypeFinal = "";
            	return;
            }

            if (!SetLimits.limitWeight.equals("") && Double.parseDouble(finalList.get(0).getCapacity()) > Double.parseDouble(SetLimits.limitWeight)) {
            	showReelDialog();
                reelTypeFinal = "";
            	return;
            }

			// Wire volume as a percentage of the same usable volume. For example 9000 out of 24417
			// gives about 36.86.
			fillPercent = volumeOfWire / (Double.parseDouble(finalList.get(0).getTraverse())*3.14 * (Math.pow(
                    (Double.parseDouble(finalList.get(0).getFlange()) - (Double.parseDouble(finalList.get(0).getFlange()) * 0.065 + wiredia) * 2) / 2, 2) -
                    Math.pow(Double.parseDouble(finalList.get(0).getDrum()) / 2, 2))) * 100;
            // Stored before the views are written, so a later addReelFits looks up this reel.
            reelTypeFinal = finalList.get(0).getReel();

            reelText.setText(finalList.get(0).getReel());
			flangeText.setText(finalList.get(0).getFlange());
			// The flange text must be a whole number here, because a decimal string makes
			// Integer.parseInt throw. The static flange feeds the SelnoTix Flange rule in the PDF.
			flange = Integer.parseInt(finalList.get(0).getFlange());
			maxWidthText.setText(finalList.get(0).getMaxWidth());
			reelText.setText(finalList.get(0).getReel());
			capacityText.setText(String.valueOf(Constants.roundoff(fillPercent)));
			tareWeightText.setText(finalList.get(0).getTareWeight());
			// For example 3800 of wire plus a tare of 650 gives 4450. The view shows Math.round of
			// the sum, so 4450.6 is shown as 4451.
			grossWeight = wireWeight + Double.parseDouble(finalList.get(0).getTareWeight());
            grossWeightText.setText(String.valueOf(Math.round(grossWeight)));


		} else {
            // Reached when a length or the set count is empty.
            hasValidValues = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Error");

			builder.setMessage("All fields are required");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    alertDialog.cancel();
                }
            });

			alertDialog = builder.create();
			alertDialog.show();
		}
	}

	/**
	 * The limits and reelTypeFinal are static and outlive this screen, so they are reset when it is
	 * destroyed. Its view alone is also destroyed while SetLimits or the reel fit screen covers it.
	 */
	@Override
    public void onDestroy() {
        super.onDestroy();

        SetLimits.limitFlamge = "";
        SetLimits.limitWeight = "";
        SetLimits.limitWidth = "";
        reelTypeFinal = "";
    }

    /**
     * Shared dialog for a filter that leaves no reel. It lowers hasValidValues at once, before the
     * user answers, because show() does not wait and the caller sets the email button right after
     * this returns.
     */
    private void showReelDialog() {
        hasValidValues = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Error");
        builder.setMessage("No reels available for this configuration");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
             @Override
            public void onClick(DialogInterface dialog, int id) {
                 alertDialog.cancel();
                 hasValidValues = false;
             }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * from names the group whose inputs OK should clear: "phaseWire", "neutralWire" or
     * "groundWire". Any other value, such as "all", clears only the results. hasValidValues is
     * lowered at once, as in showReelDialog.
     */
    private void showNonStandardDialog(final String from) {
        hasValidValues = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Error");
        builder.setMessage("Reel Size not available in this app!");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (from.equals("phaseWire")){
                    clearPhaseText();
                } else if (from.equals("neutralWire")){
                    clearNeutralText();
                } else if (from.equals("groundWire")){
                    clearGroundText();
                }
                clearResults();

                alertDialog.cancel();
                hasValidValues = false;
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Resets every picker to its first entry and empties every field, then sets the set count back
     * to "1". Each setText fires that field's watcher, so the results are cleared as well.
     */
    private void clearAllText() {
        phaseWireTypeSpinner.setSelection(0, true);
        phaseWireSizeSpinner.setSelection(0, true);
        phaseLengthEdit.setText("");
        phaseWireCountEdit.setText("");
        neutralWireTypeSpinner.setSelection(0, true);
        neutralWireSizeSpinner.setSelection(0, true);
        neutralLengthEdit.setText("");
        neutralWireCountEdit.setText("");
        groundWireTypeSpinner.setSelection(0, true);
        groundWireSizeSpinner.setSelection(0, true);
        groundLengthEdit.setText("");
        groundWireCountEdit.setText("");
        setCountEdit.setText("1");
    }

    /**
     * Used after a non-standard reel in phase-only mode. It also empties the set count, so the
     * phase validation fails, and with it every calculation path, until the sets are entered
     * again.
     */
    private void clearPhaseText() {
        phaseWireSizeSpinner.setSelection(0, true);
        phaseLengthEdit.setText("");
        phaseWireCountEdit.setText("");
        setCountEdit.setText("");
    }

    /**
     * Neutral counterpart; it empties the set count too, so no calculation runs until it is filled
     * again.
     */
    private void clearNeutralText() {
        neutralWireSizeSpinner.setSelection(0, true);
        neutralLengthEdit.setText("");
        neutralWireCountEdit.setText("");
        setCountEdit.setText("");
    }

    /**
     * Ground counterpart, with the same emptying of the set count.
     */
    private void clearGroundText() {
        groundWireSizeSpinner.setSelection(0, true);
        groundLengthEdit.setText("");
        groundWireCountEdit.setText("");
        setCountEdit.setText("");
    }

    /**
     * True only when all three groups pass; the checks run in order phase, neutral, ground and
     * stop at the first failure.
     */
    private boolean checkAllValidation(){
        return checkPhaseValidation() && checkNeutralValidation() && checkGroundValidation();
    }

    /**
     * The set count is part of the phase check only. Every calculation path passes through this
     * check, so the neutral and ground checks can leave it out.
     */
    private boolean checkPhaseValidation(){
        return !phaseWireTypeText.equals("") && !phaseWireSizeText.equals("") &&
                !phaseLengthEdit.getText().toString().equals("") && !phaseWireCountEdit.getText().toString().equals("") &&
                    !setCountEdit.getText().toString().equals("");
    }

    /**
     * A neutral group is complete when it has a type, a size, a length and a count. The counts are
     * checked only for being non-empty, so "0" passes.
     */
    private boolean checkNeutralValidation(){
        return !neutralWireTypeText.equals("") && !neutralWireSizeText.equals("") &&
                !neutralLengthEdit.getText().toString().equals("") && !neutralWireCountEdit.getText().toString().equals("");
    }

    private boolean checkGroundValidation(){
        return !groundWireTypeText.equals("") && !groundWireSizeText.equals("") &&
                !groundLengthEdit.getText().toString().equals("") && !groundWireCountEdit.getText().toString().equals("");
    }

    /**
     * Length in feet times 12 gives inches, then times the square of the outer diameter and the
     * wire count, summed over the three groups and multiplied by the sets. For example 1000 ft of
     * 0.5 in. wire, 3 wires: 12000 × 0.25 × 3 = 9000. It needs wireODs filled for all three
     * groups, as calculateAll does.
     */
    private double calculateVolumeOfWire(){
        double phase = (Double.parseDouble(phaseLengthEdit.getText().toString()) * 12) * Math.pow(Double.parseDouble(wireODs[0]),2) *
                Double.parseDouble(phaseWireCountEdit.getText().toString());

        double neutral = (Double.parseDouble(neutralLengthEdit.getText().toString()) * 12) * Math.pow(Double.parseDouble(wireODs[1]),2) *
                Double.parseDouble(neutralWireCountEdit.getText().toString());

        double ground = (Double.parseDouble(groundLengthEdit.getText().toString()) * 12) * Math.pow(Double.parseDouble(wireODs[2]),2) *
                Double.parseDouble(groundWireCountEdit.getText().toString());

        return (phase + neutral + ground) * Double.parseDouble(setCountEdit.getText().toString());
    }

	/**
	 * Phase-only variant of calculateAll with the same steps. Slots 1 and 2 of the weight and
	 * diameter arrays hold "0". Unlike the other variants, a limit that leaves no reel, or a
	 * chosen reel over a limit, shows showLimitDialog rather than the no-reels dialog.
	 */
	private void phaseCalculation () {
		database.close();
        database = new SqliteDataAdapter(getActivity());

        String tmp1 = phaseWireSizeText;

        if (phaseWireSizeText.equalsIgnoreCase("250") || phaseWireSizeText.equalsIgnoreCase("300") || phaseWireSizeText.equalsIgnoreCase("350") ||
                phaseWireSizeText.equalsIgnoreCase("400") || phaseWireSizeText.equalsIgnoreCase("500") || phaseWireSizeText.equalsIgnoreCase("600") ||
                phaseWireSizeText.equalsIgnoreCase("700") || phaseWireSizeText.equalsIgnoreCase("750") || phaseWireSizeText.equalsIgnoreCase("1000") ||
                phaseWireSizeText.equalsIgnoreCase("900")) {

            tmp1 += "KCMIL";
        }

        // validateCuUse tests all three groups, so a leftover neutral or ground pick of CU USE
        // size 3 also stops this phase-only path.
        if (validateCuUse()) {
            return;
        }

		// Looks up with phaseWireType, which onItemSelected keeps equal to phaseWireTypeText.
		String phaseWt = database.fetchWireWt(phaseWireType, tmp1);
		String phaseOd = database.fetchWireOD(phaseWireType, tmp1);

        wireWeights = new String[3];
        wireWeights[0] = phaseWt;
        wireWeights[1] = "0";
        wireWeights[2] = "0";

		wireODs = new String[3];
		wireODs[0] = phaseOd;
		wireODs[1] = "0";
		wireODs[2] = "0";

		// Only the phase count is limited here: 9 shows the error, 8 goes on.
		if (Double.parseDouble(phaseWireCountEdit.getText().toString()) > 8) {
			hasValidValues = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Error");

			builder.setMessage("You can't choose more than 8 wires");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					alertDialog.cancel();
				}
			});

			alertDialog = builder.create();
			alertDialog.show();

			return;
		}


		// With both other slots "0", this gives the phase diameter whenever it is above zero; for
		// example 0.6, 0 and 0 give 0.6.
		double wiredia = Double.parseDouble(Double.parseDouble(wireODs[0]) > Double.parseDouble(wireODs[1]) ? (Double.parseDouble(wireODs[0]) > Double.parseDouble(wireODs[2]) ?
				wireODs[0] : wireODs[2]) : (Double.parseDouble(wireODs[1]) > Double.parseDouble(wireODs[2]) ? wireODs[1] : wireODs[2]));

		double drumlimit = 14 * wiredia;
		ReelComponents reelObject;
		// The same reel list and column mapping as in calculateAll; at least one row is required.
		List<ReelComponents> reelDetails = new ArrayList<>(); Cursor cursor = database.fetchReelList();
		cursor.moveToFirst();

		do {
			reelObject = new ReelComponents();
			reelObject.setReel(cursor.getString(0));
			reelObject.setFlange(cursor.getString(1));
			reelObject.setTraverse(cursor.getString(2));
			reelObject.setDrum(cursor.getString(3));
			reelObject.setMaxWidth(cursor.getString(4));
			reelObject.setCapacity(cursor.getString(5));
			reelObject.setTareWeight(cursor.getString(6));
			reelObject.setReelDesc(cursor.getString(7));
			reelDetails.add(reelObject);
		} while (cursor.moveToNext());

        // Same limit filters as in calculateAll, but an empty result shows the exceeded-limits
        // dialog.
        if (!SetLimits.limitFlamge.equals("")) {
            List<ReelComponents> tmpReelDetails = new ArrayList<>();

            for (int i = 0; i < reelDetails.size(); i++) {
                if (Double.parseDouble(SetLimits.limitFlamge) >= Double.parseDouble(reelDetails.get(i).getFlange())) {
                    tmpReelDetails.add(reelDetails.get(i));
                }
            }

            if (tmpReelDetails.size() == 0) {
                showLimitDialog();
                return;
            }

            reelDetails.clear();
            reelDetails.addAll(tmpReelDetails);
        }

        if (!SetLimits.limitWidth.equals("")) {
            List<ReelComponents> tmpReelDetails = new ArrayList<>();

            for (int i = 0; i < reelDetails.size(); i++) {
                if (Double.parseDouble(SetLimits.limitWidth) >= Double.parseDouble(reelDetails.get(i).getMaxWidth())) {
                    tmpReelDetails.add(reelDetails.get(i));
                }
            }

            if (tmpReelDetails.size() == 0) {
                showLimitDialog();
                return;
            }

            reelDetails.clear();
            reelDetails.addAll(tmpReelDetails);
        }

        if (!SetLimits.limitWeight.equals("")) {
            List<ReelComponents> tmpReelDetails = new ArrayList<>();

            for (int i = 0; i < reelDetails.size(); i++) {
                if (Double.parseDouble(SetLimits.limitWeight) >= Double.parseDouble(reelDetails.get(i).getCapacity())) {
                    tmpReelDetails.add(reelDetails.get(i));
                }
            }

            if (tmpReelDetails.size() == 0) {
                showLimitDialog();
                return;
            }

            reelDetails.clear();
            reelDetails.addAll(tmpReelDetails);
        }

		// Drum filter against 14 times the phase diameter; if no reel passes, the no-reels dialog
		// is shown.
		List<ReelComponents> tmpReelDetails = new ArrayList<>();

		for (int i = 0; i < reelDetails.size(); i++) {
			if (Double.parseDouble(reelDetails.get(i).getDrum()) >= drumlimit) {
				tmpReelDetails.add(reelDetails.get(i));
			}
		}

		if (tmpReelDetails.size() == 0) {
			showReelDialog();
			return;
		}

		reelDetails.clear();
		reelDetails.addAll(tmpReelDetails);

		// Phase term only, for example 0.5 × 1000 × 3 × 2 sets = 3000.
		double wireWeight = ((Double.parseDouble(wireWeights[0]) * Double.parseDouble(phaseLengthEdit.getText().toString())
                * Double.parseDouble(phaseWireCountEdit.getText().toString()))* Double.parseDouble(setCountEdit.getText().toString()));

		tmpReelDetails = new ArrayList<>();

		for (int i = 0; i < reelDetails.size(); i++) {
			if (wireWeight <= Double.parseDouble(reelDetails.get(i).getCapacity())) {
				tmpReelDetails.add(reelDetails.get(i));
			}
		}

		if (tmpReelDetails.size() == 0) {
			showReelDialog();
			reelTypeFinal = "";
			return;
		}

		// Computed inline from the phase group alone, for example 1000 × 12 × 0.6² × 3 × 1 =
		// 12960.
		double volumeOfWire = (Double.parseDouble(phaseLengthEdit.getText().toString()) * 12) * Math.pow(Double.parseDouble(wireODs[0]),2) *
				Double.parseDouble(phaseWireCountEdit.getText().toString()) * Double.parseDouble(setCountEdit.getText().toString());

		finalList = new ArrayList<>();

		// First reel whose usable volume, by the same formula as calculateAll, holds the wire
		// volume.
		for (int i = 0; i < tmpReelDetails.size(); i++) {
			if (Double.parseDouble(tmpReelDetails.get(i).getTraverse()) * 3.14 * (Math.pow(((Double.parseDouble(tmpReelDetails.get(i).getFlange()) -
                    (Double.parseDouble(tmpReelDetails.get(i).getFlange()) * 0.065 + wiredia) * 2) / 2), 2) -
					Math.pow(Double.parseDouble(tmpReelDetails.get(i).getDrum()) / 2, 2)) >= volumeOfWire) {
				finalList.add(tmpReelDetails.get(i));
				break;
			}
		}

		if (finalList.size() == 0) {
			showReelDialog();
			reelTypeFinal = "";
			return;
		}

        // "phaseWire" makes the dialog's OK clear the phase inputs and the set count.
        for (int i = 0; i < nonStandardReels.length; i++) {
            if (finalList.get(0).getReel().equals(nonStandardReels[i])) {
                showNonStandardDialog("phaseWire");
                reelTypeFinal = "";
                return;
            }
        }

        // The chosen reel is rechecked against the limits, with the exceeded-limits dialog.
        if (!SetLimits.limitFlamge.equals("") && Double.parseDouble(finalList.get(0).getFlange()) > Double.parseDouble(SetLimits.limitFlamge)) {
            showLimitDialog();
            reelTypeFinal = "";
            return;
        }

        if (!SetLimits.limitWidth.equals("") && Double.parseDouble(finalList.get(0).getMaxWidth()) > Double.parseDouble(SetLimits.limitWidth)) {
            showLimitDialog();
            reelTypeFinal = "";
            return;
        }

        if (!SetLimits.limitWeight.equals("") && Double.parseDouble(finalList.get(0).getCapacity()) > Double.parseDouble(SetLimits.limitWeight)) {
            showLimitDialog();
            reelTypeFinal = "";
            return;
        }

		double fillPercent = volumeOfWire / (Double.parseDouble(finalList.get(0).getTraverse()) * 3.14 * (Math.pow(
                (Double.parseDouble(finalList.get(0).getFlange()) - (Double.parseDouble(finalList.get(0).getFlange()) * 0.065 + wiredia) * 2) / 2, 2) -
                Math.pow(Double.parseDouble(finalList.get(0).getDrum()) / 2, 2))) * 100;
        reelTypeFinal = finalList.get(0).getReel();

        reelText.setText(finalList.get(0).getReel());
		flangeText.setText(finalList.get(0).getFlange());
		// Integer.parseInt needs the flange text to be a whole number here too.
		flange = Integer.parseInt(finalList.get(0).getFlange());
		maxWidthText.setText(finalList.get(0).getMaxWidth());
		reelText.setText(finalList.get(0).getReel());
		capacityText.setText(String.valueOf(Constants.roundoff(fillPercent)));
		tareWeightText.setText(finalList.get(0).getTareWeight());
		grossWeight = wireWeight + Double.parseDouble(finalList.get(0).getTareWeight());
		grossWeightText.setText(String.valueOf(Math.round(grossWeight)));
	}

	/**
	 * Phase-plus-ground variant. validateCuUse runs between the phase and the ground suffix steps,
	 * and it tests all three groups, so a neutral pick of CU USE size 3 also stops this path.
	 */
	private void phaseGroundCalculation () {
		database.close();
        database = new SqliteDataAdapter(getActivity());

        String tmp1 = phaseWireSizeText;
        String tmp2 = groundWireSizeText;

        if (phaseWireSizeText.equalsIgnoreCase("250") || phaseWireSizeText.equalsIgnoreCase("300") || phaseWireSizeText.equalsIgnoreCase("350") ||
                phaseWireSizeText.equalsIgnoreCase("400") || phaseWireSizeText.equalsIgnoreCase("500") || phaseWireSizeText.equalsIgnoreCase("600") ||
                phaseWireSizeText.equalsIgnoreCase("700") || phaseWireSizeText.equalsIgnoreCase("750") || phaseWireSizeText.equalsIgnoreCase("1000") ||
                phaseWireSizeText.equalsIgnoreCase("900")) {

            tmp1 += "KCMIL";
        }

        if (validateCuUse()) {
            return;
        }

        // The ground suffix list holds the same sizes as the phase list in a different order;
        // "750" becomes "750KCMIL".
        if (groundWireSizeText.equalsIgnoreCase("250") || groundWireSizeText.equalsIgnoreCase("300") || groundWireSizeText.equalsIgnoreCase("350") ||
                groundWireSizeText.equalsIgnoreCase("400") || groundWireSizeText.equalsIgnoreCase("500") || groundWireSizeText.equalsIgnoreCase("600") ||
                groundWireSizeText.equalsIgnoreCase("750") || groundWireSizeText.equalsIgnoreCase("700") || groundWireSizeText.equalsIgnoreCase("1000") ||
                groundWireSizeText.equalsIgnoreCase("900")) {

            tmp2 += "KCMIL";
        }

        String phaseWt = database.fetchWireWt(phaseWireType, tmp1);
        String phaseOd = database.fetchWireOD(phaseWireType, tmp1);

        // Uses groundWireType, which onItemSelected keeps equal to groundWireTypeText.
        String groundWt = database.fetchWireWt(groundWireType, tmp2);
        String groundOd = database.fetchWireOD(groundWireType, tmp2);

        // In this method slot 1 holds the ground values and slot 2 is the "0" filler, unlike
        // calculateAll, where ground is in slot 2. wireWeight and volumeOfWire below read ground from
        // slot 1.
        wireWeights = new String[3];
        wireWeights[0] = phaseWt;
        wireWeights[1] = groundWt;
        wireWeights[2] = "0";

        wireODs = new String[3];
		wireODs[0] = phaseOd;
		wireODs[1] = groundOd;
		wireODs[2] = "0";

		// Phase plus ground counts: 5 + 3 = 8 goes on, 6 + 3 = 9 shows the error.
		if ((Double.parseDouble(phaseWireCountEdit.getText().toString())) + Double.parseDouble(groundWireCountEdit.getText().toString()) > 8) {
			hasValidValues = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Error");

			builder.setMessage("You can't choose more than 8 wires");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					alertDialog.cancel();
				}
			});

			alertDialog = builder.create();
			alertDialog.show();

			return;
		}


        // Largest of the phase and ground diameters, with slot 2 at "0".
        double wiredia = Double.parseDouble(Double.parseDouble(wireODs[0]) > Double.parseDouble(wireODs[1]) ? (Double.parseDouble(wireODs[0]) > Double.parseDouble(wireODs[2]) ?
                wireODs[0] : wireODs[2]) : (Double.parseDouble(wireODs[1]) > Double.parseDouble(wireODs[2]) ? wireODs[1] : wireODs[2]));

		double drumlimit = 14 * wiredia;
		ReelComponents reelObject;

		List<ReelComponents> reelDetails = new ArrayList<>();
		Cursor cursor = database.fetchReelList();
		cursor.moveToFirst();

		do {
			reelObject = new ReelComponents();
			reelObject.setReel(cursor.getString(0));
			reelObject.setFlange(cursor.getString(1));
			reelObject.setTraverse(cursor.getString(2));
			reelObject.setDrum(cursor.getString(3));
			reelObject.setMaxWidth(cursor.getString(4));
			reelObject.setCapacity(cursor.getString(5));
			reelObject.setTareWeight(cursor.getString(6));
			reelObject.setReelDesc(cursor.getString(7));
			reelDetails.add(reelObject);
		} while (cursor.moveToNext());

        // Limit filters as in calculateAll, ending in the no-reels dialog when nothing is left.
        if (!SetLimits.limitFlamge.equals("")) {
            List<ReelComponents> tmpReelDetails = new ArrayList<>();

            for (int i = 0; i < reelDetails.size(); i++) {
                if (Double.parseDouble(SetLimits.limitFlamge) >= Double.parseDouble(reelDetails.get(i).getFlange())) {
                    tmpReelDetails.add(reelDetails.get(i));
                }
            }

            if (tmpReelDetails.size() == 0) {
                showReelDialog();
                return;
            }

            reelDetails.clear();
            reelDetails.addAll(tmpReelDetails);
        }

        if (!SetLimits.limitWidth.equals("")) {
            List<ReelComponents> tmpReelDetails = new ArrayList<>();

            for (int i = 0; i < reelDetails.size(); i++) {
                if (Double.parseDouble(SetLimits.limitWidth) >= Double.parseDouble(reelDetails.get(i).getMaxWidth())) {
                    tmpReelDetails.add(reelDetails.get(i));
                }
            }

            if (tmpReelDetails.size() == 0) {
                showReelDialog();
                return;
            }

            reelDetails.clear();
            reelDetails.addAll(tmpReelDetails);
        }

        if (!SetLimits.limitWeight.equals("")) {
            List<ReelComponents> tmpReelDetails = new ArrayList<>();

            for (int i = 0; i < reelDetails.size(); i++) {
                if (Double.parseDouble(SetLimits.limitWeight) >= Double.parseDouble(reelDetails.get(i).getCapacity())) {
                    tmpReelDetails.add(reelDetails.get(i));
                }
            }

            if (tmpReelDetails.size() == 0) {
                showReelDialog();
                return;
            }

            reelDetails.clear();
            reelDetails.addAll(tmpReelDetails);
        }

		List<ReelComponents> tmpReelDetails = new ArrayList<>();

		for (int i = 0; i < reelDetails.size(); i++) {
			if (Double.parseDouble(reelDetails.get(i).getDrum()) >= drumlimit) {
				tmpReelDetails.add(reelDetails.get(i));
			}
		}

        if (tmpReelDetails.size() == 0) {
            showReelDialog();
            return;
        }

		reelDetails.clear();
		reelDetails.addAll(tmpReelDetails);

		// For example 0.5 × 1000 × 3 + 0.1 × 500 × 1 = 1550, then multiplied by the sets.
		double wireWeight = ((Double.parseDouble(wireWeights[0]) * Double.parseDouble(phaseLengthEdit.getText().toString()) *
                Double.parseDouble(phaseWireCountEdit.getText().toString()) +
                Double.parseDouble(wireWeights[1]) * Double.parseDouble(groundLengthEdit.getText().toString())*
                        Double.parseDouble(groundWireCountEdit.getText().toString())) * Double.parseDouble(setCountEdit.getText().toString()));

		tmpReelDetails = new ArrayList<>();

		for (int i = 0; i < reelDetails.size(); i++) {
			if (wireWeight <= Double.parseDouble(reelDetails.get(i).getCapacity())) {
				tmpReelDetails.add(reelDetails.get(i));
			}
		}

        if (tmpReelDetails.size() == 0) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

        // For example (1000 × 12 × 0.25 × 3 + 500 × 12 × 0.09 × 1) × 1 = 9000 + 540 = 9540.
        double volumeOfWire = ((Double.parseDouble(phaseLengthEdit.getText().toString()) * 12) * Math.pow(
                Double.parseDouble(wireODs[0]),2) * Double.parseDouble(phaseWireCountEdit.getText().toString()) +
                (Double.parseDouble(groundLengthEdit.getText().toString()) * 12)* Math.pow(Double.parseDouble(wireODs[1]),2)
				* Double.parseDouble(groundWireCountEdit.getText().toString())) * Double.parseDouble(setCountEdit.getText().toString());

        finalList = new ArrayList<>();

		for (int i = 0; i < tmpReelDetails.size(); i++) {
			if (Double.parseDouble(tmpReelDetails.get(i).getTraverse()) * 3.14 * (Math.pow(
					((Double.parseDouble(tmpReelDetails.get(i).getFlange()) -
                            (Double.parseDouble(tmpReelDetails.get(i).getFlange()) * 0.065 + wiredia)* 2) / 2), 2)
					- Math.pow(Double.parseDouble(tmpReelDetails.get(i).getDrum()) / 2, 2)) >= volumeOfWire) {
				finalList.add(tmpReelDetails.get(i));
				break;
			}
		}

        if (finalList.size() == 0) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

        for (int i = 0; i < nonStandardReels.length; i++) {
            if (finalList.get(0).getReel().equals(nonStandardReels[i])) {
                // "groundWire" makes the dialog's OK clear the ground inputs and the set count.
                showNonStandardDialog("groundWire");
                reelTypeFinal = "";
                return;
            }
        }

        // The chosen reel is rechecked against the limits with the no-reels dialog.
        if (!SetLimits.limitFlamge.equals("") && Double.parseDouble(finalList.get(0).getFlange()) > Double.parseDouble(SetLimits.limitFlamge)) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

        if (!SetLimits.limitWidth.equals("") && Double.parseDouble(finalList.get(0).getMaxWidth()) > Double.parseDouble(SetLimits.limitWidth)) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

        if (!SetLimits.limitWeight.equals("") && Double.parseDouble(finalList.get(0).getCapacity()) > Double.parseDouble(SetLimits.limitWeight)) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

		double fillPercent = volumeOfWire / (Double.parseDouble(finalList.get(0).getTraverse()) * 3.14 * (Math.pow(
                ((Double.parseDouble(finalList.get(0).getFlange()) -
                (Double.parseDouble(finalList.get(0).getFlange()) * 0.065 + wiredia) * 2) / 2), 2) -
				Math.pow(Double.parseDouble(finalList.get(0).getDrum()) / 2, 2)))*100;

        reelTypeFinal = finalList.get(0).getReel();

        reelText.setText(finalList.get(0).getReel());

		flangeText.setText(finalList.get(0).getFlange());
		flange = Integer.parseInt(finalList.get(0).getFlange());
		maxWidthText.setText(finalList.get(0).getMaxWidth());
		reelText.setText(finalList.get(0).getReel());

		// Shows at most two decimals with no trailing zeros: 36.8594 becomes "36.86" and 40.0
		// becomes "40". The other variants use Constants.roundoff instead.
		NumberFormat formatter = new DecimalFormat("####.##");
		capacityText.setText(formatter.format(fillPercent));

		tareWeightText.setText(finalList.get(0).getTareWeight());
		grossWeight = wireWeight + Double.parseDouble(finalList.get(0).getTareWeight());
		grossWeightText.setText(String.valueOf(Math.round(grossWeight)));

	}

	/**
	 * Phase-plus-neutral variant with the same steps as phaseGroundCalculation. Neutral takes slot
	 * 1 and slot 2 is the "0" filler.
	 */
	private void phaseNeutralCalculation () {
		database.close();
		database = new SqliteDataAdapter(getActivity());

        String tmp1 = phaseWireSizeText;
        String tmp2 = neutralWireSizeText;

        if (phaseWireSizeText.equalsIgnoreCase("250") || phaseWireSizeText.equalsIgnoreCase("300") || phaseWireSizeText.equalsIgnoreCase("350") ||
                phaseWireSizeText.equalsIgnoreCase("400") || phaseWireSizeText.equalsIgnoreCase("500") || phaseWireSizeText.equalsIgnoreCase("600") ||
                phaseWireSizeText.equalsIgnoreCase("700") || phaseWireSizeText.equalsIgnoreCase("750") || phaseWireSizeText.equalsIgnoreCase("1000") ||
                phaseWireSizeText.equalsIgnoreCase("900")) {

            tmp1 += "KCMIL";
        }

        // validateCuUse tests all three groups, so a ground pick of CU USE size 3 also stops this
        // path.
        if (validateCuUse()) {
            return;
        }

        if (neutralWireSizeText.equalsIgnoreCase("250") || neutralWireSizeText.equalsIgnoreCase("300") || neutralWireSizeText.equalsIgnoreCase("350") ||
                neutralWireSizeText.equalsIgnoreCase("400") || neutralWireSizeText.equalsIgnoreCase("500") || neutralWireSizeText.equalsIgnoreCase("600") ||
                neutralWireSizeText.equalsIgnoreCase("700") || neutralWireSizeText.equalsIgnoreCase("750") || neutralWireSizeText.equalsIgnoreCase("900") ||
                neutralWireSizeText.equalsIgnoreCase("1000")) {

            tmp2 += "KCMIL";
        }

		String phaseWt = database.fetchWireWt(phaseWireType, tmp1);
		String phaseOd = database.fetchWireOD(phaseWireType, tmp1);

        // The neutral lookup reads neutralWireTypeText. onItemSelected sets it and neutralWireType
        // together, so both hold the same type by the time the neutral group is complete.
        String neutralWt = database.fetchWireWt(neutralWireTypeText, tmp2);
        String neutralOd = database.fetchWireOD(neutralWireTypeText, tmp2);

        wireWeights = new String[3];
        wireWeights[0] = phaseWt;
        wireWeights[1] = neutralWt;
        wireWeights[2] = "0";

        wireODs = new String[3];
		wireODs[0] = phaseOd;
		wireODs[1] = neutralOd;
		wireODs[2] = "0";

		// Phase plus neutral counts may total at most 8.
		if ((Double.parseDouble(phaseWireCountEdit.getText().toString())) + Double.parseDouble(neutralWireCountEdit.getText().toString()) > 8) {
			hasValidValues = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Error");

			builder.setMessage("You can't choose more than 8 wires");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					alertDialog.cancel();
				}
			});

			alertDialog = builder.create();
			alertDialog.show();

			return;
		}

		double wiredia = Double.parseDouble(Double.parseDouble(wireODs[0]) > Double.parseDouble(wireODs[1]) ? (Double.parseDouble(wireODs[0]) > Double.parseDouble(wireODs[2]) ?
                wireODs[0] : wireODs[2]) : (Double.parseDouble(wireODs[1]) > Double.parseDouble(wireODs[2]) ? wireODs[1] : wireODs[2]));
		double drumlimit = 14 * wiredia;
		ReelComponents reelObject;
		List<ReelComponents> reelDetails = new ArrayList<>();
		Cursor cursor = database.fetchReelList();
		cursor.moveToFirst();

		do {
			reelObject = new ReelComponents();

            reelObject.setReel(cursor.getString(0));
			reelObject.setFlange(cursor.getString(1));
			reelObject.setTraverse(cursor.getString(2));
			reelObject.setDrum(cursor.getString(3));
			reelObject.setMaxWidth(cursor.getString(4));
			reelObject.setCapacity(cursor.getString(5));
			reelObject.setTareWeight(cursor.getString(6));
			reelObject.setReelDesc(cursor.getString(7));
			reelDetails.add(reelObject);
		} while (cursor.moveToNext());

        // Limit filters as in calculateAll, ending in the no-reels dialog when nothing is left.
        if (!SetLimits.limitFlamge.equals("")) {
            List<ReelComponents> tmpReelDetails = new ArrayList<>();

            for (int i = 0; i < reelDetails.size(); i++) {
                if (Double.parseDouble(SetLimits.limitFlamge) >= Double.parseDouble(reelDetails.get(i).getFlange())) {
                    tmpReelDetails.add(reelDetails.get(i));
                }
            }

            if (tmpReelDetails.size() == 0) {
                showReelDialog();
                return;
            }

            reelDetails.clear();
            reelDetails.addAll(tmpReelDetails);
        }

        if (!SetLimits.limitWidth.equals("")) {
            List<ReelComponents> tmpReelDetails = new ArrayList<>();

            for (int i = 0; i < reelDetails.size(); i++) {
                if (Double.parseDouble(SetLimits.limitWidth) >= Double.parseDouble(reelDetails.get(i).getMaxWidth())) {
                    tmpReelDetails.add(reelDetails.get(i));
                }
            }

            if (tmpReelDetails.size() == 0) {
                showReelDialog();
                return;
            }

            reelDetails.clear();
            reelDetails.addAll(tmpReelDetails);
        }

        if (!SetLimits.limitWeight.equals("")) {
            List<ReelComponents> tmpReelDetails = new ArrayList<>();

            for (int i = 0; i < reelDetails.size(); i++) {
                if (Double.parseDouble(SetLimits.limitWeight) >= Double.parseDouble(reelDetails.get(i).getCapacity())) {
                    tmpReelDetails.add(reelDetails.get(i));
                }
            }

            if (tmpReelDetails.size() == 0) {
                showReelDialog();
                return;
            }

            reelDetails.clear();
            reelDetails.addAll(tmpReelDetails);
        }

		List<ReelComponents> tmpReelDetails = new ArrayList<>();

		for (int i = 0; i < reelDetails.size(); i++) {
			if (Double.parseDouble(reelDetails.get(i).getDrum()) >= drumlimit) {
				tmpReelDetails.add(reelDetails.get(i));
			}
		}

        if (tmpReelDetails.size() == 0) {
            showReelDialog();
            return;
        }

		reelDetails.clear();
		reelDetails.addAll(tmpReelDetails);

		// For example 0.5 × 1000 × 3 + 0.3 × 1000 × 1 = 1800, times the sets.
		double wireWeight = ((Double.parseDouble(wireWeights[0]) * Double.parseDouble(phaseLengthEdit.getText().toString())
                * Double.parseDouble(phaseWireCountEdit.getText().toString()) +
                Double.parseDouble(wireWeights[1]) * Double.parseDouble(neutralLengthEdit.getText().toString()) *
                        Double.parseDouble(neutralWireCountEdit.getText().toString())) * Double.parseDouble(setCountEdit.getText().toString()));

		tmpReelDetails = new ArrayList<>();

		for (int i = 0; i < reelDetails.size(); i++) {
			if (wireWeight <= Double.parseDouble(reelDetails.get(i).getCapacity())){
				tmpReelDetails.add(reelDetails.get(i));
			}
		}

        if (tmpReelDetails.size() == 0) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

        // Phase and neutral terms only, each length times 12, diameter squared and count, then
        // times the sets.
        double volumeOfWire = ((Double.parseDouble(phaseLengthEdit.getText().toString()) * 12)* Math.pow(
                Double.parseDouble(wireODs[0]),2) * Double.parseDouble(phaseWireCountEdit.getText().toString()) +
                (Double.parseDouble(neutralLengthEdit.getText().toString()) * 12)* Math.pow(Double.parseDouble(wireODs[1]),2)
				* Double.parseDouble(neutralWireCountEdit.getText().toString())) * Double.parseDouble(setCountEdit.getText().toString());

        finalList = new ArrayList<>();

		for (int i = 0; i < tmpReelDetails.size(); i++) {
			if (Double.parseDouble(tmpReelDetails.get(i).getTraverse()) * 3.14 * (Math.pow(
					((Double.parseDouble(tmpReelDetails.get(i).getFlange()) - (Double.parseDouble(tmpReelDetails.get(i).getFlange()) *
                            0.065 + wiredia)* 2) / 2), 2) - Math.pow(Double.parseDouble(tmpReelDetails.get(i).getDrum()) / 2, 2)) >=
					volumeOfWire) {
				finalList.add(tmpReelDetails.get(i));
				break;
			}
		}

        if (finalList.size() == 0) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

        for (int i = 0; i < nonStandardReels.length; i++) {
            if (finalList.get(0).getReel().equals(nonStandardReels[i])) {
                // "neutralWire" makes the dialog's OK clear the neutral inputs and the set count.
                showNonStandardDialog("neutralWire");
                reelTypeFinal = "";
                return;
            }
        }

        // The chosen reel is rechecked against the limits with the no-reels dialog.
        if (!SetLimits.limitFlamge.equals("") && Double.parseDouble(finalList.get(0).getFlange()) > Double.parseDouble(SetLimits.limitFlamge)) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

        if (!SetLimits.limitWidth.equals("") && Double.parseDouble(finalList.get(0).getMaxWidth()) > Double.parseDouble(SetLimits.limitWidth)) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

        if (!SetLimits.limitWeight.equals("") && Double.parseDouble(finalList.get(0).getCapacity()) > Double.parseDouble(SetLimits.limitWeight)) {
            showReelDialog();
            reelTypeFinal = "";
            return;
        }

		double fillPercent = volumeOfWire / (Double.parseDouble(finalList.get(0).getTraverse()) * 3.14 * (Math.pow(
                ((Double.parseDouble(finalList.get(0).getFlange()) - (Double.parseDouble(finalList.get(0).getFlange()) * 0.065 + wiredia) * 2) / 2), 2) -
				Math.pow(Double.parseDouble(finalList.get(0).getDrum()) / 2, 2))) * 100;
        reelTypeFinal = finalList.get(0).getReel();

        reelText.setText(finalList.get(0).getReel());

		flangeText.setText(finalList.get(0).getFlange());
		flange = Integer.parseInt(finalList.get(0).getFlange());
		maxWidthText.setText(finalList.get(0).getMaxWidth());
		reelText.setText(finalList.get(0).getReel());
		capacityText.setText(String.valueOf(Constants.roundoff(fillPercent)));
		tareWeightText.setText(finalList.get(0).getTareWeight());
		grossWeight = wireWeight + Double.parseDouble(finalList.get(0).getTareWeight());
		grossWeightText.setText(String.valueOf(Math.round(grossWeight)));
	}

	/**
	 * Replaces this screen with ReelFitFragment and passes reelFits under "reelFits". On screens
	 * at least 720dp wide the detail pane is replaced, otherwise the main frame. The back-stack
	 * entry lets Back return here. reelFits must be filled first; the frames button calls
	 * addReelFits just before this.
	 */
	private void displayReelFitFragment() {
		Bundle arguments = new Bundle();
        arguments.putStringArray("reelFits", reelFits);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Fragment reelFitFragment = ReelFitFragment.newInstance();
        reelFitFragment.setArguments(arguments);

        if (this.getActivity().getResources().getConfiguration().smallestScreenWidthDp >= 720) {
            fragmentTransaction.replace(R.id.item_detail_container, reelFitFragment, "REELFIT");
        } else {
            fragmentTransaction.replace(R.id.main_root_frame, reelFitFragment, "REELFIT");
        }
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack("REELF");
        fragmentTransaction.commit();
	}

	/**
	 * Opens SetLimits the same way; its Back stores the limits and returns here.
	 */
	private void displaySetLimits() {
		FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		if (this.getActivity().getResources().getConfiguration().smallestScreenWidthDp >= 720) {
			fragmentTransaction.replace(R.id.item_detail_container, new SetLimits(), "SETLIMITS");
		} else {
			fragmentTransaction.replace(R.id.main_root_frame, new SetLimits(), "SETLIMITS");
		}
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.addToBackStack("LIMITS");
		fragmentTransaction.commit();
	}

    /**
     * Reads the fit row for reelTypeFinal into reelFits, skipping column 0. reelTypeFinal must
     * name a reel that has a row: on an empty cursor moveToFirst returns false and getString
     * throws. Both callers reach it only after a result has been shown.
     */
    private void addReelFits() {
        Cursor cursor = database.fetchReelFit(reelTypeFinal);
        cursor.moveToFirst();
        reelFits[0] = cursor.getString(1);
        reelFits[1] = cursor.getString(2);
        reelFits[2] = cursor.getString(3);
        reelFits[3] = cursor.getString(4);
        reelFits[4] = cursor.getString(5);
        cursor.close();
    }

    /**
     * Returns true and shows an alert when a group has type "CU USE" with size "3". Groups are
     * checked in order phase, neutral, ground, and only the first match shows a dialog. OK resets
     * that group's size picker to its first entry. The alert is dismissed through its own handle,
     * not through the alertDialog field.
     */
    private boolean validateCuUse(){
        if (phaseWireTypeText.equals("CU USE") && phaseWireSizeText.equals("3")) {
            hasValidValues = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Alert!");
            builder.setMessage("Phase wire size 3 is not available for CU USE. Please select another size.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    phaseWireSizeSpinner.setSelection(0);
                    dialog.dismiss();
                }
            });

            builder.show();
            return true;
        } else if (neutralWireTypeText.equals("CU USE") && neutralWireSizeText.equals("3")) {
            hasValidValues = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Alert!");
            builder.setMessage("Neutral wire size 3 is not available for CU USE. Please select another size.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    neutralWireSizeSpinner.setSelection(0);
                    dialog.dismiss();
                }
            });

            builder.show();
            return true;
        } else if (groundWireTypeText.equals("CU USE") && groundWireSizeText.equals("3")) {
            hasValidValues = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Alert!");
            builder.setMessage("Ground wire size 3 is not available for CU USE. Please select another size.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    groundWireSizeSpinner.setSelection(0);
                    dialog.dismiss();
                }
            });

            builder.show();
            return true;
        }

        return false;
    }

	/**
	 * Handles the clear, email, frames and limits buttons, telling them apart by view id.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clearing the inputs also resets the static reel code, so a later addReelFits has no reel
		// to look up until a new result.
		if (id == R.id.clearButton) {
	            clearAllText();
                reelTypeFinal = "";
		} else if (id == R.id.emailButton) {
                PDF myPDF = new PDF(getActivity());
		        addReelFits();

		        myPDF.drawHeading("Reel Size");

		        // PDF layout values for line length, line height, start offset and margin. The
		        // wire and result bullets are indented by switching the margin from 33 to 45 and
		        // back.
		        myPDF.setMaxLineSize(95);
		        myPDF.setLineHeight(16);
		        myPDF.setLineOffset(110);
		        myPDF.setMargin(33);

		        myPDF.setTextSize(13);
		        myPDF.setNormalFont();
		        myPDF.writeLine("Based on the following information, for " + setCountEdit.getText().toString()
		        		+"set(s) of:");

		        myPDF.setMargin(45);

		        // The wire lines are built from the screen's pickers and counts, as calculated.
		        // The neutral and ground lines appear only when their group was filled in.
		        myPDF.writeLine("\n" + PDF.BULLET + " " + phaseWireCountEdit.getText().toString() +"/c "+ phaseWireTypeText +" "+ phaseWireSizeText +" @"+
		        		phaseLengthEdit.getText().toString() +" ft.");

		        if (checkNeutralValidation()) {
		        	myPDF.writeLine(PDF.BULLET + " " + neutralWireCountEdit.getText().toString() +"/c "+ neutralWireTypeText +" "+ neutralWireSizeText +" @"+
			        		neutralLengthEdit.getText().toString() +" ft.");
				}

		        if (checkGroundValidation()) {
		        	myPDF.writeLine(PDF.BULLET + " " + groundWireCountEdit.getText().toString() +"/c "+ groundWireTypeText +" "+ groundWireSizeText +" @"+
			        		groundLengthEdit.getText().toString() +" ft.");
				}

		        myPDF.setMargin(33);
		        myPDF.writeLine("\nThe Suggested Reel Size is:\n ");
		        myPDF.setMargin(45);

				myPDF.writeLine(PDF.BULLET + " Reel: " + reelText.getText().toString());
				myPDF.writeLine(PDF.BULLET + " Flange/Diameter/Height: " + flangeText.getText().toString()+ " in.");
				myPDF.writeLine(PDF.BULLET + " Max. Overall width: " + maxWidthText.getText().toString()+ " in.");
				myPDF.writeLine(PDF.BULLET + " Capacity: " + capacityText.getText().toString() + " %");
				myPDF.writeLine(PDF.BULLET + " Tare Weight: " + tareWeightText.getText().toString() + " lb.");
				myPDF.writeLine(PDF.BULLET + " Gross Weight: " + grossWeightText.getText().toString() +" lb.");

		        myPDF.setMargin(33);
		        myPDF.writeLine("\nThis Reel Can fit on:\n ");
		        myPDF.setMargin(45);

		        // Frame lines compare grossWeight with each frame's limit. For example, gross 4450
		        // with a 48 flange gives Yes for the 10,000 lb A-Frame, Pro Jax and QWIK Jax, and
		        // No for Max Jax and the SelnoTix Flange.
		        myPDF.writeLine(PDF.BULLET + " 10,000 lb A-Frame: " + (grossWeight <= 10000 ? "Yes" : "No"));
		        // The 6' A-Frame also needs reelFits[1] to be "yes" in any letter case.
		        myPDF.writeLine(PDF.BULLET + " 6,000 lb 6' A-Frame: " + (grossWeight <= 6000 && reelFits[1].equalsIgnoreCase("yes") ? "Yes" : "No"));
		        // The 4' A-Frame needs reelFits[2] to be "yes", a gross weight of at most 6000,
		        // and a reel other than N86 or R20.
		        myPDF.writeLine(PDF.BULLET + " 6,000 lb 4' A-Frame: " + (grossWeight <= 6000 && reelFits[2].equalsIgnoreCase("yes") && !finalList.get(0).getReel().equalsIgnoreCase("N86") && !finalList.get(0).getReel().equalsIgnoreCase("R20")
		        			? "Yes" : "No"));

		        // Pro Jax and QWIK Jax both need a flange of at most 72, with limits of 10000 and
		        // 6000.
		        myPDF.writeLine(PDF.BULLET + " 10,000 lb Pro Jax: " + (grossWeight <= 10000 && Double.parseDouble(finalList.get(0).getFlange()) <= 72
		        			? "Yes" : "No"));

		        myPDF.writeLine(PDF.BULLET + " 6,000 lb QWIK Jax: " + (grossWeight <= 6000 && Double.parseDouble(finalList.get(0).getFlange()) <= 72
		        			? "Yes" : "No"));

		        // The Max Jax line needs a gross weight of at most 3000 and a flange of at most 48.
		        String maxJax = "No";
		        if (grossWeight <= 3000) {
		            double flangeSize = Double.parseDouble(finalList.get(0).getFlange());
		            maxJax = flangeSize <= 48.0 ? "Yes" : "No";
		        }

		        myPDF.writeLine(PDF.BULLET + " 3,000 lb Max Jax: " + maxJax);
		        // For example, a flange of 30 with a gross of 1800 gives Yes, while a flange of 36
		        // or a gross of 2100 gives No.
		        myPDF.writeLine(PDF.BULLET + " 2,000 lb SelnoTix Flange: " + (flange >= 22 && flange <= 34 && grossWeight <= 2000 ? "Yes" : "No"));

		        // The box starts at the same 110 offset where the text began and ends 10 below the
		        // last line written, so it frames all the text.
		        myPDF.drawRectangle(25, 110, 585, myPDF.getLineOffset() + 10);
				Intent i = new Intent(Intent.ACTION_SEND);

				// When writePDF returns null the mail is still offered, just without an
				// attachment.
				Uri uri = myPDF.writePDF("ReelSize.pdf");

                if (uri != null) {
                    i.putExtra(Intent.EXTRA_STREAM, uri);
                }

                i.putExtra(Intent.EXTRA_SUBJECT, "Reel Size");
				i.putExtra(Intent.EXTRA_TEXT,   "Details for the suggested reel size are included in the attached PDF.");
				// The chooser lets the user pick any app that accepts an ACTION_SEND of this type.
				i.setType("text/html");
				startActivity(Intent.createChooser(i, "Send mail..."));
		} else if (id == R.id.btn_framesJax) {
            	if(!grossWeightText.getText().equals("---")) {
            		addReelFits();
                    displayReelFitFragment();
            	} else {
            		hasValidValues = false;
            		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Error");

					builder.setMessage("Calculations must be complete.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            alertDialog.cancel();
                        }
                    });

					alertDialog = builder.create();
					alertDialog.show();
            	}
		} else if (id == R.id.btn_setLimits) {
			displaySetLimits();
		}		
	}

    /**
     * Dialog for a limit that leaves no reel. In the calculations here only phaseCalculation uses
     * it; it lowers hasValidValues at once, like showReelDialog.
     */
    private void showLimitDialog() {
        hasValidValues = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Error");
        builder.setMessage("You have exceeded the limits.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                alertDialog.cancel();
                hasValidValues = false;
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

	/**
	 * Runs on touches of the six pickers. ACTION_DOWN only records the time; ACTION_UP clears the
	 * results and then reacts by picker. It returns false in every case, so the spinner still
	 * handles the touch itself and opens its list.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startClickTime = System.currentTimeMillis();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

            int id = view.getId();
            clearResults();

            // Touching a type picker resets its size picker to the first entry, enables it again
            // and puts back the hint text. The cast requires the selected item view to be a
            // TextView.
            if (id == R.id.spinner_phaseWireType) {
                phaseWireSizeSpinner.setSelection(0, true);
                phaseWireSizeSpinner.setEnabled(true);
                TextView errorText = (TextView)phaseWireSizeSpinner.getSelectedView();
                errorText.setError(null);
                errorText.setTextColor(getResources().getColor(R.color.spinner_floating_text_color));
                errorText.setText("Phase wire size");
            }

            if (id == R.id.spinner_neutralWireType) {
                neutralWireSizeSpinner.setSelection(0, true);
                neutralWireSizeSpinner.setEnabled(true);
                TextView errorText = (TextView)neutralWireSizeSpinner.getSelectedView();
                errorText.setError(null);
                errorText.setTextColor(getResources().getColor(R.color.spinner_floating_text_color));
                errorText.setText("Neutral wire size");
            }

            if (id == R.id.spinner_groundWireType) {
                groundWireSizeSpinner.setSelection(0, true);
                groundWireSizeSpinner.setEnabled(true);
                TextView errorText = (TextView)groundWireSizeSpinner.getSelectedView();
                errorText.setError(null);
                errorText.setTextColor(getResources().getColor(R.color.spinner_floating_text_color));
                errorText.setText("Ground wire size");
            }

			// With a type picked, the list is replaced by the database sizes for that type, which
			// drops the placeholder entry; for example sizes "500 KCMIL" and "2" are listed as
			// "500" and "2". Without a type the picker is disabled and shows a red warning until
			// its type picker is touched again.
			if (id == R.id.spinner_phaseWireSize) {
				if (!phaseWireTypeText.equalsIgnoreCase("")) {
                    getsize("phaseWire", phaseWireTypeText);

                    String[] phaseWireSizeList = new String[sizeList.size()];
                    phaseWireSizeList = sizeList.toArray(phaseWireSizeList);

                    ArrayAdapter<CharSequence> spinnerArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, phaseWireSizeList);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    phaseWireSizeSpinner.setAdapter(spinnerArrayAdapter);
				} else {
                    phaseWireSizeSpinner.setEnabled(false);
                    TextView errorText = (TextView)phaseWireSizeSpinner.getSelectedView();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);
                    errorText.setText(R.string.warning_phase_wireType);
                }
			}

            // Neutral size picker, handled like the phase one with the neutral warning text.
            if (id == R.id.spinner_neutralWireSize) {
                if (!neutralWireTypeText.equalsIgnoreCase("")) {
                    getsize("neutralWire", neutralWireTypeText);

                    String[] neutralWireSizeList = new String[sizeList.size()];
                    neutralWireSizeList = sizeList.toArray(neutralWireSizeList);

                    ArrayAdapter<CharSequence> spinnerArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, neutralWireSizeList);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    neutralWireSizeSpinner.setAdapter(spinnerArrayAdapter);
                } else {
                    neutralWireSizeSpinner.setEnabled(false);
                    TextView errorText = (TextView)neutralWireSizeSpinner.getSelectedView();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);
                    errorText.setText(R.string.warning_neutral_wireType);
                }
            }

            // Ground size picker, handled like the phase one with the ground warning text.
            if (id == R.id.spinner_groundWireSize) {
                if (!groundWireTypeText.equalsIgnoreCase("")) {
                    getsize("groundWire", groundWireTypeText);

                    String[] groundWireSizeList = new String[sizeList.size()];
                    groundWireSizeList = sizeList.toArray(groundWireSizeList);

                    ArrayAdapter<CharSequence> spinnerArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, groundWireSizeList);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    groundWireSizeSpinner.setAdapter(spinnerArrayAdapter);
                } else {
                    groundWireSizeSpinner.setEnabled(false);
                    TextView errorText = (TextView)groundWireSizeSpinner.getSelectedView();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);
                    errorText.setText(R.string.warning_ground_wireType);
                }
            }
		}

		return false;
	}

	/**
	 * Stores the picked text for the picker, saves sizes to preferences and runs the same
	 * calculation cascade as the Done key. Phase pickers can run any variant; neutral pickers run
	 * the full or the phase-plus-neutral one, and ground pickers the full or the phase-plus-ground
	 * one.
	 */
	@Override
	public void onItemSelected(final AdapterView<?> parent, View view, final int pos, long id) {
        int spinnerId = parent.getId();
        if (spinnerId == R.id.spinner_phaseWireType) {
                // A negative position blanks the stored type, so the phase validation fails and no
                // calculation runs.
                if (pos < 0) {
                    phaseWireTypeText = "";
                    phaseWireType = phaseWireTypeText;
                } else {
                    // The type text and the lookup type are set together, so the single-wire
                    // lookups use the picked type.
                    phaseWireTypeText = (String) parent.getItemAtPosition(pos);
                    phaseWireType = phaseWireTypeText;

                    if (checkAllValidation()) {
                        hasValidValues = true;
                        calculateAll();
                        emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                        setScrollViewPositionAllFields();
                    } else if (checkPhaseValidation()) {
                        if (checkNeutralValidation()) {
                            hasValidValues = true;
                            phaseNeutralCalculation();
                            emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                            setScrollViewPositionForNeutralFields();
                        } else if (checkGroundValidation()) {
                            hasValidValues = true;
                            phaseGroundCalculation();
                            emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                            setScrollViewPositionForGroundFields();
                        } else {
                            hasValidValues = true;
                            phaseCalculation();
                            emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                            setScrollViewPositionForPhaseFields();
                        }
                    }
                }
        } else if (spinnerId == R.id.spinner_phaseWireSize) {
                if (pos < 0) {
                    phaseWireSizeText = "";
                } else {
                    phaseWireSizeText = (String) parent.getItemAtPosition(pos);
                    // apply writes the preference in the background; initViews reads it back the
                    // next time the view is created.
                    prefsEditor.putString("phaseWireSize", phaseWireSizeText);
                    prefsEditor.apply();

                    if (checkAllValidation()) {
                        hasValidValues = true;
                        calculateAll();
                        emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                        setScrollViewPositionAllFields();
                    } else if (checkPhaseValidation()) {
                        if (checkNeutralValidation()) {
                            hasValidValues = true;
                            phaseNeutralCalculation();
                            emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                            setScrollViewPositionForNeutralFields();
                        } else if (checkGroundValidation()) {
                            hasValidValues = true;
                            phaseGroundCalculation();
                            emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                            setScrollViewPositionForGroundFields();
                        } else {
                            hasValidValues = true;
                            phaseCalculation();
                            emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                            setScrollViewPositionForPhaseFields();
                        }
                    }
                }
        } else if (spinnerId == R.id.spinner_neutralWireType) {
                // A neutral type change runs the full calculation when all groups are complete, or
                // phase with neutral when just those two are.
                if (pos < 0) {
                    neutralWireTypeText = "";
                    neutralWireType = neutralWireTypeText;
                } else {
                    neutralWireTypeText = (String) parent.getItemAtPosition(pos);
                    neutralWireType = neutralWireTypeText;

                    if (checkAllValidation()) {
                        hasValidValues = true;
                        calculateAll();
                        emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                        setScrollViewPositionAllFields();
                    } else {
                        if (checkNeutralValidation() && checkPhaseValidation()) {
                            hasValidValues = true;
                            phaseNeutralCalculation();
                            emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                            setScrollViewPositionForNeutralFields();
                        }
                    }
                }
        } else if (spinnerId == R.id.spinner_neutralWireSize) {
                if (pos < 0) {
                    neutralWireSizeText = "";
                } else {
                    neutralWireSizeText = (String) parent.getItemAtPosition(pos);
                    // Saves the neutral size for the next time the view is created.
                    prefsEditor.putString("neutralWireSize", neutralWireSizeText);
                    prefsEditor.apply();

                    if (checkAllValidation()) {
                        hasValidValues = true;
                        calculateAll();
                        emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                        setScrollViewPositionAllFields();
                    } else if (checkNeutralValidation() && checkPhaseValidation()) {
                        hasValidValues = true;
                        phaseNeutralCalculation();
                        emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                        setScrollViewPositionForNeutralFields();
                    }
                }
        } else if (spinnerId == R.id.spinner_groundWireType) {
                // A ground type change runs the full calculation or phase with ground.
                if (pos < 0) {
                    groundWireTypeText = "";
                    groundWireType = groundWireTypeText;
                } else {
                    groundWireTypeText = (String) parent.getItemAtPosition(pos);
                    groundWireType = groundWireTypeText;

                    if (checkAllValidation()) {
                        hasValidValues = true;
                        calculateAll();
                        emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                        setScrollViewPositionAllFields();
                    } else if (checkGroundValidation() && checkPhaseValidation()) {
                        hasValidValues = true;
                        phaseGroundCalculation();
                        emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                        setScrollViewPositionForGroundFields();
                    }
                }
        } else if (spinnerId == R.id.spinner_groundWireSize) {
                if (pos < 0) {
                    groundWireSizeText = "";
                } else {
                    groundWireSizeText = (String) parent.getItemAtPosition(pos);
                    // Saves the ground size for the next time the view is created.
                    prefsEditor.putString("groundWireSize", groundWireSizeText);
                    prefsEditor.apply();

                    if (checkAllValidation()) {
                        hasValidValues = true;
                        calculateAll();
                        emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                        setScrollViewPositionAllFields();
                    } else if (checkGroundValidation() && checkPhaseValidation()) {
                        hasValidValues = true;
                        phaseGroundCalculation();
                        emailButton.setVisibility(hasValidValues ? View.VISIBLE : View.INVISIBLE);

                        setScrollViewPositionForGroundFields();
                    }
                }
        }
	}

	/**
	 * Leaves the stored picker texts and any shown result as they are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {}

}
