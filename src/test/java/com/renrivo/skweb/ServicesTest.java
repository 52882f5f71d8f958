/*
 * push("token", ...) hands the messaging service a new token, which it logs under
 * MyFirebaseMsgService.
 */
package com.renrivo.skweb;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** Push messages reaching the app's messaging service (a stored message: NotificationTest). */
public class ServicesTest extends AppTest {

    @Test
    public void newToken() {
        push("token", "token-2");
        // The first log line under the tag is the refresh message.
        assertEquals("Refreshed token: token-2", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
    }
}
