// Stand-in for OneSignal: idsAvailable answers with a player id made once per install (kept in the app's preferences) and Firebase's push token.
package com.onesignal;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.UUID;

public class OneSignal {

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        // Answers at once on the calling thread with both ids set, whereas OneSignal answers later
        // and may pass null.
        handler.idsAvailable(userId(), FirebaseInstanceId.getInstance().getToken());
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
