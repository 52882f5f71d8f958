/*
 * Returns three offer-wall values from the shared settings in UtilsHolder, read each time, as
 * strings.
 */
package com.renrivo.skweb.Activity.settings;

import com.renrivo.skweb.Activity.UtilsHolder;

public class OfferSettings {

    public static String cpaLeadEnabled() {
        return UtilsHolder.utils.getTask();
    }

    public static String offertoroEnabled() {
        return UtilsHolder.utils.getTask1();
    }

    public static String brandshaperEnabled() {
        return UtilsHolder.utils.getBrandshaper();
    }
}
