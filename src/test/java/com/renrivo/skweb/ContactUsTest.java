/*
 * Checks ContactUs, which fills name and e-mail from the signed-in user and checks the form before
 * it sends. A Google account gives a locked name and its address, a Facebook sign-in gives no
 * name, so each test signs in as it needs and starts a fresh screen. A message that passes every
 * check is shown to go out by its request reaching the HTTP client.
 */
package com.renrivo.skweb;

import android.app.Dialog;
import android.widget.EditText;

import com.renrivo.skweb.Activity.ContactUs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

public class ContactUsTest extends AppTest {

    /**
     * Only the message is typed; the name and e-mail fields keep what the screen filled in.
     */
    private static void send(ContactUs contact, String message) {
        ((EditText) contact.findViewById(R.id.editText_message_contact_us)).setText(message);
        contact.findViewById(R.id.button_contact_us).performClick();
    }

    private static String error(ContactUs contact, int field) {
        // getError is turned into a string, so a field that carries no error throws
        // NullPointerException and fails the test.
        return ((EditText) contact.findViewById(field)).getError().toString();
    }

    @Test
    public void messageSent() {
        signInWithGoogle("ann@example.com");
        ContactUs contact = start(ContactUs.class);
        EditText name = contact.findViewById(R.id.editText_name_contact_us);
        assertEquals("ann", name.getText().toString());   // the Google account's profile name, not to be changed here
        assertFalse(name.isEnabled());
        // Name, e-mail and message are all valid and no proxy is reported, so the send goes as far
        // as the server request.
        assertRequestReached(() -> send(contact, "Where are my coins?"));
    }

    @Test
    public void contactFormRules() {
        signIn();
        ContactUs contact = start(ContactUs.class); // a Facebook sign-in gives no name
        // Each step fixes the field the step before failed, so the error shown belongs to the
        // first field still invalid: no name, then a name with a bad e-mail, then both valid with
        // an empty message.
        send(contact, "Hello");
        assertEquals("Please enter your name", error(contact, R.id.editText_name_contact_us));
        signInWithGoogle("ann");   // an account name that is no e-mail address
        contact = start(ContactUs.class);
        send(contact, "Hello");
        assertEquals("Please enter a valid email", error(contact, R.id.editText_email_contact_us));
        signInWithGoogle("ann@example.com");
        contact = start(ContactUs.class);
        send(contact, "");
        assertEquals("Enter Masseges", error(contact, R.id.editText_message_contact_us));
        reportVpn();
        // All fields are now valid, so only the proxy holds the send back; the latest dialog being
        // the same object shows no progress dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        send(contact, "Hello"); // restricted: nothing is sent (no progress dialog)
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
