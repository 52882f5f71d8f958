// Stand-in for Firebase's Provider (obfuscated): get gives the value.
package com.google.firebase.s;

public interface b<T> {
    T get();
}
