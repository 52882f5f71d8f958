// Stand-in for Firebase's HeartBeatInfoStorage: last send time of each SDK's and of the global heart beat in SharedPreferences; one is due a day after the last.
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class HeartBeatInfoStorage {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final SharedPreferences prefs;

    private HeartBeatInfoStorage(Context context) {
        prefs = context.getSharedPreferences("FirebaseHeartBeat", Context.MODE_PRIVATE);
    }

    public static HeartBeatInfoStorage getInstance(Context context) {
        return new HeartBeatInfoStorage(context);
    }

    public boolean shouldSendSdkHeartBeat(String sdkName, long millis) {
        return due(prefs, "sdk:" + sdkName, millis);
    }

    public boolean shouldSendGlobalHeartBeat(long millis) {
        return due(prefs, "global", millis);
    }

    private static synchronized boolean due(SharedPreferences prefs, String key, long millis) {
        if (prefs.contains(key) && millis - prefs.getLong(key, 0) < DAY) {
            return false;
        }
        prefs.edit().putLong(key, millis).apply();
        return true;
    }
}
