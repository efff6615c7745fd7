/*
 * Gathers shared constants: a preferences name and key, three request codes for activity results,
 * and page names, three of which are HTML file names.
 */
package com.melnodor;

public class SelnotixHelper {
    public static String PREFERENCES_NAME = "vdPrefs";
    /**
     * The request codes 10, 20 and 30 differ, so a returned result can be matched to the request
     * that started it.
     */
    public static int SEND_RESULTS_REQUEST_CODE = 30;
    public static int SUBSCRIBE_REQUEST_CODE = 20;
    public static int SUPPORT_MESSAGE_REQUEST_CODE = 10;
    public static String USER_AGREEMENT_KEY = "userAgreementKey";
    public static final String POLICY_TYPE_PRIVACY = "privacypolicy.html";
    public static final String POLICY_TYPE_ABOUT = "about.html";
    public static final String POLICY_TYPE_LICENSE = "sim_license.html";
    public static final String POLICY_TYPE_CONTACT_US = "contact-us";
    public static final String POLICY_TYPE_LEARNMORE = "learnmore";
}
