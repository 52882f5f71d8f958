// Stand-in for FirebaseException (obfuscated).
package com.google.firebase;

public class i extends Exception {
    public i(String message) {
        super(message);
    }
}
