/*
 * Keeps the process-wide App, which Host creates once when the application starts, together with
 * the country read from the telephony service. It also gathers device checks: USB debugging, a VPN
 * or proxy, and the signing certificate. The instance methods and isVpnActive use the instance's
 * context, so they need Host.onCreate to have run; the static checks that take a Context do not.
 * Many methods return the same value under other names.
 */
package com.renrivo.skweb.Utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

public class App {

    /**
     * Set only in Host.onCreate and null before it runs.
     */
    private static App instance;
    /**
     * Compared with each signature digest in isCertificateValid.
     */
    private static final String CERTIFICATE_DIGEST = "";
    final Context context;
    /**
     * Null until initialize runs; never null afterwards.
     */
    private String countryCode;

    // The application class the manifest names: makes the app's App when the process starts.
    // (App itself can't extend Application: its static isRestricted() would clash with Context's.)
    public static class Host extends Application {

        @Override
        public void onCreate() {
            super.onCreate();
            instance = new App(this);
            // initialize runs right after creation, so the country is known before any other code
            // can reach the instance.
            instance.initialize();
        }
    }

    private App(Context context) {
        this.context = context;
    }

    /**
     * Returns null before Host.onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    public static App getAppInfo() {
        return getInstance();
    }

    // Reads the country of the SIM, or of the network when there is no SIM.
    public void initialize() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            // isEmpty covers both null and an empty SIM country; either one falls back to the
            // network's country.
            country = telephonyManager.getNetworkCountryIso();
        }
        // The network value may also be null or empty. Null becomes an empty string and letters
        // are upper-cased, so "us" becomes "US".
        countryCode = country == null ? "" : country.toUpperCase();
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * getCountry, getExtraValue and getExtraParam all end at countryCode.
     */
    public String getCountry() {
        return getCountryCode();
    }

    public String getExtraValue() {
        return getCountryCode();
    }

    public String getExtraParam() {
        return getExtraValue();
    }

    public String getAppPackage() {
        return context.getPackageName();
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        // Reads the app's default SharedPreferences and returns defValue when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    // The device status the requests send as "Value": whether USB debugging is on.
    public static Boolean getValue(Context context) {
        // An unset setting reads as 0, so the result is true only when the global value is exactly
        // 1.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    /**
     * getDeviceId, getDeviceInfo and getDeviceStatus return the USB-debugging flag, not an
     * identifier.
     */
    public static Boolean getDeviceId(Context context) {
        return getValue(context);
    }

    public static Boolean getDeviceInfo(Context context) {
        return getValue(context);
    }

    public static Boolean getDeviceStatus(Context context) {
        return getValue(context);
    }

    // A VPN or a proxy is in use.
    public static boolean isVpnActive() {
        // Dereferences instance, so calling this before Host.onCreate throws NullPointerException.
        ConnectivityManager connectivityManager = (ConnectivityManager) instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Capabilities can be null, for example with no active network; then only the proxy check
        // decides.
        return (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) || ProxyChecker.isProxyDetected();
    }

    /**
     * isVpnConnected through isCreditDisabled all return the same VPN-or-proxy result.
     */
    public static boolean isVpnConnected() {
        return isVpnActive();
    }

    public static boolean isAccountLocked() {
        return isVpnActive();
    }

    public static boolean isBlocked() {
        return isVpnActive();
    }

    public static boolean isRestricted() {
        return isVpnActive();
    }

    public static boolean isRewardBlocked() {
        return isVpnActive();
    }

    public static boolean isLoadingDisabled() {
        return isVpnActive();
    }

    public static boolean isCreditDisabled() {
        return isVpnActive();
    }

    // The app's signing certificate must match the official one.
    public static boolean isCertificateValid(Context context) {
        try {
            // An exception here, such as the package not being found, is printed and the method
            // returns false.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                // Each signature is hashed with SHA-256 and Base64-encoded without line breaks, so
                // it compares as one single-line string; the first match returns true.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                if (Base64.encodeToString(digest, Base64.NO_WRAP).equals(CERTIFICATE_DIGEST)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
