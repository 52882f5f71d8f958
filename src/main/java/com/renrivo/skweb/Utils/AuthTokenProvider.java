/*
 * Gives the signed-in Firebase user's uid under two names and opens a link in another app.
 */
package com.renrivo.skweb.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthTokenProvider {

    // The signed-in user's id, or null when nobody is signed in.
    public static String getToken() {
        // The value is the user's uid from the current FirebaseAuth session, not a server-issued
        // token.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getUid();
    }

    public static String getAuthToken() {
        return getToken();
    }

    public static void openUrl(Activity activity, String url) {
        // Android throws ActivityNotFoundException when no installed app can view the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
