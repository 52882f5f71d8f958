// Stand-in for Facebook's AccessToken: q = getToken.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String q() {
        return token;
    }
}
