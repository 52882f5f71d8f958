// Stand-in for Kotlin's KotlinVersion (obfuscated): e = the real kotlin-stdlib's current version.
package k1;

import kotlin.KotlinVersion;

public final class b {
    public static final KotlinVersion e = KotlinVersion.CURRENT;
}
