package com.renrivo.skweb;

import android.content.Intent;
import android.database.Cursor;

import com.renrivo.skweb.Utils.MyFirebaseMessagingService;
import com.renrivo.skweb.Utils.NotificationDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** Job 44: push messages reaching the app's messaging service. */
public class ServicesTest extends AppTest {

    private static void deliver(Intent push) {
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void job44_messageStoredForNotificationAndNewToken() {
        deliver(new Intent().putExtra("from", "server").putExtra("notification", "Double coins today"));
        // A data-only message has no notification body to store.
        deliver(new Intent().putExtra("from", "server").putExtra("offer", "7"));
        Cursor stored = new NotificationDbHelper(app()).getNotifications();
        assertEquals(1, stored.getCount());
        stored.moveToFirst();
        assertEquals("Double coins today", stored.getString(stored.getColumnIndexOrThrow("message")));

        ShadowLog.clear();
        deliver(new Intent().putExtra("token", "token-2"));
        assertEquals("Refreshed token: token-2", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
    }
}
