// Stand-in for Google sign-in's account: an id from the account name and, when asked for, an id token carrying its claims as JSON:
// the basic profile's display name (the default options ask for it; here the account name before '@') and, when asked for, the e-mail.
package com.google.android.gms.auth.api.signin;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String accountName, String serverClientId, boolean email) {
        // A name-based UUID, not Google's numeric account id.
        id = UUID.nameUUIDFromBytes(accountName.getBytes()).toString();
        Map<String, String> claims = new HashMap<>();
        claims.put("sub", id);
        claims.put("aud", serverClientId);
        claims.put("name", accountName.split("@")[0]);
        if (email) {
            claims.put("email", accountName);
        }
        // Plain JSON, not the signed JWT Google issues.
        idToken = serverClientId == null ? null : new JSONObject(claims).toString();
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
