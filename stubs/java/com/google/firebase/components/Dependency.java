// Stand-in for Firebase's Dependency: on one instance of a type (required) or on all of a set (setOf).
package com.google.firebase.components;

public final class Dependency {
    private Dependency() {
    }

    public static Dependency required(Class<?> type) {
        // Both factories drop the type, whereas Firebase's Dependency keeps it.
        return new Dependency();
    }

    public static Dependency setOf(Class<?> type) {
        return new Dependency();
    }
}
