/*
 * Holds app-wide state as public static fields that any code reads and writes, plus two rounding
 * helpers. The strings start empty and the ints start at zero; Calculations multiplies by the
 * three wire counts, so a count left at zero drops that wire from its sums.
 */
package com.melnodor;

import java.math.BigDecimal;

public class Constants {
    public static String des = "";
    public static String topullname = "";
    public static String frompullname = "";
    public static String raceway_size = "";
    public static String raceway_type = "";
    public static String phasewire_size = "";
    public static String phasewire_type = "";
    public static String neutralwire_size = "";
    public static String neutralwire_type = "";
    public static String groundwire_size = "";
    public static String c48value = "";
    public static String c49value = "";
    public static String groundwire_type = "";
    public static String description = "";

    public static String location = "";
    public static String projectname = "";
    public static String date = "";
    public static String isEdit = "";


    public static int no_ofphasewire;
    public static int no_neutralwire;
    public static int no_groundwire;
    public static int position;

    public static final String FIRST_TIME_PREF_NAME = "first_time_pref";
    public static final String IS_FIRST_TIME = "is_first_run";

    /** round off to 2 decimal places **/
    public static double roundoffTwo(double value) {

        // new BigDecimal(double) takes the exact binary value, so 2.675, stored just below that,
        // gives 2.67; half-even matters only at exact halves, as 0.125 giving 0.12.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();

    }

    /** round off to 3 decimal places **/
    public static double roundoff(double value) {

        // Same rule at three places: 0.0625 gives 0.062.
        return new BigDecimal(value).setScale(3, BigDecimal.ROUND_HALF_EVEN).doubleValue();

    }
}
