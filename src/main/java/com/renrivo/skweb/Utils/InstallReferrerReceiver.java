/*
 * Reacts to the install-referrer broadcast by opening an InstallReferrerClient connection. When
 * setup reports OK, it reads the referrer string and saves it under "referrer" in a
 * PreferenceStore. onReceive keeps the context and client in fields because the setup callback
 * arrives later and needs both. Other response codes are only logged, and endConnection is called
 * only on the OK path after saving.
 */
package com.renrivo.skweb.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import preferences.store.core.PreferenceStore;

public class InstallReferrerReceiver extends BroadcastReceiver implements InstallReferrerStateListener {

    protected static final String TAG = InstallReferrerReceiver.class.getSimpleName();
    private InstallReferrerClient referrerClient;
    /**
     * Set in onReceive and read in onInstallReferrerSetupFinished; it stays null until a matching
     * broadcast has arrived.
     */
    Context context;

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.w(TAG, "InstallReferrer onInstallReferrerServiceDisconnected()");
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                Log.d(TAG, "InstallReferrer Response.OK");
                try {
                    // getInstallReferrer can throw RemoteException, which is caught below; in that
                    // case nothing is saved and the connection is not ended.
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    String referrer = response.getInstallReferrer();
                    response.getReferrerClickTimestampSeconds();
                    response.getInstallBeginTimestampSeconds();
                    Log.d(TAG, "InstallReferrer " + referrer);
                    PreferenceStore preferences = new PreferenceStore(context, "", Context.MODE_PRIVATE);
                    preferences.save("referrer", referrer);
                    referrerClient.endConnection();
                } catch (RemoteException e) {
                    // String concatenation turns a null exception message into the text "null", so
                    // Log.e always receives a non-null string.
                    Log.e(TAG, e.getMessage() + "");
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.w(TAG, "InstallReferrer Response.FEATURE_NOT_SUPPORTED");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Log.w(TAG, "InstallReferrer Response.SERVICE_UNAVAILABLE");
                break;
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                Log.w(TAG, "InstallReferrer Response.DEVELOPER_ERROR");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                Log.w(TAG, "InstallReferrer Response.SERVICE_DISCONNECTED");
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Broadcasts with any other action, or none, are ignored. Each matching broadcast builds a
        // fresh client and replaces the previous one in the field.
        if (intent.getAction() != null && intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(this);
        }
    }
}
