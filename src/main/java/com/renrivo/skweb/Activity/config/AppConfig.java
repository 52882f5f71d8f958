/*
 * Reads the banner ad network and the Facebook banner id from the shared settings in UtilsHolder,
 * at each call.
 */
package com.renrivo.skweb.Activity.config;

import com.renrivo.skweb.Activity.UtilsHolder;

public class AppConfig {

    public static String getBannerAdNetwork() {
        return UtilsHolder.utils.getBannerAd();
    }

    public static String getFacebookBannerId() {
        return UtilsHolder.utils.getFacebookBanner();
    }
}
