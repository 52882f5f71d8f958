// Stand-in for Firebase's ComponentContainer: a = get, d = setOf.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> T a(Class<T> type);

    <T> Set<T> d(Class<T> type);
}
