// Stand-in for Firebase's GlobalLibraryVersionRegistrar: versions registered outside components; nothing registers one here.
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.Set;

public final class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar instance = new GlobalLibraryVersionRegistrar();

    public static GlobalLibraryVersionRegistrar getInstance() {
        return instance;
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        return Collections.emptySet();
    }
}
