/*
 * Exercises Phone_Namber, the phone-number and OTP screen, under Robolectric. phone() sets the SIM
 * country on the shadow TelephonyManager, signs in and starts the screen with its callers' extras,
 * so the dial code depends on that country. The tests follow submit through a confirm dialog to
 * reCAPTCHA, and check the number and OTP length rules and the offline redirect to NoInternet.
 * They also switch between the number and OTP steps and check the VPN warning that signs the user
 * out.
 */
package com.renrivo.skweb;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.NoInternet;
import com.renrivo.skweb.Activity.Phone_Namber;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneNumberTest extends AppTest {

    /** Phone_Namber as SplashScreen and onBoarding open it, for a signed-in user whose SIM is of the given country. */
    private static Phone_Namber phone(String simCountry) {
        // Set before start so the screen reads the country while it is created.
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimCountryIso(simCountry);
        signIn();
        return start(Phone_Namber.class, new Intent().putExtra("optt", "1").putExtra("referrer", "1"));
    }

    @Test
    public void dialCodeFromSimCountry() {
        Phone_Namber phone = phone("in");
        assertEquals("+91", text(phone, R.id.country_id));
        // Both country fields get the same code.
        assertEquals("+91", text(phone, R.id.country_id2));
    }

    @Test
    public void dialCodeOfUnlistedCountryIsEmpty() {
        // "zz" has no dialing code, so only the "+" prefix is left.
        assertEquals("+", text(phone("zz"), R.id.country_id));
    }

    @Test
    public void submitNumber() {
        Phone_Namber phone = phone("in");
        ((EditText) phone.findViewById(R.id.kyc_number)).setText("9876543210");
        phone.findViewById(R.id.submitBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertShows("Confirm your number", "you enter 9876543210 number", "Cancel");
        // SafetyNet refuses the hidden (empty) site key: no add_phone request, so no loading dialog and no error toast
        shown(dialog(), "Confirm").performClick();
        // The confirm dialog closes and stays the latest dialog, which shows no loading
        // ProgressDialog was created.
        assertFalse(confirm.isShowing());
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertRecaptchaRefused(1);
        // resend asks SafetyNet again, refused the same way
        phone.findViewById(R.id.resend).performClick();
        // The refusal count adds up across the test, so the resend makes it 2.
        assertRecaptchaRefused(2);
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertFalse(phone.isFinishing());
    }

    @Test
    public void numberRules() {
        Phone_Namber phone = phone("in");
        EditText number = phone.findViewById(R.id.kyc_number);
        // Six digits are refused with a field error before any dialog is shown.
        number.setText("123456");
        phone.findViewById(R.id.submitBtn).performClick();
        assertEquals("Enter correct number", number.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        number.setText("1234567");
        // With seven digits and no network, submit shows no dialog, opens NoInternet and finishes
        // the screen.
        offline();
        phone.findViewById(R.id.submitBtn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(NoInternet.class.getName(), nextStarted(phone).getComponent().getClassName());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void verifyOtpChangeNumberBack() {
        Phone_Namber phone = phone("in");
        EditText otp = phone.findViewById(R.id.etotp);
        // Five digits are refused. The six digits set below pass and send the verify request.
        otp.setText("12345");
        phone.findViewById(R.id.otpv).performClick();
        assertEquals("Enter correct OTP!", otp.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // verify_phone shows its loading dialog and stops at the hidden address
        otp.setText("123456");
        assertRequestReached(() -> phone.findViewById(R.id.otpv).performClick());
        // The cast holds because the latest dialog is the loading ProgressDialog shown before the
        // request.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // the OTP step, as add_phone's answer shows it; "change" goes back to the number
        View main = phone.findViewById(R.id.main);
        View otpStep = phone.findViewById(R.id.otp);
        // The test flips the two views itself to reach the OTP step, because add_phone never
        // answers here.
        main.setVisibility(View.GONE);
        otpStep.setVisibility(View.VISIBLE);
        phone.findViewById(R.id.change).performClick();
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals(View.GONE, otpStep.getVisibility());
        // the back item of the layout (android:onClick)
        ((ViewGroup) main.getParent()).getChildAt(0).performClick();
        assertTrue(phone.isFinishing());
    }

    @Test
    public void otpOfflineSendsToNoInternet() {
        Phone_Namber phone = phone("in");
        ((EditText) phone.findViewById(R.id.etotp)).setText("123456");
        offline();
        phone.findViewById(R.id.otpv).performClick();
        assertEquals(NoInternet.class.getName(), nextStarted(phone).getComponent().getClassName());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void vpnWarnsSignsOutAndSkipsRequests() {
        // Reported before phone() so the warning comes up while the screen starts.
        reportVpn();
        Phone_Namber phone = phone("in");
        Dialog warning = ShadowDialog.getLatestDialog();
        assertShows("Account suspend!", "Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        ((EditText) phone.findViewById(R.id.etotp)).setText("123456");
        phone.findViewById(R.id.otpv).performClick();
        // While the warning is up, verify opens no new dialog and sends nothing.
        assertSame(warning, ShadowDialog.getLatestDialog());
        shown(dialog(), "OK").performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(phone.isFinishing());
    }
}
