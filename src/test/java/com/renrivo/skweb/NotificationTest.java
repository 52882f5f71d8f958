package com.renrivo.skweb;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renrivo.skweb.Activity.Notification;
import com.renrivo.skweb.Utils.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class NotificationTest extends AppTest {

    /** Firebase hands a message to the app's messaging service. */
    private static void deliver(String key, String value) {
        Intent message = new Intent(app(), MyFirebaseMessagingService.class).putExtra("from", "sender").putExtra(key, value);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void job39_listsReceivedNotifications() {
        deliver("notification", "Bonus coins today");
        deliver("offer", "7"); // data only: nothing to list
        deliver("notification", "New offer: Runner");
        ListAdapter list = ((ListView) start(Notification.class).findViewById(R.id.notificationList)).getAdapter();
        assertEquals(2, list.getCount());
        assertEquals("Bonus coins today", list.getItem(0));
        assertEquals("New offer: Runner", list.getItem(1));
    }
}
