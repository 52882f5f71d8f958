package com.google.firebase.u;

import k1.b;

/**
 * Returns the version string, or {@code null} when its class is unavailable.
 */
public final class f {

    public static String a() {
        try {
            return b.e.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
