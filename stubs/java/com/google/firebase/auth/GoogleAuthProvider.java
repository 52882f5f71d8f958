// Stand-in for Firebase Auth's GoogleAuthProvider: a credential from a Google id token; the id token carries the account.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // accessToken is dropped here, whereas Firebase's credential keeps it.
        return new AuthCredential("google.com", idToken);
    }
}
