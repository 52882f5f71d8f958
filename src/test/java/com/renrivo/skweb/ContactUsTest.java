package com.renrivo.skweb;

import android.widget.EditText;

import com.renrivo.skweb.Activity.ContactUs;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ContactUsTest extends AppTest {

    /** ContactUs for a user whose name and e-mail the login preferences hold. */
    private static ContactUs open(String name, String email) {
        app().getSharedPreferences("login", 0).edit().putBoolean("pref_login", true)
                .putString("userName", name).putString("userEmail", email).commit();
        signIn();
        return start(ContactUs.class);
    }

    private static void send(ContactUs contact, String message) {
        ((EditText) contact.findViewById(R.id.editText_message_contact_us)).setText(message);
        contact.findViewById(R.id.button_contact_us).performClick();
    }

    private static String error(ContactUs contact, int field) {
        return ((EditText) contact.findViewById(field)).getError().toString();
    }

    @Test
    public void job33_messageSent() {
        ContactUs contact = open("Ann", "ann@example.com");
        assertRequestReached(() -> send(contact, "Where are my coins?"));
    }

    @Test
    public void contactFormRules() {
        signIn();
        ContactUs contact = start(ContactUs.class); // this sign-in gives no name
        send(contact, "Hello");
        assertEquals("Please enter your name", error(contact, R.id.editText_name_contact_us));
        contact = open("Ann", "ann");
        send(contact, "Hello");
        assertEquals("Please enter a valid email", error(contact, R.id.editText_email_contact_us));
        contact = open("Ann", "ann@example.com");
        send(contact, "");
        assertEquals("Enter Masseges", error(contact, R.id.editText_message_contact_us));
        reportVpn();
        send(contact, "Hello"); // restricted: nothing is sent
        assertNull(dialog());
    }
}
