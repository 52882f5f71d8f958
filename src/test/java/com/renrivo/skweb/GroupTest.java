/*
 * Checks that opening Group as a signed-in user goes straight to its server request.
 */
package com.renrivo.skweb;

import com.renrivo.skweb.Activity.Group;

import org.junit.Test;

public class GroupTest extends AppTest {

    @Test
    public void referListRequested() {
        signIn();
        assertRequestReached(() -> start(Group.class));
    }
}
