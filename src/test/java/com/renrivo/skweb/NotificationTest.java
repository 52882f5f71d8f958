/*
 * Pushes three messages and checks that the Notification screen lists only the two with a
 * notification body, oldest first.
 */
package com.renrivo.skweb;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.renrivo.skweb.Activity.Notification;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NotificationTest extends AppTest {

    @Test
    public void listsReceivedNotifications() {
        push("notification", "Bonus coins today");
        push("notification", "New offer: Runner");
        push("offer", "7"); // a data-only message has no notification body to store
        // The adapter's items are the stored body strings themselves, in arrival order.
        ListAdapter list = ((ListView) start(Notification.class).findViewById(R.id.notificationList)).getAdapter();
        assertEquals(2, list.getCount());
        assertEquals("Bonus coins today", list.getItem(0));
        assertEquals("New offer: Runner", list.getItem(1));
    }
}
