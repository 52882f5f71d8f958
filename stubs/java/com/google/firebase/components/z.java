// Stand-in for Firebase's Lazy (obfuscated): asks its provider once, on first use.
package com.google.firebase.components;

import com.google.firebase.s.b;

public class z<T> implements b<T> {
    private b<T> provider;
    private volatile T value;

    public z(b<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = provider.get();
                    provider = null;
                }
            }
        }
        return value;
    }
}
