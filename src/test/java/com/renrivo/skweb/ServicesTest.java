package com.renrivo.skweb;

import android.database.Cursor;

import com.renrivo.skweb.Utils.NotificationDbHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** Job 44: push messages reaching the app's messaging service. */
public class ServicesTest extends AppTest {

    @Test
    public void job44_messageStoredForNotificationAndNewToken() {
        push("notification", "Double coins today");
        push("offer", "7"); // a data-only message has no notification body to store
        Cursor stored = new NotificationDbHelper(app()).getNotifications();
        assertEquals(1, stored.getCount());
        stored.moveToFirst();
        assertEquals("Double coins today", stored.getString(stored.getColumnIndexOrThrow("message")));

        ShadowLog.clear();
        push("token", "token-2");
        assertEquals("Refreshed token: token-2", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
    }
}
