// Stand-in for Firebase's Dependency (obfuscated): j = required, k = set of.
package com.google.firebase.components;

public final class u {
    private u() {
    }

    public static u j(Class<?> type) {
        return new u();
    }

    public static u k(Class<?> type) {
        return new u();
    }
}
