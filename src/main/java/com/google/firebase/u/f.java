package com.google.firebase.u;

import kotlin.KotlinVersion;

/**
 * Returns the version string, or {@code null} when its class is unavailable.
 */
public final class f {

    public static String a() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
