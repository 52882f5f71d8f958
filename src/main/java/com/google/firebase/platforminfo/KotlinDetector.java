/*
 * Touching KotlinVersion.CURRENT is the probe: without the Kotlin library the JVM throws
 * NoClassDefFoundError at that point, and the catch turns it into null.
 */
package com.google.firebase.platforminfo;

import kotlin.KotlinVersion;

/**
 * Returns the version string, or {@code null} when its class is unavailable.
 */
public final class KotlinDetector {

    public static String detectVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
