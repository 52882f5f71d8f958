// Stand-in for GoogleAuthProvider (obfuscated): a = getCredential(idToken, accessToken); the id token carries the account.
package com.google.firebase.auth;

public class s {
    public static AuthCredential a(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken);
    }
}
