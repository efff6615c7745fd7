/*
 * Android screen that collects a raceway type and size and the type, size and count of phase,
 * neutral and ground wires, copies them into the shared Constants fields, saves them as a project
 * row, and then recomputes pull tension and sidewall pressure for the stored pull segments.
 * Spinner touches load size lists from SqliteDataAdapter, and selections and typed counts land in
 * the selection and count fields. The Save button validates them before getvalue copies them into
 * Constants and, for a "Calculate" raceway size, picks a size from built-in fill charts. When
 * segments exist, onClick loads friction, wire weight and diameters, and
 * calculationTentionPressure walks the segment cursor held in TensionPressureFragment.cursor,
 * writing each row's results back through the adapter. The calculation helpers pass values to one
 * another through instance fields such as bendFactor, radiusFactor, tension and adjustedTension
 * and through the cursor's position, so the order of their calls matters.
 */
package com.selnotix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.database.SqliteDataAdapter;
import com.quarevex.FromToWirePullFragment;
import com.quarevex.TensionPressureFragment;
import com.melnodor.ConduitContents;
import com.melnodor.Constants;
import com.melnodor.ShowDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The activity is its own listener for spinner selections, spinner touches and button clicks; each
 * handler dispatches on the id of the view that fired.
 */
@SuppressWarnings("rawtypes")
public class RacewayInfo extends SouthwireActivity implements
		AdapterView.OnItemSelectedListener, View.OnTouchListener, View.OnClickListener {

	/**
	 * Time of the last ACTION_DOWN on any spinner, in milliseconds; onTouch subtracts it from the
	 * ACTION_UP time and compares the difference with the system tap timeout to tell a short tap
	 * from a long press.
	 */
	private long startClickTime;
	Spinner racewayTypeSpinner;
	Spinner racewaySizeSpinner;
	Spinner phaseWireTypeSpinner;
	Spinner phaseWireSizeSpinner;
	Spinner neutralWireTypeSpinner;
	Spinner neutralWireSizeSpinner;
	Spinner groundWireTypeSpinner;
	Spinner groundWireSizeSpinner;
	EditText phaseWireCountInput;
	EditText neutralWireCountInput;
	EditText groundWireCountInput;
	Button closeButton;
	Button clearButton;
	Button saveButton;
	private SqliteDataAdapter sqliteAdapter;
	/**
	 * Each selection field holds the text of the item last chosen in its spinner; an empty string
	 * means nothing chosen, and both the validation in onClick and getvalue test for it.
	 */
	String selectedRacewayType = "";
	String selectedRacewaySize = "";
	String selectedPhaseWireType = "";
	String selectedNeutralWireType = "";
	String selectedGroundWireType = "";
	String selectedPhaseWireSize = "";
	String selectedNeutralWireSize = "";
	String selectedGroundWireSize = "";
	/**
	 * Raw text of the three count inputs, refreshed by the text watchers set in initUI. They are
	 * parsed with Integer.parseInt only in onClick and getvalue, after the emptiness checks made
	 * there.
	 */
	String phaseWireCount = "";
	String neutralWireCount = "";
	String groundWireCount = "";
	String lastSpinnerKey = "";
	/**
	 * Scratch list refilled by getRaceWaySize and getsize and copied straight into a new spinner
	 * adapter by onTouch, so its contents only matter until that copy.
	 */
	ArrayList<String> sizeList = new ArrayList<String>();
	/**
	 * Separate list used by onClick to confirm that the chosen raceway size belongs to the chosen
	 * raceway type, leaving sizeList as it is.
	 */
	ArrayList<String> sizeOptions = new ArrayList<String>();
	/**
	 * Column 3 of the first segment row, written back unchanged by calculationTentionPressure.
	 */
	String ubrRadius = "";
	/**
	 * Zero-based cursor position of the segment that calculationTentionPressure treats as edited;
	 * with its starting value of 0 the first row is recomputed and every later row follows in
	 * order.
	 */
	int currentIndex = 0;
	/**
	 * Working values shared by the calculation helpers: angleRadians comes from calculateF5,
	 * bendFactor from the F12 code, radiusFactor from the F8 code, wireWeight from calculateF14,
	 * totalDiameter and innerDiameter from calculateF18AndF19 and frictionCoefficient from
	 * onClick, while baseTension, tension and adjustedTension carry the running tension from one
	 * segment to the next.
	 */
	double adjustedTension, previousPressure, tension, angleRadians, baseTension, sidewallPressure,
			sidewallTension, radiusFactor, segmentLengthValue, frictionCoefficient, wireWeight, bendFactor, innerDiameter,
			totalDiameter;
	/**
	 * Outer diameters as returned by fetchWireOD, or "0" for a wire with no type and size;
	 * getvalue parses them with Float.valueOf to work out the fill area.
	 */
	String phaseWireOd;
	String neutralWireOd;
	String groundWireOd;
	/**
	 * Values of the first segment row, read by calculationTentionPressure from cursor columns 2
	 * and 4 to 10; calculateEditTension and calculateSidewallPressure use them, and updateSegments
	 * writes them back.
	 */
	String radius;
	String direction;
	String incomingTension;
	String cof;
	String arrangement;
	String angleSlope;
	String segmentLength;
	String degreeOfElbow;
	/**
	 * Maps a raceway type name to its chart of sizes and fill values. getvalue builds a fresh map
	 * each time the raceway size is "Calculate" and fills it with one of the three
	 * generateHashMapFor methods, chosen by the total wire count.
	 */
	HashMap<String, ConduitContents> conduitTable;

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured.
	 * 
	 * Always followed by onStart().
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being
	 *            shut down then this Bundle contains the data it most recently
	 *            supplied in onSaveInstanceState(Bundle). Otherwise it is null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set layout views
		setContentView(R.layout.racewayinfo);
		// The portrait flag comes from a boolean resource, so it can differ by device
		// configuration; when it is false the orientation is left to the system.
		setRequestedOrientation(getResources().getBoolean(R.bool.portrait) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		// This adapter serves every lookup and update in the class and is closed in onDestroy.
		sqliteAdapter = new SqliteDataAdapter(this);

		// initUI looks up the views by id, so it has to run after setContentView.
		initUI();
	}

	/**
	 * Tension at the end of a segment, from the fields read off row one and the baseTension set by
	 * the caller. HZTL gives bendFactor·μ·W·L + T0, UP gives W·L·(sin θ + bendFactor·μ·cos θ) + T0
	 * and DOWN gives −W·L·(sin θ − bendFactor·μ·cos θ) + T0, with W the wire weight and L the
	 * segment length. Example: HZTL, bendFactor 1, μ 0.5, W 2, L 100 and T0 25 give 0.5·2·100 + 25
	 * = 125.
	 */
	private double calculateEditTension() {
		// calculateF12 reads column 10 of the row the cursor is on, which is the first row
		// whenever calculationTentionPressure calls this.
		calculateF12();
		segmentLengthValue = Double.parseDouble(segmentLength);
		// A slope missing from calculateF5's list leaves angleRadians at its previous value.
		calculateF5(angleSlope);
		double f3 = 0.0d;
		if (direction.equals("HZTL")) {
			f3 = ((bendFactor * frictionCoefficient) * wireWeight)
					* segmentLengthValue + baseTension;
		} else {
			if (direction.equals("UP")) {
				f3 = (wireWeight * segmentLengthValue)
						* (Math.sin(angleRadians) + ((bendFactor * frictionCoefficient) * Math
								.cos(angleRadians))) + baseTension;
			} else {
				if (direction.equals("DOWN")) {
					// Downhill, gravity works with the pull: W·L of 200 with a slope of 30 (0.52
					// rad), bendFactor 1 and μ 0.5 gives −200·(0.497 − 0.434) + 25 ≈ 12.4.
					f3 = -((wireWeight * segmentLengthValue) * (Math
							.sin(angleRadians) - ((bendFactor * frictionCoefficient) * Math
							.cos(angleRadians)))) + baseTension;
				}
			}

		}
		// A direction other than HZTL, UP or DOWN leaves f3 at 0, and a steep downhill run can go
		// negative; either way the floor returns 1.
		if (f3 < 1)
			f3 = 1;
		return f3;
	}

	/**
	 * F12 - Wrap arrangement factor: Single 1, Triangular
	 * 1/SQRT(1-(DS/(DL-DS))^2), Cradle 1+(DS/(DL-DS))^2, Complex 1.4
	 */
	private void calculateF12() {
		// Single, and any arrangement name not listed, keep the factor 1; Complex is a flat 1.4.
		bendFactor = 1.0d;
		if (!TensionPressureFragment.cursor.getString(10).equals("Single")) {
			if (TensionPressureFragment.cursor.getString(10).equals("Triangular")) {
				// Triangular example: innerDiameter 1 and totalDiameter 3 give a ratio of 1/(3 −
				// 1) = 0.5, so 1/sqrt(1 − 0.25) ≈ 1.155. A ratio of 1 or more leaves zero or a
				// negative under the root and yields Infinity or NaN.
				bendFactor = 1 / Math.sqrt(1 - (Math.pow(
						(innerDiameter / (totalDiameter - innerDiameter)), 2)));
			} else if (TensionPressureFragment.cursor.getString(10).equals("Cradle")) {
				// Cradle example with the same diameters: 1 + 0.5² = 1.25. Equal diameters divide
				// by zero and give a non-finite result.
				bendFactor = 1 + Math.pow((innerDiameter / (totalDiameter - innerDiameter)), 2);
				
			} else if (TensionPressureFragment.cursor.getString(10).equals("Complex")) {
				bendFactor = 1.4;
			}
		}
		// Comparing the string form catches Infinity, -Infinity and NaN from the divisions above,
		// and the factor is then set to 0, which removes the friction terms from the tension
		// formulas. When both diameters are 0, as calculateF18AndF19 leaves them for placeholder
		// values, Triangular and Cradle land here.
		if ((String.valueOf(bendFactor).equals("Infinity"))
				|| (String.valueOf(bendFactor).equals("NaN"))
				|| (String.valueOf(bendFactor).equals("-Infinity"))
				|| (String.valueOf(bendFactor).equals("-NaN"))) {
			bendFactor = 0;
		}
	}

	/**
	 * F14 - Wiring Weight
	 */
	private void calculateF14() {
		  // Sums, for the phase, neutral and ground wires, the looked-up weight times the wire
		  // count, using the types and sizes getvalue placed in Constants. Example: weights 0.5,
		  // 0.4 and 0.3 with counts 3, 1 and 1 give 1.5 + 0.4 + 0.3 = 2.2. A cleared neutral or
		  // ground wire has a count of 0, so its term adds nothing once its weight string parses.
		  String[] values = {
		    Constants.phasewire_type,
		    Constants.phasewire_size,
		    Constants.neutralwire_type,
		    Constants.neutralwire_size,
		    Constants.groundwire_type,
		    Constants.groundwire_size
		  };
		  String[] f14Values = sqliteAdapter.fetchWireWts(values);
		  wireWeight = (Double.parseDouble(f14Values[0])*Constants.no_ofphasewire) +
		    (Double.parseDouble(f14Values[1])*Constants.no_neutralwire) +
		    (Double.parseDouble(f14Values[2])*Constants.no_groundwire);
		}
	
	
	/**
	 * Sets totalDiameter from the first value and innerDiameter from the second value returned by
	 * fetchoDValues, and a placeholder becomes 0; the first placeholder is matched as "NA" and the
	 * second as "N/A".
	 */
	private void calculateF18AndF19() {
		String[] values = sqliteAdapter.fetchoDValues();
		if (values[0].equals("NA"))
			totalDiameter = 0;
		else
			totalDiameter = Double.parseDouble(values[0]);
		if (values[1].equals("N/A"))
			innerDiameter = 0;
		else
			innerDiameter = Double.parseDouble(values[1]);
	}

	/**
	 * Maps the slope strings used for segments to radians rounded to two places, degrees·π/180,
	 * e.g. 45 → 0.785 → 0.79. Only exact string matches count, so "45.0" or an empty string is one
	 * of the missing slopes.
	 */
	private void calculateF5(String angle) {
		if (angle.equals("90")) {
			angleRadians = 1.57;
		} else if (angle.equals("75")) {
			angleRadians = 1.31;
		} else if (angle.equals("60")) {
			angleRadians = 1.05;
		} else if (angle.equals("55")) {
			angleRadians = 0.96;
		} else if (angle.equals("50")) {
			angleRadians = 0.87;
		} else if (angle.equals("45")) {
			angleRadians = 0.79;
		} else if (angle.equals("35")) {
			angleRadians = 0.61;
		} else if (angle.equals("30")) {
			angleRadians = 0.52;
		} else if (angle.equals("25")) {
			angleRadians = 0.44;
		} else if (angle.equals("22.5")) {
			angleRadians = 0.39;
		} else if (angle.equals("15")) {
			angleRadians = 0.26;
		} else if (angle.equals("11.25")) {
			angleRadians = 0.20;
		} else if (angle.equals("10")) {
			angleRadians = 0.17;
		}
	}

	/**
	 * F8 - Sidewall Radius calculation
	 */
	private void calculateF8() {
		// Looks up the bend radius for Constants.raceway_size. A row whose column 2 is "UBR" uses
		// column 3 as the lookup key and, when the lookup gives a value, as the radius itself;
		// other rows use column 2 as the key and the looked-up value as the radius.
		String f8;
		if (TensionPressureFragment.cursor.getString(2).equals("UBR")) {
			f8 = sqliteAdapter.fetchF8(TensionPressureFragment.cursor.getString(3),
					Constants.raceway_size);
		} else {
			f8 = sqliteAdapter.fetchF8(TensionPressureFragment.cursor.getString(2),
					Constants.raceway_size);
		}
		// An "N/A" or empty lookup gives a radius of 0; the pressure formulas then divide by zero,
		// the non-finite check sets the pressure to 0, and the floor makes it 1.
		if (f8.equals("N/A") || f8.equals("")) {
			radiusFactor = 0.0;
		} else {
			if (TensionPressureFragment.cursor.getString(2).equals("UBR")) {
				radiusFactor = Double.parseDouble(TensionPressureFragment.cursor.getString(3));
			} else {
				radiusFactor = Double.parseDouble(f8);
			}
		}
	}

	/**
	 * Pressure for the segment at the cursor, for the tension just computed for it. radiusFactor
	 * is refreshed the same way calculateF8 does it, while bendFactor is the value
	 * calculateNextTension has just set for this row. Single divides the tension by the radius,
	 * Triangular and Complex give bendFactor·T/(2R), Cradle gives (3·bendFactor − 2)·T/(3R), and
	 * other names 0. Example: Cradle with bendFactor 1.25, T 300 and R 24 gives 1.75·300/72 ≈
	 * 7.29.
	 */
	private double calculateNextSidewallPressure(double currentTension) {
		double sidewallPressure;
		sidewallTension = currentTension;
		String f8;
		if (TensionPressureFragment.cursor.getString(2).equals("UBR")) {
			f8 = sqliteAdapter.fetchF8(TensionPressureFragment.cursor.getString(3),
					Constants.raceway_size);
		} else {
			f8 = sqliteAdapter.fetchF8(TensionPressureFragment.cursor.getString(2),
					Constants.raceway_size);
		}
		if (f8.equals("N/A") || f8.equals("")) {
			radiusFactor = 0;
		} else {
			// As in calculateF8, a UBR row's radius is its own column 3.
			radiusFactor = Double.parseDouble(TensionPressureFragment.cursor.getString(2).equals("UBR")
					? TensionPressureFragment.cursor.getString(3) : f8);
		}
		if (TensionPressureFragment.cursor.getString(10).equals("Single")) {
			sidewallPressure = sidewallTension / radiusFactor;
		} else {
			if (TensionPressureFragment.cursor.getString(10).equals("Triangular")) {
				sidewallPressure = bendFactor
						* (sidewallTension / (radiusFactor * 2));
			} else {
				if (TensionPressureFragment.cursor.getString(10).equals("Cradle")) {
					sidewallPressure = (bendFactor * 3 - 2)
							* (sidewallTension / (radiusFactor * 3));
				} else {
					if (TensionPressureFragment.cursor.getString(10).equals("Complex")) {
						sidewallPressure = bendFactor
								* (sidewallTension / (radiusFactor * 2));
					} else {
						sidewallPressure = 0;
					}
				}
			}
		}
		if ((String.valueOf(sidewallPressure).equals("Infinity"))
				|| (String.valueOf(sidewallPressure).equals("NaN"))
				|| (String.valueOf(sidewallPressure).equals("-Infinity"))
				|| (String.valueOf(sidewallPressure).equals("-NaN"))) {
			sidewallPressure = 0;
		}
		// Pressures below 1, including the 0 left by an unknown arrangement or a non-finite
		// result, are raised to 1.
		if (sidewallPressure < 1)
			sidewallPressure = 1;
		return sidewallPressure;
	}

	/**
	 * F3 - Tension
	 */
	private double calculateNextTension() {
		double f3 = 0.0d;
		// Both are reset so a slope missing from calculateF5's list gives 0 radians here, not
		// a value left from an earlier row.
		angleRadians = 0.0d;
		segmentLengthValue = 0.0d;
		
		// Reads the row at the current cursor position: column 6 is the length, column 5 the
		// slope, column 7 the direction and column 10 the arrangement.
		segmentLengthValue = Double.parseDouble(TensionPressureFragment.cursor.getString(6));
		calculateF5(TensionPressureFragment.cursor.getString(5));
		// The starting tension is adjustedTension, which holds either the previous row's tension
		// or that tension raised by the bend step in calculatePreviousEditTensionAndPressure,
		// depending on the direction checks in the caller's loop.
		baseTension = adjustedTension;
		bendFactor = 1.0d;

		// bendFactor is recomputed here for this row's arrangement, with the same formulas as
		// calculateF12, rather than by calling it.
		if (TensionPressureFragment.cursor.getString(10).equals("Single")) {
			bendFactor = 1;
		} else {
			if (TensionPressureFragment.cursor.getString(10).equals("Triangular")) {
				bendFactor = 1 / Math.sqrt(1 - (Math.pow(
						(innerDiameter / (totalDiameter - innerDiameter)), 2)));
			} else if (TensionPressureFragment.cursor.getString(10).equals("Cradle")) {
				bendFactor = 1 + (Math.pow((innerDiameter / (totalDiameter - innerDiameter)), 2));
			} else if (TensionPressureFragment.cursor.getString(10).equals("Complex")) {
				bendFactor = 1.4;
			}
		}
		if ((String.valueOf(bendFactor).equals("Infinity"))
				|| (String.valueOf(bendFactor).equals("NaN"))
				|| (String.valueOf(bendFactor).equals("-Infinity"))
				|| (String.valueOf(bendFactor).equals("-NaN"))) {
			bendFactor = 0;
		}
		// Same three direction formulas as calculateEditTension. An unlisted direction leaves f3
		// at 0, which the floor raises to 1.
		if (TensionPressureFragment.cursor.getString(7).equals("HZTL")) {
			f3 = ((bendFactor * frictionCoefficient) * wireWeight) * segmentLengthValue + baseTension;
		}

		else if (TensionPressureFragment.cursor.getString(7).equals("UP")) {

			f3 = (wireWeight * segmentLengthValue)
					* (Math.sin(angleRadians) + ((bendFactor * frictionCoefficient) * Math
							.cos(angleRadians))) + baseTension;
		} else if (TensionPressureFragment.cursor.getString(7).equals("DOWN")) {

			f3 = -((wireWeight * segmentLengthValue) * (Math.sin(angleRadians) - ((bendFactor * frictionCoefficient) * Math
					.cos(angleRadians)))) + baseTension;
		}
		if (f3 < 1)
			f3 = 1;
		// Storing the result means the next row starts from this tension whenever the caller's
		// loop skips the bend step for it.
		adjustedTension = f3;
		return f3;
	}

	/**
	 * Undoes a bend: divides the tension by e^(μ·(angle/57.3)·1.4), with 2.718 standing for e and
	 * 57.3 for degrees per radian. Example: μ 0.5 and a 90 degree bend give an exponent of about
	 * 1.10 and a divisor of about 3.0, so 300 becomes about 100. The parameter shadows the field
	 * of the same name, which is left alone; the result is floored at 1.
	 */
	private double calculateOriginalTension(double bendAngle,
			double adjustedTension) {
		double tension = adjustedTension
				/ (Math.pow(2.718, (frictionCoefficient
						* (((bendAngle) / 57.3)) * 1.4)));

		if (tension < 1) {
			tension = 1;
		}
		return tension;
	}

	/**
	 * Same arrangement formulas and floor as calculateNextSidewallPressure, but the arrangement
	 * comes in as a parameter and radiusFactor and bendFactor are used exactly as earlier calls
	 * left them; nothing is looked up here.
	 */
	private double calculatePreviousEditSidewallPressure(double tension2,
			String arrangemt) {
		double sidewallPressure = 0;
		if (arrangemt.equals("Single")) {
			sidewallPressure = tension2 / radiusFactor;
		} else {
			if (arrangemt.equals("Triangular")) {
				sidewallPressure = bendFactor * (tension2 / (radiusFactor * 2));
			} else {
				if (arrangemt.equals("Cradle")) {
					sidewallPressure = (bendFactor * 3 - 2)
							* (tension2 / (radiusFactor * 3));
				} else {
					if (arrangemt.equals("Complex")) {
						sidewallPressure = bendFactor
								* (tension2 / (radiusFactor * 2));
					} else {
						sidewallPressure = 0;
					}
				}
			}
		}
		if ((String.valueOf(sidewallPressure).equals("Infinity"))
				|| (String.valueOf(sidewallPressure).equals("NaN"))
				|| (String.valueOf(sidewallPressure).equals("-Infinity"))
				|| (String.valueOf(sidewallPressure).equals("-NaN"))) {
			sidewallPressure = 0;
		}
		if (sidewallPressure < 1)
			sidewallPressure = 1;
		return sidewallPressure;
	}

	/**
	 * Recalculates tension and sidewall pressure of the segment before the
	 * current one.
	 * 
	 * @param index
	 */
	private void calculatePreviousEditTensionAndPressure(int index) {
		// TX = TS * e^(μ * a * Φ)
		double eq56Coefficient = 1.4;
		double coefficientOfKinetic = frictionCoefficient;
		// Reads column 4 (bend angle), column 16 (stored tension) and column 7 (direction) of the
		// row before currentIndex, then moves to currentIndex for that row's direction.
		// calculationTentionPressure calls this only when currentIndex is not 0, so the move to
		// currentIndex − 1 lands on a row.
		TensionPressureFragment.cursor.moveToPosition(currentIndex - 1);
		double previousBendAngle;
		// Column 4 is read here as the bend angle; calculationTentionPressure reads the same
		// column as degreeOfElbow. An empty value means no bend.
		if (TensionPressureFragment.cursor.getString(4).equals("")) {
			previousBendAngle = 0;
		} else {
			previousBendAngle = Double.parseDouble(TensionPressureFragment.cursor.getString(4));
		}
		// Bend angle
		double tXBendAngle = previousBendAngle / 57.3;
		// Column 16 holds the tension stored for the previous row, parsed as a double.
		double prevFTensionF3 = Double.parseDouble(TensionPressureFragment.cursor.getString(16));
		String previousDirection = TensionPressureFragment.cursor.getString(7);
		TensionPressureFragment.cursor.moveToPosition(currentIndex);
		String currentDirection = TensionPressureFragment.cursor.getString(7);
		// When the two rows share a direction, or either is HZTL, the stored tension is first
		// divided by the previous row's bend factor through calculateOriginalTension.
		if (previousDirection.equalsIgnoreCase(currentDirection)
				|| previousDirection.equalsIgnoreCase("HZTL") || currentDirection.equalsIgnoreCase("HZTL")) {
			prevFTensionF3 = calculateOriginalTension(previousBendAngle,
					prevFTensionF3);
		}
		// This test compares with the direction field, read from the first row, instead of
		// currentDirection. When it passes, the tension is multiplied by e^(μ·Φ·1.4); for μ 0.5
		// and a 90 degree bend the factor is about 3.0, so 100 becomes about 300. Otherwise
		// adjustedTension is the tension as it stands.
		if ((previousDirection.equalsIgnoreCase(direction) || previousDirection.equalsIgnoreCase("HZTL")) || direction.equalsIgnoreCase("HZTL")) {
			adjustedTension = prevFTensionF3
					* (Math.pow(2.718, (coefficientOfKinetic * tXBendAngle
							* eq56Coefficient)));
		} else {
			adjustedTension = prevFTensionF3;
		}
		// Back on the previous row, its pressure is computed; a UBR row passes column 3 as the
		// lookup key, others column 2, and unlike calculateF8 the radius is always the looked-up
		// value.
		TensionPressureFragment.cursor.moveToPosition(currentIndex - 1);
		if (!TensionPressureFragment.cursor.getString(2).equals("UBR")) {
			previousPressure = calculatePreviousSidewallPressure(
					adjustedTension, TensionPressureFragment.cursor.getString(2));
		} else {
			previousPressure = calculatePreviousSidewallPressure(
					adjustedTension, TensionPressureFragment.cursor.getString(3));
		}
	}

	/**
	 * Tension after a bend of the given angle, starting from the current
	 * tension, and the matching sidewall pressure.
	 * 
	 * @param bendAngle2
	 * @param arrangemt
	 */
	private void calculatePreviousEditTensionAndPressure(String bendAngle2,
			String arrangemt) {

		double eq56Coefficient = 1.4;
		double coefficientOfKinetic = frictionCoefficient; // μ
		double currentBendAngle;
		// An empty angle means no bend: the exponent is 0, the factor e^0 = 1, and adjustedTension
		// equals tension.
		if (bendAngle2.equals("")) {
			currentBendAngle = 0;
		} else {
			currentBendAngle = Double.parseDouble(bendAngle2);
		}
		double currentBendAngleInRadians = currentBendAngle / 57.3;
		// Starts from the tension field, which the caller's loop sets to the previous row's
		// result. Example: tension 100, μ 0.4 and 45 degrees give an exponent of 0.785·0.4·1.4 ≈
		// 0.44 and a factor of about 1.55, so adjustedTension is about 155.
		adjustedTension = tension
				* (Math.pow(2.718, (coefficientOfKinetic
						* currentBendAngleInRadians * eq56Coefficient)));

		previousPressure = calculatePreviousEditSidewallPressure(
				adjustedTension, arrangemt);
	}

	/**
	 * Looks up the radius with the key exactly as given; "N/A" or an empty result gives 0, and any
	 * other value is parsed as the radius.
	 */
	private void calculatePreviousF8(String previous) {
		String f8 = sqliteAdapter
				.fetchF8(previous, Constants.raceway_size);
		if (f8.equals("N/A") || f8.equals("")) {
			radiusFactor = 0.0d;
		} else {
			radiusFactor = Double.parseDouble(f8);
		}
	}

	/**
	 * Sidewall pressure of the segment at the cursor position for the given
	 * tension and raceway.
	 */
	private double calculatePreviousSidewallPressure(double prevFTensionF3,
			String radiusKey) {
		// The cursor must be on the segment whose pressure is wanted. radiusKey is used as the
		// raceway key for the radius lookup.
		calculatepreviousF12();
		calculatePreviousF8(radiusKey);
		double sidewallPressure = 0;
		// Arrangement comes from column 10 of the row under the cursor, and bendFactor from
		// calculatepreviousF12 on that same row; formulas and floor match
		// calculateNextSidewallPressure.
		if (TensionPressureFragment.cursor.getString(10).equals("Single")) {
			sidewallPressure = prevFTensionF3 / radiusFactor;
		} else {
			if (TensionPressureFragment.cursor.getString(10).equals("Triangular")) {
				sidewallPressure = bendFactor
						* (prevFTensionF3 / (radiusFactor * 2));
			} else {
				if (TensionPressureFragment.cursor.getString(10).equals("Cradle")) {
					sidewallPressure = (bendFactor * 3 - 2)
							* (prevFTensionF3 / (radiusFactor * 3));
				} else {
					if (TensionPressureFragment.cursor.getString(10).equals("Complex")) {
						sidewallPressure = bendFactor
								* (prevFTensionF3 / (radiusFactor * 2));
					} else {
						sidewallPressure = 0;
					}
				}
			}
		}
		if ((String.valueOf(sidewallPressure).equals("Infinity"))
				|| (String.valueOf(sidewallPressure).equals("NaN"))
				|| (String.valueOf(sidewallPressure).equals("-Infinity"))
				|| (String.valueOf(sidewallPressure).equals("-NaN"))) {
			sidewallPressure = 0;
		}

		if (sidewallPressure < 1)
			sidewallPressure = 1;
		return sidewallPressure;
	}

	/**
	 * F11 - Sidewall Pressure
	 */
	private double calculateSidewallPressure() {

		// Pressure from the tension field that calculateEditTension has just filled, with
		// calculateF8 and calculateF12 reading the row the cursor is on. Example: Single, tension
		// 125, radius 24 and an elbow of 90 give 125/24 ≈ 5.21.
		double calcPressure = 0.0d;
		calculateF8();
		calculateF12();
		// Pressure is computed only for an elbow angle above 1. An empty or smaller angle returns
		// the floor of 1.
		if((degreeOfElbow.equals("") ? 0 : Double.parseDouble(degreeOfElbow))>1)
		{
			sidewallTension = tension;
		if (TensionPressureFragment.cursor.getString(10).equals("Single")) {
			calcPressure = sidewallTension / radiusFactor;
		} else {
			if (TensionPressureFragment.cursor.getString(10).equals("Triangular")) {
				calcPressure = bendFactor
						* (sidewallTension / (radiusFactor * 2));
			} else {
				if (TensionPressureFragment.cursor.getString(10).equals("Cradle")) {
					calcPressure = (bendFactor * 3 - 2)
							* (sidewallTension / (radiusFactor * 3));
				} else {
					if (TensionPressureFragment.cursor.getString(10).equals("Complex")) {
						calcPressure = bendFactor
								* (sidewallTension / (radiusFactor * 2));
					} else {
						calcPressure = 0.0d;
					}
				}
			}
		}

		if ((String.valueOf(calcPressure).equals("Infinity"))
				|| (String.valueOf(calcPressure).equals("NaN"))
				|| (String.valueOf(calcPressure).equals("-Infinity"))
				|| (String.valueOf(calcPressure).equals("-NaN"))) {
			calcPressure = 0;
		}
		}
		if(calcPressure<1)
			calcPressure=1;
		return  calcPressure;
	}

	/**
	 * F12 - Wrap arrangement factor: Single 1, Triangular
	 * 1/SQRT(1-(DS/(DL-DS))^2), Cradle 1+(DS/(DL-DS))^2, Complex 1.4
	 */
	private void calculatepreviousF12() {
		// Same formulas as calculateF12, used by calculatePreviousSidewallPressure for whatever
		// row the cursor has been moved to.
		bendFactor = 1;
		if (!TensionPressureFragment.cursor.getString(10).equals("Single")) {
			if (TensionPressureFragment.cursor.getString(10).equals("Triangular")) {
				bendFactor = 1 / Math.sqrt(1 - (Math.pow(
						(innerDiameter / (totalDiameter - innerDiameter)), 2)));
			} else if (TensionPressureFragment.cursor.getString(10).equals("Cradle")) {
				bendFactor = 1 + (Math.pow((innerDiameter / (totalDiameter - innerDiameter)), 2));
			} else if (TensionPressureFragment.cursor.getString(10).equals("Complex")) {
				bendFactor = 1.4;
			}
		}

		if ((String.valueOf(bendFactor).equals("Infinity"))
				|| (String.valueOf(bendFactor).equals("NaN"))
				|| (String.valueOf(bendFactor).equals("-Infinity"))
				|| (String.valueOf(bendFactor).equals("-NaN"))) {
			bendFactor = 0;
		}
	}

	/**
	 * Recomputes and stores tension and sidewall pressure for the stored segments. Row one's
	 * values go into fields; a lone segment is handled on its own, otherwise the edited row and
	 * each later row are recomputed in order, every row starting from the tension left by the one
	 * before. Rows are keyed by currentIndex + 1 for updateSegments, and by the loop index or by
	 * column 13 of a row for updateTensionAndPressure.
	 */
	private void calculationTentionPressure() {
		// The cursor onClick has just opened is closed and replaced by a fresh one, positioned on
		// the first row below.
		TensionPressureFragment.cursor.close();
		TensionPressureFragment.cursor = sqliteAdapter.fetchSegments();
		TensionPressureFragment.cursor.moveToFirst();
		// The fields keep row one's values for the whole method; later rows are read straight from
		// the cursor.
		radius = TensionPressureFragment.cursor.getString(2);
		ubrRadius = TensionPressureFragment.cursor.getString(3);
		degreeOfElbow = TensionPressureFragment.cursor.getString(4);
		angleSlope = TensionPressureFragment.cursor.getString(5);
		segmentLength = TensionPressureFragment.cursor.getString(6);
		direction = TensionPressureFragment.cursor.getString(7);
		incomingTension = TensionPressureFragment.cursor.getString(8);
		cof = TensionPressureFragment.cursor.getString(9);
		arrangement = TensionPressureFragment.cursor.getString(10);
		// calculateF12 needs the diameters and calculateF8 needs Constants.raceway_size; onClick
		// sets both before calling this method.
		calculateF12();
		calculateF8();
		// A single segment starts from a base tension of 25 and is written back as row "1".
		// Example: HZTL, bendFactor 1, μ 0.5, weight 2 and length 100 store about 125, and with a
		// 90 degree elbow on a Single arrangement of radius 24 a pressure of about 5.21.
		if (TensionPressureFragment.cursor.getCount() == 1) {
			baseTension = 25;
			tension = Constants.roundoff(calculateEditTension());
			sidewallPressure = Constants.roundoff(calculateSidewallPressure());
			// Quote characters are stripped from the radius text before it is written back.
			String data[] = { radius.replace("\"", ""), ubrRadius,
					degreeOfElbow, angleSlope, segmentLength, direction,
					TensionPressureFragment.cursor.getString(10), String.valueOf(sidewallPressure),
					String.valueOf(tension) };
			sqliteAdapter.updateSegments(data, String.valueOf(1));
		} else {
			// When the edited segment is not the first, the segment before it is recomputed first.
			// previousPressure is ready for the empty-elbow-angle case below.
			if (currentIndex != 0) {
				calculatePreviousEditTensionAndPressure(currentIndex - 1);
				TensionPressureFragment.cursor.moveToPosition(currentIndex - 1);
				sqliteAdapter.updateTensionAndPressure(String.valueOf(Constants.roundoff(adjustedTension)), String.valueOf(Constants.roundoff(previousPressure)), String.valueOf(TensionPressureFragment.cursor.getString(13)));
			}
			// Only when the edited row is the first is its tension computed here, from a base of
			// 25.
			if (currentIndex == 0) {
				baseTension = 25;
				tension = Constants.roundoff(calculateEditTension());
			}
			// An empty elbow angle after the first segment reuses the pressure of the segment
			// before. Otherwise the pressure is computed, and it is 1 unless the elbow angle is
			// above 1.
			sidewallPressure = degreeOfElbow.equals("") && currentIndex != 0 ? previousPressure : Constants.roundoff(calculateSidewallPressure());
			String data[] = { radius.replace("\"", ""), ubrRadius,
					degreeOfElbow, angleSlope, segmentLength, direction,
					TensionPressureFragment.cursor.getString(10),
					String.valueOf(Constants.roundoff(sidewallPressure)),
					String.valueOf(tension) };
			// The row number passed is currentIndex + 1, matching the "1" used for a single
			// segment.
			sqliteAdapter.updateSegments(data, String.valueOf(currentIndex + 1));
			// Each iteration first applies the bend at the end of row i − 1 to get row i's
			// starting tension, then computes row i's own tension and pressure and stores them.
			for (int i = (currentIndex + 1); i < TensionPressureFragment.cursor.getCount(); i++) {
				// Row i − 1 is the edited row here: its direction is the direction field, and
				// adjustedTension starts as tension, so a skipped bend step leaves the starting
				// tension unchanged.
				if (((i - 1) == currentIndex)) {
					TensionPressureFragment.cursor.moveToPosition(currentIndex);
					String previousDirection = direction;
					TensionPressureFragment.cursor.moveToPosition(i);
					String currentDirection = TensionPressureFragment.cursor.getString(7);
					adjustedTension = tension;
					if (previousDirection.equalsIgnoreCase(currentDirection) || previousDirection.equalsIgnoreCase("HZTL") || currentDirection.equalsIgnoreCase("HZTL")) {
						TensionPressureFragment.cursor.moveToPosition(i - 1);
						// Uses the degreeOfElbow field read from the first cursor row, not column 4
						// of row i-1. calculatePreviousEditSidewallPressure then reuses the
						// bendFactor and radiusFactor values left by earlier calls.
						calculatePreviousEditTensionAndPressure(degreeOfElbow,
								TensionPressureFragment.cursor.getString(10));
						TensionPressureFragment.cursor.moveToPosition(currentIndex);
						// This update is keyed by the loop index i, while the per-row update below
						// uses column 13 of row i.
						sqliteAdapter.updateTensionAndPressure(String.valueOf(Constants.roundoff(adjustedTension)), String.valueOf(Constants.roundoff(previousPressure)), String.valueOf(i));
					}
				} else {
					// For later rows the previous direction and the bend angle come from columns 7
					// and 4 of row i − 1; when the bend step is skipped, adjustedTension still
					// holds row i − 1's result from calculateNextTension.
					TensionPressureFragment.cursor.moveToPosition(i - 1);
					String previousDirection = TensionPressureFragment.cursor.getString(7);
					TensionPressureFragment.cursor.moveToPosition(i);
					String currentDirection = TensionPressureFragment.cursor.getString(7);
					if (previousDirection.equalsIgnoreCase(currentDirection) || previousDirection.equalsIgnoreCase("HZTL") || currentDirection.equalsIgnoreCase("HZTL")) {
						TensionPressureFragment.cursor.moveToPosition(i - 1);
						calculatePreviousEditTensionAndPressure(
								TensionPressureFragment.cursor.getString(4), TensionPressureFragment.cursor.getString(10));

						sqliteAdapter.updateTensionAndPressure(String.valueOf(Constants.roundoff(adjustedTension)), String.valueOf(Constants.roundoff(previousPressure)), String.valueOf(i));
					}
				}
				TensionPressureFragment.cursor.moveToPosition(i);
				// calculateNextTension starts from adjustedTension and sets it to its own result;
				// calculateNextSidewallPressure then reuses the bendFactor it just set.
				double calculatedTension = calculateNextTension();
				double calculatedPressure = calculateNextSidewallPressure(calculatedTension);
				// A row with an empty elbow angle stores previousPressure, from the last bend
				// step, instead of its own computed pressure.
				if (!(TensionPressureFragment.cursor.getString(4).equalsIgnoreCase(""))) {
					sqliteAdapter.updateTensionAndPressure(String.valueOf(Constants.roundoff(calculatedTension)), String.valueOf(Constants.roundoff(calculatedPressure)), String.valueOf(TensionPressureFragment.cursor.getString(13)));
				} else {
					sqliteAdapter.updateTensionAndPressure(String.valueOf(Constants.roundoff(calculatedTension)), String.valueOf(Constants.roundoff(previousPressure)), String.valueOf(TensionPressureFragment.cursor.getString(13)));
				}
				// The next iteration's bend step multiplies this tension field, so it has to be
				// updated before the loop moves on.
				tension = calculatedTension;
			}
		}
	}

	/**
	 * Fills the conduit table (conduit type to sizes and fill values) for a
	 * single wire.
	 */
	private void generateHashMapForOne() {

		// Each type's size and value arrays are parallel and run from the largest size to the
		// smallest; getvalue turns a chosen value's position into the size at that same position,
		// so the two arrays must keep the same length and order. The keys must equal the raceway
		// type strings stored in Constants.raceway_type.
		String emtConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2",
				"1 1/4", "1", "3/4", "1/2" };
		String emtConduitValue[] = { "7.892", "6.176", "4.732", "3.134",
				"1.795", "1.089", "0.800", "0.462", "0.285", "0.163" };
		ConduitContents emt = new ConduitContents();
		emt.setConduitSizeArray(emtConduitSize);
		emt.setConduitValueArray(emtConduitValue);
		conduitTable.put("EMT", emt);

		String pvcConduitSize[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String pvcConduitValue[] = { "15.283", "10.572", "6.716", "5.209",
				"3.888", "2.512", "1.761", "1.062", "0.777", "0.445", "0.272",
				"0.152" };
		ConduitContents pvc = new ConduitContents();
		pvc.setConduitSizeArray(pvcConduitSize);
		pvc.setConduitValueArray(pvcConduitValue);
		conduitTable.put("PVC Sch 40 or HDPE", pvc);
		
		String pvc80ConduitSize[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String pvc80ConduitValue[] = { "13.695", "9.552", "6.023", "4.648",
				"3.447", "2.203", "1.538", "0.915", "0.662", "0.368", "0.219",
				"0.116" };
		ConduitContents pvc80 = new ConduitContents();
		pvc80.setConduitSizeArray(pvc80ConduitSize);
		pvc80.setConduitValueArray(pvc80ConduitValue);
		conduitTable.put("PVC Sch 80", pvc80);

		String flexfmcConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String flexfmcConduitValue[] = { "6.723", "5.147", "3.782", "2.626",
				"1.749", "0.994", "0.683", "0.437", "0.285", "0.169", "0.046" };
		ConduitContents flexfmc = new ConduitContents();
		flexfmc.setConduitSizeArray(flexfmcConduitSize);
		flexfmc.setConduitValueArray(flexfmcConduitValue);
		conduitTable.put("Flex FMC", flexfmc);

		String flexlfmcConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String flexlfmcConduitValue[] = { "6.790", "5.206", "3.999", "2.611",
				"1.737", "1.060", "0.818", "0.467", "0.289", "0.168", "0.077" };
		ConduitContents flexlfmc = new ConduitContents();
		flexlfmc.setConduitSizeArray(flexlfmcConduitSize);
		flexlfmc.setConduitValueArray(flexlfmcConduitValue);
		conduitTable.put("Flex LFMC", flexlfmc);

		String flexlfncConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String flexlfncConduitValue[] = { "6.790", "5.206", "3.999", "2.611",
				"1.737", "1.060", "0.818", "0.467", "0.289", "0.168", "0.077" };
		ConduitContents flexlfnc = new ConduitContents();
		flexlfnc.setConduitSizeArray(flexlfncConduitSize);
		flexlfnc.setConduitValueArray(flexlfncConduitValue);
		conduitTable.put("Flex LFNC-B", flexlfnc);

		String imcConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2",
				"1 1/4", "1", "3/4", "1/2" };
		String imcConduitValue[] = { "7.292", "5.662", "4.238", "2.747",
				"1.942", "1.190", "0.881", "0.513", "0.314", "0.183" };
		ConduitContents imc = new ConduitContents();
		imc.setConduitSizeArray(imcConduitSize);
		imc.setConduitValueArray(imcConduitValue);
		conduitTable.put("IMC", imc);

		String catableConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String catableConduitValue[] = { "7.224", "5.610", "4.199", "2.722",
				"1.924", "1.179", "0.873", "0.508", "0.311", "0.181" };
		ConduitContents catable = new ConduitContents();
		catable.setConduitSizeArray(catableConduitSize);
		catable.setConduitValueArray(catableConduitValue);
		conduitTable.put("Cable Tray", catable);

		String rmcConduitSize[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String rmcConduitValue[] = { "15.599", "10.813", "6.892", "5.355",
				"4.012", "2.603", "1.823", "1.108", "0.817", "0.475", "0.294",
				"0.168" };
		ConduitContents rmc = new ConduitContents();
		rmc.setConduitSizeArray(rmcConduitSize);
		rmc.setConduitValueArray(rmcConduitValue);
		conduitTable.put("RMC Galv or AL", rmc);
	}

	/**
	 * Fills the conduit table for three or more wires.
	 */
	private void generateHashMapForThree() {

		// Same keys and size lists as generateHashMapForOne with this count's own fill values;
		// getvalue uses it when the total wire count is 3 or more.
		String emtConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2",
				"1 1/4", "1", "3/4", "1/2" };
		String emtConduitValue[] = { "5.975", "4.676", "3.582", "2.372",
				"1.359", "0.824", "0.606", "0.350", "0.216", "0.123" };
		ConduitContents emt = new ConduitContents();
		emt.setConduitSizeArray(emtConduitSize);
		emt.setConduitValueArray(emtConduitValue);
		conduitTable.put("EMT", emt);

		String pvcConduitSize[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String pvcConduitValue[] = { "11.569", "8.003", "5.084", "3.943",
				"2.943", "1.901", "1.333", "0.804", "0.588", "0.337", "0.206",
				"0.115" };
		ConduitContents pvc = new ConduitContents();
		pvc.setConduitSizeArray(pvcConduitSize);
		pvc.setConduitValueArray(pvcConduitValue);
		conduitTable.put("PVC Sch 40 or HDPE", pvc);
		
		String pvc80ConduitSize[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String pvc80ConduitValue[] = { "10.367", "7.231", "4.559", "3.519",
				"2.609", "1.668", "1.164", "0.693", "0.501", "0.279", "0.166",
				"0.088" };
		ConduitContents pvc80 = new ConduitContents();
		pvc80.setConduitSizeArray(pvc80ConduitSize);
		pvc80.setConduitValueArray(pvc80ConduitValue);
		conduitTable.put("PVC Sch 80", pvc80);

		String flexfmcConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String flexfmcConduitValue[] = { "5.089", "3.896", "2.863", "1.988",
				"1.324", "0.752", "0.517", "0.331", "0.216", "0.128", "0.046" };
		ConduitContents flexfmc = new ConduitContents();
		flexfmc.setConduitSizeArray(flexfmcConduitSize);
		flexfmc.setConduitValueArray(flexfmcConduitValue);
		conduitTable.put("Flex FMC", flexfmc);

		String flexlfmcConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String flexlfmcConduitValue[] = { "5.140", "3.941", "3.027", "1.977",
				"1.315", "0.802", "0.619", "0.353", "0.219", "0.127", "0.077" };
		ConduitContents flexlfmc = new ConduitContents();
		flexlfmc.setConduitSizeArray(flexlfmcConduitSize);
		flexlfmc.setConduitValueArray(flexlfmcConduitValue);
		conduitTable.put("Flex LFMC", flexlfmc);

		String flexlfncConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String flexlfncConduitValue[] = { "5.140", "3.941", "3.027", "1.977",
				"1.315", "0.802", "0.619", "0.353", "0.219", "0.127", "0.077" };
		ConduitContents flexlfnc = new ConduitContents();
		flexlfnc.setConduitSizeArray(flexlfncConduitSize);
		flexlfnc.setConduitValueArray(flexlfncConduitValue);
		conduitTable.put("Flex LFNC-B", flexlfnc);

		String imcConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2",
				"1 1/4", "1", "3/4", "1/2" };
		String imcConduitValue[] = { "5.520", "4.287", "3.208", "2.080",
				"1.470", "0.901", "0.667", "0.388", "0.237", "0.139" };
		ConduitContents imc = new ConduitContents();
		imc.setConduitSizeArray(imcConduitSize);
		imc.setConduitValueArray(imcConduitValue);
		conduitTable.put("IMC", imc);

		String catableConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String catableConduitValue[] = { "5.452", "4.234", "3.169", "2.054",
				"1.452", "0.890", "0.659", "0.384", "0.235", "0.137" };
		ConduitContents catable = new ConduitContents();
		catable.setConduitSizeArray(catableConduitSize);
		catable.setConduitValueArray(catableConduitValue);
		conduitTable.put("Cable Tray", catable);

		String rmcConduitSize[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String rmcConduitValue[] = { "11.809", "8.186", "5.217", "4.054",
				"3.037", "1.971", "1.380", "0.839", "0.618", "0.359", "0.222",
				"0.127" };
		ConduitContents rmc = new ConduitContents();
		rmc.setConduitSizeArray(rmcConduitSize);
		rmc.setConduitValueArray(rmcConduitValue);
		conduitTable.put("RMC Galv or AL", rmc);
	}

	/**
	 * Fills the conduit table for two wires.
	 */
	private void generateHashMapForTwo() {

		// Same layout again, with the fill values getvalue uses when exactly two wires are
		// counted.
		String emtConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2",
				"1 1/4", "1", "3/4", "1/2" };
		String emtConduitValue[] = { "4.647", "3.637", "2.786", "1.845",
				"1.057", "0.641", "0.471", "0.272", "0.168", "0.096" };
		ConduitContents emt = new ConduitContents();
		emt.setConduitSizeArray(emtConduitSize);
		emt.setConduitValueArray(emtConduitValue);
		conduitTable.put("EMT", emt);

		String pvcConduitSize[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String pvcConduitValue[] = { "8.998", "6.224", "3.954", "3.067",
				"2.289", "1.479", "1.037", "0.625", "0.458", "0.262", "0.160",
				"0.090" };
		ConduitContents pvc = new ConduitContents();
		pvc.setConduitSizeArray(pvcConduitSize);
		pvc.setConduitValueArray(pvcConduitValue);
		conduitTable.put("PVC Sch 40 or HDPE", pvc);
		
		String pvc80ConduitSize[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String pvc80ConduitValue[] = { "8.063", "5.624", "3.546", "2.737", 
				"2.029", "1.297", "0.905", "0.539", "0.390", "0.217", "0.129",
				"0.068" };
		ConduitContents pvc80 = new ConduitContents();
		pvc80.setConduitSizeArray(pvc80ConduitSize);
		pvc80.setConduitValueArray(pvc80ConduitValue);
		conduitTable.put("PVC Sch 80", pvc80);

		String flexfmcConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String flexfmcConduitValue[] = { "3.958", "3.031", "2.227", "1.546",
				"1.030", "0.585", "0.402", "0.257", "0.168", "0.100", "0.046" };
		ConduitContents flexfmc = new ConduitContents();
		flexfmc.setConduitSizeArray(flexfmcConduitSize);
		flexfmc.setConduitValueArray(flexfmcConduitValue);
		conduitTable.put("Flex FMC", flexfmc);

		String flexlfmcConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String flexlfmcConduitValue[] = { "3.998", "3.065", "2.354", "1.538",
				"1.022", "0.624", "0.481", "0.275", "0.170", "0.099", "0.077" };
		ConduitContents flexlfmc = new ConduitContents();
		flexlfmc.setConduitSizeArray(flexlfmcConduitSize);
		flexlfmc.setConduitValueArray(flexlfmcConduitValue);
		conduitTable.put("Flex LFMC", flexlfmc);

		String flexlfncConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2", "3/8" };
		String flexlfncConduitValue[] = { "3.998", "3.065", "2.354", "1.538",
				"1.022", "0.624", "0.481", "0.275", "0.170", "0.099", "0.077" };
		ConduitContents flexlfnc = new ConduitContents();
		flexlfnc.setConduitSizeArray(flexlfncConduitSize);
		flexlfnc.setConduitValueArray(flexlfncConduitValue);
		conduitTable.put("Flex LFNC-B", flexlfnc);

		String imcConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2", "1 1/2",
				"1 1/4", "1", "3/4", "1/2" };
		String imcConduitValue[] = { "4.294", "3.334", "2.495", "1.618",
				"1.144", "0.701", "0.519", "0.302", "0.185", "0.108" };
		ConduitContents imc = new ConduitContents();
		imc.setConduitSizeArray(imcConduitSize);
		imc.setConduitValueArray(imcConduitValue);
		conduitTable.put("IMC", imc);

		String catableConduitSize[] = { "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String catableConduitValue[] = { "4.226", "3.281", "2.456", "1.592",
				"1.125", "0.690", "0.510", "0.297", "0.182", "0.106" };
		ConduitContents catable = new ConduitContents();
		catable.setConduitSizeArray(catableConduitSize);
		catable.setConduitValueArray(catableConduitValue);
		conduitTable.put("Cable Tray", catable);

		String rmcConduitSize[] = { "6", "5", "4", "3 1/2", "3", "2 1/2", "2",
				"1 1/2", "1 1/4", "1", "3/4", "1/2" };
		String rmcConduitValue[] = { "9.184", "6.367", "4.058", "3.153",
				"2.362", "1.533", "1.073", "0.652", "0.481", "0.280", "0.173",
				"0.099" };
		ConduitContents rmc = new ConduitContents();
		rmc.setConduitSizeArray(rmcConduitSize);
		rmc.setConduitValueArray(rmcConduitValue);
		conduitTable.put("RMC Galv or AL", rmc);
	}

	/**
	 * Linear search for the first item whose text equals myString ignoring case. No match also
	 * returns 0, the index of the first item, so a miss looks like a match at position 0. The
	 * count and each checked item are printed to standard output.
	 */
	private int getIndex(Spinner spinner, String myString) {
		int index = 0;
		for (int i = 0; i < spinner.getCount(); i++) {
			System.out.println("Spinner Count: " + spinner.getCount());
			System.out.println("Spinner item: "
					+ spinner.getItemAtPosition(i).toString());
			if (spinner.getItemAtPosition(i).toString()
					.equalsIgnoreCase(myString)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Reverses the array in place, swapping from both ends toward the middle. null is ignored and
	 * arrays of length 0 or 1 are left as they are. Example: {1, 2, 3} becomes {3, 2, 1} after a
	 * single swap.
	 */
	public static void reverse(double[] array) {
		if (array == null) {
			return;
		}
		int i = 0;
		int j = array.length - 1;
		double tmp;
		while (j > i) {
			tmp = array[j];
			array[j] = array[i];
			array[i] = tmp;
			j--;
			i++;
		}
	}

	/**
	 * Inserts a new project row from the values getvalue put in Constants, with an empty string as
	 * the fourth argument.
	 */
	private void saveProjectIntoTable() {
		sqliteAdapter.insertIntoSaveprojectstbl(Constants.projectname,
				Constants.date, Constants.location, "", Constants.topullname,
				Constants.frompullname, Constants.phasewire_type,
				Constants.no_ofphasewire, Constants.phasewire_size,
				Constants.neutralwire_type, Constants.no_neutralwire,
				Constants.neutralwire_size, Constants.groundwire_type,
				Constants.no_groundwire, Constants.groundwire_size,
				Constants.raceway_type, Constants.raceway_size,Constants.c48value, Constants.c49value);
	}

	/**
	 * Edit-mode counterpart that updates the wire and raceway values of the saved project; no
	 * project name or pull points are passed.
	 */
	private void updateRacewayInfo() {
		sqliteAdapter.updateSaveprojects(Constants.phasewire_type,
				Constants.no_ofphasewire, Constants.phasewire_size,
				Constants.neutralwire_type, Constants.no_neutralwire,
				Constants.neutralwire_size, Constants.groundwire_type,
				Constants.no_groundwire, Constants.groundwire_size,
				Constants.raceway_type, Constants.raceway_size, Constants.c48value, Constants.c49value);
	}

	/**
	 * Asks for confirmation; only the Yes handler changes anything, and No just cancels the
	 * dialog.
	 */
	public void clearPage() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to clear all entries?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {

								// Each spinner goes back to position 0 and each count input to
								// empty text, whose watchers then store "" in the count fields.
								// The matching Constants values are cleared to empty strings and
								// zero counts.
								racewayTypeSpinner.setSelection(0, true);
								racewaySizeSpinner.setSelection(0, true);
								phaseWireTypeSpinner.setSelection(0, true);
								phaseWireSizeSpinner.setSelection(0, true);
								neutralWireTypeSpinner.setSelection(0, true);
								neutralWireSizeSpinner.setSelection(0, true);
								groundWireTypeSpinner.setSelection(0, true);
								groundWireSizeSpinner.setSelection(0, true);
								phaseWireCountInput.setText("");
								neutralWireCountInput.setText("");
								groundWireCountInput.setText("");
								Constants.phasewire_type = "";
								Constants.phasewire_size = "";
								Constants.no_ofphasewire = 0;
								Constants.raceway_size = "";
								Constants.raceway_type = "";
								Constants.raceway_size = "";
								Constants.c48value = "";
								Constants.c49value = "";

								Constants.neutralwire_type = "";
								Constants.neutralwire_size = "";
								Constants.no_neutralwire = 0;

								Constants.groundwire_type = "";
								Constants.groundwire_size = "";
								Constants.no_groundwire = 0;

							}
						}).setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dialog.cancel();

							}
						});
		final AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * Fills sizeList with the sizes for a raceway type from column 0 of the lookup, with
	 * "Calculate" first so getvalue can choose the size. With no rows the list stays empty,
	 * without even "Calculate". The cursor is closed before returning.
	 */
	public void getRaceWaySize(String rwtype) {
		sizeList.clear();
		Cursor cursor = sqliteAdapter.fetchSize(rwtype);
		Log.i("cursor.getCount()", "cursor.getCount()==" + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			sizeList.add("Calculate");
			do {
				Log.i("curs.cursor.getString()", "cursor.cursor.getString()=="
						+ cursor.getString(0));
				sizeList.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	/**
	 * Same as getRaceWaySize without the leading "Calculate" entry; used for the wire size
	 * spinners, and for the raceway size spinner on a long press of the raceway type spinner.
	 */
	public void getsize(String wiretype) {
		sizeList.clear();
		Cursor cursor = sqliteAdapter.fetchSize(wiretype);
		Log.i("cursor.getCount()", "cursor.getCount()==" + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Log.i("curs.cursor.getString()", "cursor.cursor.getString()=="
						+ cursor.getString(0));
				sizeList.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	/**
	 * Copies the screen selections into Constants. A neutral or ground wire with an empty type or
	 * size, or a count that is "0" or empty, is cleared both on screen and in Constants, so later
	 * lookups treat it as absent. It then fetches each wire's outer diameter and, for a raceway
	 * size of "Calculate", replaces that size with the smallest chart size whose value covers the
	 * wires' total area.
	 */
	public void getvalue() {
		Constants.raceway_type = selectedRacewayType;
		Constants.raceway_size = selectedRacewaySize;
		Constants.phasewire_type = selectedPhaseWireType;
		Constants.phasewire_size = selectedPhaseWireSize;
		// onClick has already checked that this count is non-empty and not 0 before calling here.
		Constants.no_ofphasewire = Integer.parseInt(phaseWireCount);
		if (selectedGroundWireType.equalsIgnoreCase("")
				|| selectedGroundWireSize.equalsIgnoreCase("")
				|| groundWireCount.equalsIgnoreCase("0")
				|| groundWireCount.equalsIgnoreCase("")) {

			groundWireTypeSpinner.setSelection(0, true);
			groundWireSizeSpinner.setSelection(0, true);
			groundWireCountInput.setText("");
			Constants.groundwire_type = "";
			Constants.groundwire_size = "";
			Constants.no_groundwire = 0;

		} else {
			Constants.groundwire_type = selectedGroundWireType;
			Constants.groundwire_size = selectedGroundWireSize;
			Constants.no_groundwire = Integer.parseInt(groundWireCount);
		}
		if (selectedNeutralWireType.equalsIgnoreCase("")
				|| selectedNeutralWireSize.equalsIgnoreCase("")
				|| neutralWireCount.equalsIgnoreCase("0")
				|| neutralWireCount.equalsIgnoreCase("")) {

			neutralWireTypeSpinner.setSelection(0, true);
			neutralWireSizeSpinner.setSelection(0, true);
			neutralWireCountInput.setText("");
			Constants.neutralwire_type = "";
			Constants.neutralwire_size = "";
			Constants.no_neutralwire = 0;

		} else {
			Constants.neutralwire_type = selectedNeutralWireType;
			Constants.neutralwire_size = selectedNeutralWireSize;
			Constants.no_neutralwire = Integer.parseInt(neutralWireCount);
		}
		  
		
		  // A wire counts as absent for the diameter lookup only when both its type and size are
		  // empty; its OD is then "0".
		  if (Constants.groundwire_type.equalsIgnoreCase("") &&
				    Constants.groundwire_size.equalsIgnoreCase("")) {
				    groundWireOd = "0";
				   }
				   else{
				    groundWireOd = sqliteAdapter.fetchWireOD(Constants.groundwire_type, Constants.groundwire_size);
				   }
				   
				   if (Constants.neutralwire_type.equalsIgnoreCase("") &&
				    Constants.neutralwire_size.equalsIgnoreCase("")) {
				    neutralWireOd = "0";
				   }
				   else{
				    neutralWireOd = sqliteAdapter.fetchWireOD(Constants.neutralwire_type, Constants.neutralwire_size);
				   }
				   
				   if (Constants.phasewire_type.equalsIgnoreCase("") &&
				    Constants.phasewire_size.equalsIgnoreCase("")) {
				    phaseWireOd = "0";
				   }
				   else{
				    phaseWireOd = sqliteAdapter.fetchWireOD(Constants.phasewire_type, Constants.phasewire_size);
				   }
				   
				   // Each wire adds π·(OD/2)² times its count, with 22/7 for π. Example: three
				   // phase wires of OD 0.5 give 3·0.0625·22/7 ≈ 0.589, and absent wires add 0.
				   if (Constants.raceway_size.equalsIgnoreCase("Calculate")) {
				    // cross-section area of all wires
				    float area = (float) Constants.roundoff((float) (Float.valueOf(phaseWireOd) / 2.0
				      * (Float.valueOf(phaseWireOd) / 2.0) * Constants.no_ofphasewire * 22.0 / 7.0
				      + Float.valueOf(neutralWireOd) / 2.0 * (Float.valueOf(neutralWireOd) / 2.0) * Constants.no_neutralwire * 22.0 / 7.0
				      + Float.valueOf(groundWireOd) / 2.0 * (Float.valueOf(groundWireOd) / 2.0) * Constants.no_groundwire * 22.0 / 7.0));
				    
				    conduitTable = new HashMap<String, ConduitContents>();
				    // The chart is chosen by the total count: exactly 1, exactly 2, or 3 and
				    // above.
				    int totalWires = Constants.no_ofphasewire + Constants.no_neutralwire+ Constants.no_groundwire;
				    DecimalFormat df;
				    int i = 0;
				       
				    
				    // generate hash map to select proper conduit size
				    if (totalWires == 1){
				     generateHashMapForOne(); 
				    } 
				    if (totalWires == 2) {
				     generateHashMapForTwo();
				    }
				    if (totalWires>= 3){
				     generateHashMapForThree(); 
				    }     
				    
				    // The raceway type string has to match a chart key exactly.
				    ConduitContents c = conduitTable.get(Constants.raceway_type);
				    int chartsize= c.getConduitValueArray().length;
				    double[] chartValue = new double[chartsize];
				   //chart values
				    for(int k = 0;k<c.getConduitValueArray().length;k++ ){
				     chartValue[k] =Double.parseDouble(c.getConduitValueArray()[k]);
				    }
				    
				    final String[] conduitValues = c.getConduitValueArray();
				   
				    String[] conduitSizes = c.getConduitSizeArray();
				    // Sorted ascending so the loop below stops at the smallest value that is large
				    // enough; the string array keeps its original order for the index lookup.
				    Arrays.sort (chartValue);
				    
				    Double rightchartValue = 0.0d;
				    
				     // smallest conduit value that holds the wire area
				     for(i = 0; i < chartsize; i++)
				     {
				      // Example with the three-or-more chart for EMT and an area of 0.589: the
				      // sorted values run 0.123, 0.216, 0.350, 0.606, so 0.606 is chosen.
				      if(chartValue[i]>= area)
				      {
				       rightchartValue = chartValue[i];
				       break;
				      }
				     }
				     // An area above every chart value leaves rightchartValue at 0, so the largest
				     // value, and with it the largest size, is used.
				     if(rightchartValue==0){
				      rightchartValue=chartValue[chartsize-1];
				     }
				     // Formatting with three decimals in the US locale reproduces the chart
				     // strings exactly, trailing zeros included, so 0.8 becomes "0.800". In the
				     // example, "0.606" is found at position 6 of the EMT array, so the size
				     // becomes "1 1/4".
				     df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
				     reverse(chartValue);
				     int sizeIndex = new ArrayList<String>(Arrays.asList(conduitValues)).indexOf(df.format(rightchartValue));
				     Constants.raceway_size = conduitSizes[sizeIndex];
				    
				   }
	}

	/**
	 * Binds the buttons and spinners to this activity's listeners and the count inputs to text
	 * watchers. The raceway type, wire type and phase size spinners get lists from array
	 * resources; the raceway, neutral and ground size spinners start with one hint entry and get
	 * their real lists when touched.
	 */
	public void initUI() {
		// Get the layout views and bind items to them
		saveButton = findViewById(R.id.btn_save);
		saveButton.setClickable(true);
		saveButton.setOnClickListener(this);
		closeButton = findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);
		clearButton = findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(this);
		racewayTypeSpinner = findViewById(R.id.spinner_raceWayInfo);
		ArrayAdapter<CharSequence> racewayAdapter = ArrayAdapter
				.createFromResource(this, R.array.racetype,
						android.R.layout.simple_spinner_item);
		racewayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		racewayTypeSpinner.setAdapter(racewayAdapter);
		racewayTypeSpinner.setOnItemSelectedListener(this);
		racewayTypeSpinner.setOnTouchListener(this);

		racewaySizeSpinner = findViewById(R.id.spinner_raceWaySize);
		String[] tempValues13 = new String[1];
		tempValues13[0] = "Raceway Wire Size";

		ArrayAdapter<String> adapterS = new ArrayAdapter<String>(this,
				R.layout.support_simple_spinner_dropdown_item, tempValues13);
		adapterS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		racewaySizeSpinner.setAdapter(adapterS);
		racewaySizeSpinner.setEnabled(true);
		racewaySizeSpinner.setOnTouchListener(this);
		racewaySizeSpinner.setOnItemSelectedListener(this);

		// One adapter instance serves the phase, neutral and ground type spinners, so all three
		// show the same list.
		ArrayAdapter<CharSequence> wiretypeAdapter = ArrayAdapter
				.createFromResource(this, R.array.wiretype,
						android.R.layout.simple_spinner_item);

		phaseWireTypeSpinner = findViewById(R.id.spinner_phaseWireType);
		wiretypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		phaseWireTypeSpinner.setAdapter(wiretypeAdapter);
		phaseWireTypeSpinner.setOnItemSelectedListener(this);
		phaseWireTypeSpinner.setOnTouchListener(this);

		phaseWireSizeSpinner = findViewById(R.id.spinner_phaseWireSize);
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
				this, R.array.wiresize, android.R.layout.simple_spinner_item);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		phaseWireSizeSpinner.setAdapter(adapter3);
		phaseWireSizeSpinner.setSelection(0, true);
		phaseWireSizeSpinner.setOnTouchListener(this);
		phaseWireSizeSpinner.setOnItemSelectedListener(this);
		neutralWireTypeSpinner = findViewById(R.id.spinner_neutralWireType);
		wiretypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		neutralWireTypeSpinner.setAdapter(wiretypeAdapter);
		neutralWireTypeSpinner.setOnItemSelectedListener(this);
		neutralWireTypeSpinner.setOnTouchListener(this);

		neutralWireSizeSpinner = findViewById(R.id.spinner_neutralWireSize);
		String[] neutral = new String[1];
		neutral[0] = "Neutral Wire Size";

		ArrayAdapter<String> adapterN = new ArrayAdapter<String>(this,
				R.layout.support_simple_spinner_dropdown_item, neutral);
		adapterN.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		neutralWireSizeSpinner.setAdapter(adapterN);
		neutralWireSizeSpinner.setOnTouchListener(this);
		neutralWireSizeSpinner.setOnItemSelectedListener(this);
		groundWireTypeSpinner = findViewById(R.id.spinner_groundWireType);
		wiretypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		groundWireTypeSpinner.setAdapter(wiretypeAdapter);
		groundWireTypeSpinner.setOnItemSelectedListener(this);
		groundWireTypeSpinner.setOnTouchListener(this);

		groundWireSizeSpinner = findViewById(R.id.spinner_groundWireSize);
		String[] ground = new String[1];
		ground[0] = "Ground Wire Size";

		ArrayAdapter<String> adapterG = new ArrayAdapter<String>(this,
				R.layout.support_simple_spinner_dropdown_item, ground);
		adapterG.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		groundWireSizeSpinner.setAdapter(adapterG);
		groundWireSizeSpinner.setSelection(0, true);
		groundWireSizeSpinner.setOnTouchListener(this);
		groundWireSizeSpinner.setOnItemSelectedListener(this);

		phaseWireCountInput = findViewById(R.id.editText_noOfPhaseWires);
		neutralWireCountInput = findViewById(R.id.editText_noOfNeutralWires);
		groundWireCountInput = findViewById(R.id.editText_noOfGroundWires);

		// Keeps the entered phase wire count
		phaseWireCountInput.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// afterTextChanged runs after every edit, so the field always holds the whole current
			// text, empty included.
			public void afterTextChanged(Editable s) {
				phaseWireCount = s.toString();
			}
		});
		phaseWireCountInput
				.setOnEditorActionListener(new EditText.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the Done action hides the keyboard for this input; the neutral and
						// ground inputs also react to an Enter key. Returning false lets the
						// default action handling run too.
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							v.clearFocus();
							InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
							in.hideSoftInputFromWindow(
									phaseWireCountInput.getWindowToken(), 0);
						}
						return false;
					}
				});
		// Keeps the entered neutral wire count
		neutralWireCountInput.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				neutralWireCount = s.toString();
			}
		});
		neutralWireCountInput
				.setOnEditorActionListener(new EditText.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if ((event != null
								&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
								|| (actionId == EditorInfo.IME_ACTION_DONE)) {
							v.clearFocus();
							InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
							in.hideSoftInputFromWindow(
									neutralWireCountInput.getWindowToken(), 0);
						}
						return false;
					}
				});
		// Keeps the entered ground wire count
		groundWireCountInput.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				groundWireCount = s.toString();
			}
		});
		groundWireCountInput
				.setOnEditorActionListener(new EditText.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if ((event != null
								&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
								|| (actionId == EditorInfo.IME_ACTION_DONE)) {
							v.clearFocus();
							InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
							in.hideSoftInputFromWindow(
									groundWireCountInput.getWindowToken(), 0);
						}
						return false;
					}
				});
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param view
	 *            The view that was clicked.
	 */
	@Override
	public void onClick(final View view) {
		int id = view.getId();
		// if clear button
		if (id == R.id.btn_clear) {
			clearPage();
		// if close button
		} else if (id == R.id.btn_close) {
			FromToWirePullFragment.isForPull=false;
			finish();
		// if save button
		} else if (id == R.id.btn_save) {
			// Save is disabled while this runs; every path that keeps the screen open enables it
			// again, in its own branch or at the end of this block.
			saveButton.setClickable(false);
			// validate before calculation
			if (!selectedNeutralWireType.equalsIgnoreCase("")
					&& !selectedGroundWireType.equalsIgnoreCase("")
					&& (neutralWireCount.equalsIgnoreCase("0")
							|| neutralWireCount.equalsIgnoreCase("") || selectedNeutralWireSize
								.equalsIgnoreCase(""))
					&& (groundWireCount.equalsIgnoreCase("0")
							|| groundWireCount.equalsIgnoreCase("") || selectedGroundWireSize
								.equalsIgnoreCase(""))) {
				// Reached when neutral and ground types are both chosen and both are incomplete,
				// with a count of 0 or empty or no size; the next two checks cover each wire
				// alone.
				new ShowDialog(
						this,
						"Project",
						"Finish entering Neutral and Ground Wire info or deselect Neutral and Ground Wire types.");

			} else if (!selectedNeutralWireType.equalsIgnoreCase("")
					&& (neutralWireCount.equalsIgnoreCase("0")
							|| neutralWireCount.equalsIgnoreCase("") || selectedNeutralWireSize
								.equalsIgnoreCase(""))) {
				new ShowDialog(this, "Project",
						"Finish entering Neutral Wire info or deselect Neutral Wire type.");

			} else if (!selectedGroundWireType.equalsIgnoreCase("")
					&& (groundWireCount.equalsIgnoreCase("0")
							|| groundWireCount.equalsIgnoreCase("") || selectedGroundWireSize
					.equalsIgnoreCase(""))) {
				new ShowDialog(this, "Project",
						"Finish entering Ground Wire info or deselect Ground Wire type.");
			} else {
				// Size 3 is refused for a CU USE wire in each role in turn; confirming the dialog
				// resets that size spinner to position 0.
				if(selectedPhaseWireType.equals("CU USE") && selectedPhaseWireSize.equals("3")) {
					AlertDialog.Builder phBuilder = new AlertDialog.Builder(this);
					phBuilder.setTitle("Alert!");
					phBuilder.setMessage("Phase wire size 3 is not available for CU USE. Please select another size.");
					phBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							phaseWireSizeSpinner.setSelection(0);
							dialog.dismiss();
						}
					});
					phBuilder.show();
					saveButton.setClickable(true);
				}
				else if(selectedNeutralWireType.equals("CU USE") && selectedNeutralWireSize.equals("3")) {
					AlertDialog.Builder neutralBuilder = new AlertDialog.Builder(this);
					neutralBuilder.setTitle("Alert!");
					neutralBuilder.setMessage("Neutral wire size 3 is not available for CU USE. Please select another size.");
					neutralBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							neutralWireSizeSpinner.setSelection(0);
							dialog.dismiss();
						}
					});
					neutralBuilder.show();
					saveButton.setClickable(true);
				}
				else if(selectedGroundWireType.equals("CU USE") && selectedGroundWireSize.equals("3")) {
					AlertDialog.Builder groundBuilder = new AlertDialog.Builder(this);
					groundBuilder.setTitle("Alert!");
					groundBuilder.setMessage("Ground wire size 3 is not available for CU USE. Please select another size.");
					groundBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							groundWireSizeSpinner.setSelection(0);
							dialog.dismiss();
						}
					});
					groundBuilder.show();
					saveButton.setClickable(true);
				}
				// phase wire and raceway are required
				else if ((!(selectedRacewaySize.equalsIgnoreCase("")) &&
						!(selectedPhaseWireType.equalsIgnoreCase(""))
						&& !(selectedRacewayType.equalsIgnoreCase(""))
						&& !(selectedPhaseWireType.equalsIgnoreCase(""))
						&& !(phaseWireCount.equals("")) && !(selectedPhaseWireSize
							.equalsIgnoreCase(""))) == false) {
					// Shown when any of raceway type, raceway size, phase type, phase size or
					// phase count is empty.
					new ShowDialog(this, "Project",
							"Phase wire & Raceway Fields are mandatory.");
					saveButton.setClickable(true);

					// for getting correct raceway size selected.
				} else {
					// The count is non-empty at this point; a value of 0 is refused in the last
					// else.
					if (Integer.parseInt(phaseWireCount) != 0) {
						// Rebuilds the list getRaceWaySize would produce, in sizeOptions, and
						// accepts the chosen size only if it is in that list, which rejects a size
						// left over from another raceway type.
						sizeOptions.clear();
						Cursor cursor = sqliteAdapter
								.fetchSize(selectedRacewayType);
						Log.i("cursor.getCount()", "cursor.getCount()=="
								+ cursor.getCount());
						if (cursor.getCount() > 0) {
							cursor.moveToFirst();
							sizeOptions.add("Calculate");
							do {
								Log.i("curs.cursor.getString()",
										"cursor.cursor.getString()=="
												+ cursor.getString(0));
								sizeOptions.add(cursor.getString(0));
							} while (cursor.moveToNext());
						}
						cursor.close();
						if (sizeOptions.contains(selectedRacewaySize)) {
							// save project with target pull point
							getvalue();
							// Constants.isEdit of "YES" updates the existing project; any other
							// value inserts a new one.
							if (Constants.isEdit
									.equalsIgnoreCase("YES")) {
								updateRacewayInfo();
								Toast toast = Toast.makeText(
										RacewayInfo.this,
										"Wire Info updated",
										Toast.LENGTH_LONG);
								toast.show();
								// getCallingActivity names the activity that started this one for
								// a result; RESULT_OK is set unless it is the main activity.
								String activityName = getCallingActivity()
										.getClassName();
								if (!(activityName.equals("com.selnotix.MainActivity"))) {
									setResult(RESULT_OK);
								}
								finish();
							} else {
								saveProjectIntoTable();
								Toast toast = Toast.makeText(
										RacewayInfo.this,
										"Project updated",
										Toast.LENGTH_LONG);
								toast.show();
								if (FromToWirePullFragment.isForPull == true) {
									finish();
									FromToWirePullFragment.isForPull = false;
								} else {
									finish();
								}
							}
							// finish only schedules the close, so the recalculation below still
							// runs in this call. With segments present, friction, the base
							// tension, wire weight and diameters are set first because
							// calculationTentionPressure and its helpers read them.
							TensionPressureFragment.cursor = sqliteAdapter.fetchSegments();
							if(TensionPressureFragment.cursor.getCount()!=0){
								// Friction is looked up by phase wire type and size only.
								frictionCoefficient = sqliteAdapter
										.fetch_COF(Constants.phasewire_type, Constants.phasewire_size);
								baseTension = 25;
								calculateF14();
								calculateF18AndF19();
								calculationTentionPressure();
							}
						} else {
							new ShowDialog(this, "Project",
									"Please select correct Raceway Size");
							saveButton.setClickable(true);
						}
					} else {
						new ShowDialog(this, "Project",
								"Number of Phase wire should not be \"0\".");
						saveButton.setClickable(true);
					}
				}
				// Every path through this else ends here and returns, skipping the re-enable
				// below; the error branches inside it re-enable Save themselves.
				FromToWirePullFragment.isForPull = false;
				return;
			}
			// Reached only after one of the three incomplete-wire dialogs.
			saveButton.setClickable(true);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Closes the adapter opened in onCreate.
		super.onDestroy();
		sqliteAdapter.close();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android
	 * .widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Copies the chosen item into the matching selection field; the type spinners also make
		// their size spinner, and for wires the count input, visible. Whatever text sits at the
		// position, a hint entry included, becomes the selection.
		int spinnerId = parent.getId();
		if (spinnerId == R.id.spinner_raceWayInfo) {
			if (position >= 0) {
				// make the raceway size spinner visible and keep the selection
				racewaySizeSpinner.setVisibility(Spinner.VISIBLE);
				selectedRacewayType = (String) parent
						.getItemAtPosition(position);
			} else {
				racewaySizeSpinner.setVisibility(Spinner.INVISIBLE);
				selectedRacewayType = "";
			}

		} else if (spinnerId == R.id.spinner_phaseWireType) {
			if (position >= 0) {
				// make the phase wire size and count visible and keep the selection
				selectedPhaseWireType = (String) parent
						.getItemAtPosition(position);
				phaseWireSizeSpinner.setVisibility(Spinner.VISIBLE);
				phaseWireCountInput.setVisibility(EditText.VISIBLE);
			} else {
				phaseWireSizeSpinner.setVisibility(Spinner.INVISIBLE);
				phaseWireCountInput.setVisibility(EditText.INVISIBLE);
				selectedPhaseWireType = "";
			}
		} else if (spinnerId == R.id.spinner_neutralWireType) {
			if (position >= 0) {
				// make the neutral wire size and count visible and keep the selection
				selectedNeutralWireType = (String) parent
						.getItemAtPosition(position);
				neutralWireSizeSpinner.setVisibility(Spinner.VISIBLE);
				neutralWireCountInput.setVisibility(EditText.VISIBLE);
			} else {
				neutralWireSizeSpinner.setVisibility(Spinner.INVISIBLE);
				neutralWireCountInput.setVisibility(EditText.INVISIBLE);
				selectedNeutralWireType = "";
			}

		} else if (spinnerId == R.id.spinner_groundWireType) {
			if (position >= 0) {
				// make the ground wire size and count visible and keep the selection
				selectedGroundWireType = (String) parent
						.getItemAtPosition(position);
				groundWireSizeSpinner.setVisibility(Spinner.VISIBLE);
				groundWireCountInput.setVisibility(EditText.VISIBLE);
			} else {
				groundWireSizeSpinner.setVisibility(Spinner.INVISIBLE);
				groundWireCountInput.setVisibility(EditText.INVISIBLE);
				selectedGroundWireType = "";
			}
		} else if (spinnerId == R.id.spinner_raceWaySize) {
			if (position >= 0) {
				selectedRacewaySize = (String) parent
						.getItemAtPosition(position);
			} else {
				selectedRacewaySize = "";

			}
		} else if (spinnerId == R.id.spinner_phaseWireSize) {
			if (position >= 0) {
				selectedPhaseWireSize = (String) parent
						.getItemAtPosition(position);
			} else {
				selectedPhaseWireSize = "";
			}
		} else if (spinnerId == R.id.spinner_neutralWireSize) {
			if (position >= 0) {
				selectedNeutralWireSize = (String) parent
						.getItemAtPosition(position);
			} else {
				selectedNeutralWireSize = "";
			}
		} else if (spinnerId == R.id.spinner_groundWireSize) {
			if (position >= 0) {
				selectedGroundWireSize = (String) parent
						.getItemAtPosition(position);
			} else {
				selectedGroundWireSize = "";
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android
	 * .widget.AdapterView)
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Only the raceway size spinner reacts, going back to its first entry.
		if (parent.getId() == R.id.spinner_raceWaySize) {
			racewaySizeSpinner.setSelection(0, true);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		// In edit mode fills every field from the saved project: columns 16 and 17 hold raceway
		// type and size, 7 to 9 phase type, count and size, and 10 to 12 and 13 to 15 the neutral
		// and ground wires in the same order.
		super.onStart();
		boolean t = Constants.isEdit.equalsIgnoreCase("YES");
			System.out.println(t);
		if (Constants.isEdit.equalsIgnoreCase("YES")) {
			Cursor cursor = sqliteAdapter.fetch_project_data(Constants.projectname, Constants.frompullname, Constants.topullname);
			cursor.moveToFirst();
			ArrayAdapter rwtypeAdapter = (ArrayAdapter) racewayTypeSpinner.getAdapter();
			int position = rwtypeAdapter.getPosition(cursor.getString(16));
			// The type spinners are set to the found index plus 1; getPosition returns −1 for a
			// value not in the list, which then selects position 0.
			racewayTypeSpinner.setSelection(position+1, true);
			// Each size spinner gets a two-entry adapter, hint first and saved size second, so the
			// saved value can be shown without loading the full size list.
			String[] rwsizearray = new String[2];
			rwsizearray[0]="Raceway Wire Size";
			// assign new value
			rwsizearray[1] = cursor.getString(17);
			ArrayAdapter<String> adapterS = new ArrayAdapter<String>(this,
		 			R.layout.support_simple_spinner_dropdown_item, rwsizearray);
			adapterS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			racewaySizeSpinner.setAdapter(adapterS);
			ArrayAdapter rwsizeAdapter = (ArrayAdapter) racewaySizeSpinner.getAdapter();
			int rwsizeposition = rwsizeAdapter.getPosition(cursor.getString(17));
			racewaySizeSpinner.setSelection(rwsizeposition+1, true);
			ArrayAdapter phtypeAdapter = (ArrayAdapter) phaseWireTypeSpinner.getAdapter();
			int phtypeposition = phtypeAdapter.getPosition(cursor.getString(7));
			phaseWireTypeSpinner.setSelection(phtypeposition+1, true);
			phaseWireCountInput.setText(String.valueOf(cursor.getInt(8)));
			String phSizearray[] = new String[2];
			phSizearray[0] = "Phase Wire Size";
			phSizearray[1] = cursor.getString(9) ;
			ArrayAdapter<String> phadapterS = new ArrayAdapter<String>(this,
		 			R.layout.support_simple_spinner_dropdown_item, phSizearray);
			phadapterS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			phaseWireSizeSpinner.setAdapter(phadapterS);
			ArrayAdapter phSizeAdapter = (ArrayAdapter) phaseWireSizeSpinner.getAdapter();
			int phsizeposition = phSizeAdapter.getPosition(cursor.getString(9));
			phaseWireSizeSpinner.setSelection(phsizeposition+1, true);
			ArrayAdapter nutraltypeAdapter = (ArrayAdapter) neutralWireTypeSpinner.getAdapter();
			int nutraltypeposition = nutraltypeAdapter.getPosition(cursor.getString(10));
			neutralWireTypeSpinner.setSelection(nutraltypeposition+1, true);
			neutralWireCountInput.setText(String.valueOf(cursor.getInt(11)));
			String ntlrSizearray[] = new String[2];
			ntlrSizearray[0] = "Neutral Wire Size";
			// assign new value
			ntlrSizearray[1] = cursor.getString(12) ;
			ArrayAdapter<String> ntlradapterS = new ArrayAdapter<String>(this,
		 			R.layout.support_simple_spinner_dropdown_item, ntlrSizearray);
			ntlradapterS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			neutralWireSizeSpinner.setAdapter(ntlradapterS);
			ArrayAdapter nutralSizeAdapter = (ArrayAdapter) neutralWireSizeSpinner.getAdapter();
			int nutralsizeposition = nutralSizeAdapter.getPosition(cursor.getString(12));
			neutralWireSizeSpinner.setSelection(nutralsizeposition+1, true);
			ArrayAdapter grndTypeAdapter = (ArrayAdapter) groundWireTypeSpinner.getAdapter();
			int grndtypeposition = grndTypeAdapter.getPosition(cursor.getString(13));
			groundWireTypeSpinner.setSelection(grndtypeposition+1, true);
			groundWireCountInput.setText(String.valueOf(cursor.getInt(14)));
			String grndWiArray[] = new String[2];
			grndWiArray[0] = "Ground Wire Size";
			// assign new value
			grndWiArray[1] = cursor.getString(15) ;
			ArrayAdapter<String> grndadapterS = new ArrayAdapter<String>(this,
		 			R.layout.support_simple_spinner_dropdown_item, grndWiArray);
			grndadapterS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			groundWireSizeSpinner.setAdapter(grndadapterS);
			ArrayAdapter grndSizeAdapter = (ArrayAdapter) groundWireSizeSpinner.getAdapter();
			int grndsizeposition = grndSizeAdapter.getPosition(cursor.getString(15));
			groundWireSizeSpinner.setSelection(grndsizeposition+1, true);
			cursor.close();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Handles touches on the spinners, timing each one from ACTION_DOWN to ACTION_UP.
		// Returning false leaves the spinner's own touch handling, such as opening its drop-down,
		// free to run.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			startClickTime = System.currentTimeMillis();
			break;
		}
		case MotionEvent.ACTION_UP: {
			long clickDuration = System.currentTimeMillis() - startClickTime;
			// A release within the system tap timeout is a short tap; anything longer takes the
			// reload branch below.
			if (clickDuration < ViewConfiguration.getTapTimeout()) {

				// short tap
				int rwtypeid = v.getId();

				// Tapping a type spinner resets its size spinner to position 0, enables it and
				// restyles its shown item as a plain label, clearing the red prompt set below.
				if (rwtypeid == R.id.spinner_raceWayInfo) {
					racewaySizeSpinner.setSelection(0, true);
					racewaySizeSpinner.setEnabled(true);
					TextView errorText = (TextView) racewaySizeSpinner
							.getSelectedView();
					errorText.setError(null);
					errorText.setTextColor(getResources().getColor(R.color.spinner_floating_text_color));
					errorText.setText("Raceway size");

				}

				if (rwtypeid == R.id.spinner_phaseWireType) {
					lastSpinnerKey = "spin_ph_wt";
					phaseWireSizeSpinner.setSelection(0, true);
					phaseWireSizeSpinner.setEnabled(true);
					TextView errorText = (TextView) phaseWireSizeSpinner
							.getSelectedView();
					errorText.setError(null);
					errorText.setTextColor(getResources().getColor(R.color.spinner_floating_text_color));
					errorText.setText("Phase wire size");

				}
				if (rwtypeid == R.id.spinner_neutralWireType) {
					lastSpinnerKey = "spin_n_wt";
					neutralWireSizeSpinner.setSelection(0, true);
					neutralWireSizeSpinner.setEnabled(true);
					TextView errorText = (TextView) neutralWireSizeSpinner
							.getSelectedView();
					errorText.setError(null);
					errorText.setTextColor(getResources().getColor(R.color.spinner_floating_text_color));
					errorText.setText("Neutral wire size");

				}
				if (rwtypeid == R.id.spinner_groundWireType) {
					lastSpinnerKey = "spin_g_wt";
					groundWireSizeSpinner.setSelection(0, true);
					groundWireSizeSpinner.setEnabled(true);
					TextView errorText = (TextView) groundWireSizeSpinner
							.getSelectedView();
					errorText.setError(null);
					errorText.setTextColor(getResources().getColor(R.color.spinner_floating_text_color));
					errorText.setText("Ground wire size");

				}

				if (rwtypeid == R.id.spinner_raceWaySize) {
					
					// A size spinner touched before its type is chosen is disabled and shows a red
					// prompt; tapping the type spinner is what enables it again.
					if (selectedRacewayType.equalsIgnoreCase("")) {
						racewaySizeSpinner.setEnabled(false);
						TextView errorText = (TextView) racewaySizeSpinner
								.getSelectedView();
						errorText.setError("");
						errorText.setTextColor(Color.RED);
						errorText
								.setText("Please select the Raceway type first");
						return false;
					} else {
						lastSpinnerKey = "spin_raceinfo";
						// Each tap builds a new adapter from the current type's sizes, with
						// "Calculate" first for the raceway.
						getRaceWaySize(selectedRacewayType);
						String[] tempValues13 = new String[sizeList.size()];
						tempValues13 = sizeList.toArray(tempValues13);
						ArrayAdapter<String> adapter013 = new ArrayAdapter<String>(this,
								android.R.layout.simple_spinner_item,
								tempValues13);
						adapter013
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						racewaySizeSpinner.setAdapter(adapter013);
					}
				}
				if (rwtypeid == R.id.spinner_phaseWireSize) {
					if (selectedPhaseWireType.equalsIgnoreCase("")) {
						phaseWireSizeSpinner.setEnabled(false);
						TextView errorText = (TextView) phaseWireSizeSpinner
								.getSelectedView();
						errorText.setError("");
						errorText.setTextColor(Color.RED);
						errorText
								.setText("Please select the Phase wire type first");
						return false;
					} else {
						lastSpinnerKey = "spin_ph_wt";
						getsize(selectedPhaseWireType);
						String tempValues13test[] = new String[sizeList.size()];
						tempValues13test = sizeList.toArray(tempValues13test);
						ArrayAdapter<String> adapt15 = new ArrayAdapter<String>(
								this, android.R.layout.simple_spinner_item,
								tempValues13test);
						adapt15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						phaseWireSizeSpinner.setAdapter(adapt15);
					}
				}
				if (rwtypeid == R.id.spinner_neutralWireSize) {
					if (selectedNeutralWireType.equalsIgnoreCase("")) {
						neutralWireSizeSpinner.setEnabled(false);
						TextView errorText = (TextView) neutralWireSizeSpinner
								.getSelectedView();
						errorText.setError("");
						errorText.setTextColor(Color.RED);
						errorText
								.setText("Please select the Neutral wire type first");
						return false;
					} else {
						lastSpinnerKey = "spin_n_wt";
						getsize(selectedNeutralWireType);
						String tempValues13test[] = new String[sizeList.size()];
						tempValues13test = sizeList.toArray(tempValues13test);
						ArrayAdapter<String> adapt15 = new ArrayAdapter<String>(
								this, android.R.layout.simple_spinner_item,
								tempValues13test);
						adapt15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						neutralWireSizeSpinner.setAdapter(adapt15);
					}
				}
				if (rwtypeid == R.id.spinner_groundWireSize) {
					if (selectedGroundWireType.equalsIgnoreCase("")) {
						groundWireSizeSpinner.setEnabled(false);
						TextView errorText = (TextView) groundWireSizeSpinner
								.getSelectedView();
						errorText.setError("");
						errorText.setTextColor(Color.RED);
						errorText
								.setText("Please select the Ground wire type first");
						return false;
					} else {
						lastSpinnerKey = "spin_g_wt";
						getsize(selectedGroundWireType);
						String tempValues13test[] = new String[sizeList.size()];
						tempValues13test = sizeList.toArray(tempValues13test);
						ArrayAdapter<String> adapt15 = new ArrayAdapter<String>(
								this, android.R.layout.simple_spinner_item,
								tempValues13test);
						adapt15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						groundWireSizeSpinner.setAdapter(adapt15);
					}
				}
			} else {
				// long press: reload the size lists

				int rwtypeid = v.getId();

				if (rwtypeid == R.id.spinner_raceWayInfo) {
					// The raceway entry here uses getsize, so this list has no "Calculate" entry,
					// unlike the raceway size paths.
					getsize(selectedRacewayType);
					String tempValues13[] = new String[sizeList.size()];
					tempValues13 = sizeList.toArray(tempValues13);
					ArrayAdapter<String> adapter013 = new ArrayAdapter<String>(this,
							android.R.layout.simple_spinner_item, tempValues13);
					adapter013
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					racewaySizeSpinner.setAdapter(adapter013);
				}

				if (rwtypeid == R.id.spinner_phaseWireType) {
					getsize(selectedPhaseWireType);
					String testValues[] = new String[sizeList.size()];
					testValues = sizeList.toArray(testValues);
					ArrayAdapter<String> adapt1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item,
							testValues);
					adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					phaseWireSizeSpinner.setAdapter(adapt1);
				}
				if (rwtypeid == R.id.spinner_groundWireType) {
					getsize(selectedGroundWireType);
					String testValues[] = new String[sizeList.size()];
					testValues = sizeList.toArray(testValues);
					ArrayAdapter<String> adapt1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item,
							testValues);
					adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					groundWireSizeSpinner.setAdapter(adapt1);
				}
				if (rwtypeid == R.id.spinner_neutralWireType) {
					getsize(selectedNeutralWireType);
					String testValues[] = new String[sizeList.size()];
					testValues = sizeList.toArray(testValues);
					ArrayAdapter<String> adapt1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item,
							testValues);
					adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					neutralWireSizeSpinner.setAdapter(adapt1);
				}

				if (rwtypeid == R.id.spinner_raceWaySize) {
					lastSpinnerKey = "spin_raceinfo";
					getRaceWaySize(selectedRacewayType);
					String tempValues13[] = new String[sizeList.size()];
					tempValues13 = sizeList.toArray(tempValues13);
					ArrayAdapter<String> adapter013 = new ArrayAdapter<String>(this,
							android.R.layout.simple_spinner_item, tempValues13);
					adapter013
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					racewaySizeSpinner.setAdapter(adapter013);
				}

				if (rwtypeid == R.id.spinner_phaseWireSize) {
					lastSpinnerKey = "spin_ph_wt";
					getsize(selectedPhaseWireType);
					String testValues[] = new String[sizeList.size()];
					testValues = sizeList.toArray(testValues);
					ArrayAdapter<String> adapt1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item,
							testValues);
					adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					phaseWireSizeSpinner.setAdapter(adapt1);
				}
				if (rwtypeid == R.id.spinner_neutralWireSize) {
					lastSpinnerKey = "spin_n_wt";
					getsize(selectedNeutralWireType);
					String testValues[] = new String[sizeList.size()];
					testValues = sizeList.toArray(testValues);
					ArrayAdapter<String> adapt1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item,
							testValues);
					adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					neutralWireSizeSpinner.setAdapter(adapt1);
				}
				if (rwtypeid == R.id.spinner_groundWireSize) {
					lastSpinnerKey = "spin_g_wt";
					getsize(selectedGroundWireType);
					String testValues[] = new String[sizeList.size()];
					testValues = sizeList.toArray(testValues);
					ArrayAdapter<String> adapt1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item,
							testValues);
					adapt1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					groundWireSizeSpinner.setAdapter(adapt1);
				}

			}
		}
		}
		return false;
	}
	
}
