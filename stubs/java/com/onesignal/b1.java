// Stand-in for OneSignal (obfuscated): s0 = idsAvailable, with a player id made once per install (kept in the app's preferences) and Firebase's push token.
package com.onesignal;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.UUID;

public class b1 {

    public interface u {
        void a(String userId, String registrationId);
    }

    public static void s0(u handler) {
        handler.a(userId(), FirebaseInstanceId.getInstance().getToken());
    }

    private static synchronized String userId() {
        SharedPreferences prefs = ActivityThread.currentApplication()
                .getSharedPreferences("com.onesignal", Context.MODE_PRIVATE);
        String id = prefs.getString("userId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("userId", id).apply();
        }
        return id;
    }
}
