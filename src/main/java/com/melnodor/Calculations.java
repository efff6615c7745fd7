package com.melnodor;

import android.util.Log;

/**
 * Fill and area results use the wire counts in Constants, which must be set before calling.
 */
public class Calculations {


    /**
     * Percent fill is the sum over wire groups of (wire size / conduit size)² × count × 100. All
     * four strings must parse as doubles. For example, conduit 1.0 with three 0.2 phase wires and
     * no neutral or ground gives 0.04 × 3 × 100 = 12.
     */
    public static double conduitFillPercentage(String conduitSize, String phasewire, String neutralwire, String groundwire) {

        //Conduit Fill Calculation.....

        double phaseconduit, neutral, ground, conduitFillPercentage;
        double conduit_r = Double.parseDouble(conduitSize);

        double phasewire_size = Double.parseDouble(phasewire);
        phaseconduit = (phasewire_size / conduit_r) * (phasewire_size / conduit_r) * (Constants.no_ofphasewire); //phase conduit fill

        Log.d("Phase Conduit", phaseconduit + "");
        double neutralwire_size = Double.parseDouble(neutralwire);
        neutral = (neutralwire_size / conduit_r) * (neutralwire_size / conduit_r) * (Constants.no_neutralwire);

        Log.d("Neutral Conduit", neutral + "");

        double groundwire_size = Double.parseDouble(groundwire);
        ground = (groundwire_size / conduit_r) * (groundwire_size / conduit_r) * (Constants.no_groundwire);

        Log.d("ground Conduit", ground + "");
        conduitFillPercentage = (phaseconduit + neutral + ground) * 100; //conduit Fill Percentage value

        Log.d("Fill Percentage", conduitFillPercentage + "");

        return conduitFillPercentage;
    }


    /**
     * Returns the total cross-section area of all wires, taking size as diameter and π as 3.14.
     * Three 0.5 phase wires alone give 0.25² × 3.14 × 3 = 0.589.
     */
    public static double minConduitSize(String phasewire, String neutralwire, String groundwire) {

        // total cross-section area of all wires

        double r_phasewire, r_neutralwire, r_groundwire, a_phasewire, a_neutralwire, a_groundwire, a_total;

        double phasewire_size = Double.parseDouble(phasewire);
        double neutralwire_size = Double.parseDouble(neutralwire);
        double groundwire_size = Double.parseDouble(groundwire);

        double Pi = 3.14;


        r_phasewire = phasewire_size / 2; //r for phase wire
        a_phasewire = r_phasewire * r_phasewire * Pi * Constants.no_ofphasewire; //total area of phase wire

        r_neutralwire = neutralwire_size / 2; //r  for neutral wire
        a_neutralwire = r_neutralwire * r_neutralwire * Pi * Constants.no_neutralwire; //total area of neutral wire

        r_groundwire = groundwire_size / 2; //r for ground wire
        a_groundwire = r_groundwire * r_groundwire * Pi * Constants.no_groundwire; //total area of ground wire

        a_total = a_phasewire + a_neutralwire + a_groundwire; //total area of wires

        return a_total;
    }


    /**
     * Computes wireCmil × resistance / √faultDuration. For example, resistance 100, duration 400
     * and 5 cmil give 5 × 100 / 20 = 25.
     */
    public static double shortCircuitCurrent(double resistance, double faultDuration, double wireCmil) {

        // Short Circuit Current
        return wireCmil * (resistance / Math.sqrt(faultDuration));
    }

    /**
     * The factor 2 counts both the outgoing and return conductor. Resistance and reactance are
     * divided by 1000 as per-thousand values.
     */
    public double voltagedrop_singlephase(double current, double length, double resistance, double reactance, double powerFactor, double sinPhi, double load_voltage) {
        return current * (powerFactor * resistance / 1000 + reactance * sinPhi / 1000) * length * 2 / load_voltage;
    }

    /**
     * Uses 1.732 ≈ √3 for three-phase in place of the single-phase factor 2.
     */
    public double voltagedrop_threephase(double current, double length, double resistance, double reactance, double powerFactor, double sinPhi, double load_voltage) {
        return current * (powerFactor * resistance / 1000 + reactance * sinPhi / 1000) * length * 1.732 / load_voltage;
    }
}
