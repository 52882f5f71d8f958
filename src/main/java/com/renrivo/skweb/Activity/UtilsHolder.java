/*
 * Holds the app-wide AppSettings that the getters here and in several other classes read, and maps
 * a few session and ad values to named getters.
 */
package com.renrivo.skweb.Activity;

import com.renrivo.skweb.Utils.AppSettings;

public class UtilsHolder {

    // Not loaded until SplashScreen sets the server's settings: every value is empty.
    public static AppSettings utils = new AppSettings("", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "");

    /**
     * Each getter reads the utils field at call time, so a replacement AppSettings is seen at
     * once; until then, every getter returns an empty string.
     */
    public static class AppConfig {

        /**
         * The session key is the value AppSettings keeps in appName.
         */
        public static String getSessionKey() {
            return utils.getAppData();
        }

        public static String getPrivacyHtml() {
            return utils.getAppPrivacyPolicy();
        }

        public static String getAdType() {
            return utils.getAdProvider();
        }

        public static String getAdmobInterstitialId() {
            return utils.getAdmobId();
        }

        public static String getFacebookInterstitialId() {
            return utils.getFacebookPlacementId();
        }
    }
}
