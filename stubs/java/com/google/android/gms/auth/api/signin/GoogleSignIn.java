// Stand-in for Google sign-in: the sign-in intent already holds the chooser's answer (the device's Google account); handed back as the result, it gives that account, or fails when there is none.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static final String SERVER_CLIENT_ID = "serverClientId";
    static final String EMAIL = "email";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return new Task<>(null, new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED));
        }
        return new Task<>(new GoogleSignInAccount(name, data.getStringExtra(SERVER_CLIENT_ID),
                data.getBooleanExtra(EMAIL, false)), null);
    }
}
