/*
 * A checked FirebaseException subtype carrying only a message, so callers can catch it apart from
 * other Firebase errors; @KeepForSdk marks it for SDK use.
 */
package com.google.firebase.internal.api;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.FirebaseException;

@KeepForSdk
public class FirebaseNoSignedInUserException extends FirebaseException {
    @KeepForSdk
    public FirebaseNoSignedInUserException(String message) {
        super(message);
    }
}
