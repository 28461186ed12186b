/*
 * Builds the addresses of the app's web pages from one base: the brarano.server system property,
 * or a local default, followed by "/web/". The property is read once, when the class loads, so
 * changing it later does not change these strings.
 */
package com.brarano.app.common;

/** Addresses of the web pages the app opens; served by the app's server (System property brarano.server). */
public class AppConstants {
    private static final String WEB = System.getProperty("brarano.server", "http://localhost:18080") + "/web/";

    /**
     * Each constant is the base plus a page name; with the property set to a server root S, this
     * one is S + "/web/help.html".
     */
    public static final String HELP_URL = WEB + "help.html";
    public static final String RULE_URL = WEB + "rule.html";
    public static final String APPLY_RULE_URL = WEB + "apply_rule.html";
    public static final String APPLY_HELP_URL = WEB + "apply_help.html";
    public static final String AGREEMENT_URL = WEB + "agreement.html";
    public static final String PRIVACY_URL = WEB + "privacy.html";
    public static final String VIP_URL = WEB + "vip.html";
    public static final String GUIDE_URL = WEB + "guide.html";
    public static final String WEB_URL_DEFAULT = WEB + "index.html";
    public static final String WEB_URL_OTHER = WEB + "other.html";
}
