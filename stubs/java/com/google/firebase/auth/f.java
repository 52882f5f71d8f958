// Stand-in for FacebookAuthProvider (obfuscated): a = getCredential(accessToken).
package com.google.firebase.auth;

public class f {
    public static AuthCredential a(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
