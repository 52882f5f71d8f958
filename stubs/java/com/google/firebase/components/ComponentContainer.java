// Stand-in for Firebase's ComponentContainer: one instance of a type, or the set of all its instances.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}
