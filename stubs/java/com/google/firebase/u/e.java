// Stand-in for Firebase's GlobalLibraryVersionRegistrar (obfuscated): versions registered outside components; nothing registers one here.
package com.google.firebase.u;

import java.util.Collections;
import java.util.Set;

public final class e {
    private static final e instance = new e();

    public static e a() {
        return instance;
    }

    public Set<g> b() {
        return Collections.emptySet();
    }
}
