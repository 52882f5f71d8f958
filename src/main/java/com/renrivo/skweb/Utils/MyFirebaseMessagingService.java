package com.renrivo.skweb.Utils;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.H0());

        // Check if message contains a data payload.
        if (remoteMessage.D0().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.D0());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.I0() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.I0().a());
            new NotificationDbHelper(this).addNotification(remoteMessage.I0().a());
        }
    }

    @Override
    public void q(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }
}
