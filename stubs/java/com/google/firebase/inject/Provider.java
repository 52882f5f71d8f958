// Stand-in for Firebase's Provider: get gives the value.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
