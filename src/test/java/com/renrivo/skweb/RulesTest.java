package com.renrivo.skweb;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.renrivo.skweb.Activity.UtilsHolder.AppConfig;
import com.renrivo.skweb.Utils.API;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.renrivo.skweb.Utils.ProxyChecker;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: gates, licence check, shared preferences, settings not loaded, country, hidden values. */
public class RulesTest extends AppTest {

    /** Every name of the VPN gate, in the order App declares them. */
    private static List<Boolean> gates() {
        return Arrays.asList(App.isVpnActive(), App.isVpnConnected(), App.isAccountLocked(), App.isBlocked(),
                App.isRestricted(), App.isRewardBlocked(), App.isLoadingDisabled(), App.isCreditDisabled());
    }

    @Test
    public void gatesSeeAProxyOrAVpnAndRoot() {
        assertEquals(Collections.nCopies(8, false), gates());
        assertFalse(ProxyChecker.isProxyEnabled());
        assertFalse(ProxyChecker.isDeviceRooted());

        reportVpn();
        assertEquals(Collections.nCopies(8, true), gates());
        assertTrue(ProxyChecker.isProxyDetected() && ProxyChecker.isProxyEnabled());
        vpnOff();

        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        assertEquals(Collections.nCopies(8, true), gates());
        assertFalse(ProxyChecker.isProxyDetected());

        ShadowBuild.setTags("test-keys");
        assertTrue(ProxyChecker.isDeviceRooted());
    }

    @Test
    public void licenceCheckRefuses() {
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.signatures = new Signature[]{new Signature("3082010a0282010100")};
        assertFalse(App.isCertificateValid(app()));
    }

    @Test
    public void preferenceWrappersShareOneStore() {
        // As onBoarding saves the OTP state and SplashScreen and Phone read it (hidden file name "").
        new storage.prefs.core.PreferenceStore(app(), "", 0).putString("ottt", "123");
        assertEquals("123", new storage.prefs.local.PreferenceStore(app(), "", 0).getValue("ottt", "1"));
        assertEquals("123", new c1.a.a.b(app(), "", 0).b("ottt", "1"));
        // As Home marks a suspension and Paytm reads it.
        new preferences.store.core.PreferenceStore(app(), "").save("suspend", "yes");
        assertEquals("yes", new c1.a.a.b(app(), "", 0).b("suspend", ""));
        // As the referrer receiver saves the referrer and onBoarding reads it.
        new c1.a.a.b(app(), "", 0).a("referrer", "friend");
        assertEquals("friend", new storage.prefs.core.PreferenceStore(app(), "", 0).getString("referrer", "1"));
        new storage.prefs.shared.PreferenceStore(app(), "", 0).putString("referrer", "other");
        assertEquals("other", new preferences.store.core.PreferenceStore(app(), "").load("referrer", "1"));
    }

    @Test
    public void settingsNotLoadedGiveEmptyConfig() {
        assertEquals(Collections.nCopies(7, ""), Arrays.asList(AppConfig.getAdType(), AppConfig.getSessionKey(),
                AppConfig.getPrivacyHtml(), AppConfig.getAdmobInterstitialId(), AppConfig.getFacebookInterstitialId(),
                com.renrivo.skweb.Activity.config.AppConfig.getBannerAdNetwork(),
                com.renrivo.skweb.Activity.config.AppConfig.getFacebookBannerId()));
    }

    @Test
    public void countryFromSimThenNetwork() {
        ShadowTelephonyManager telephony = shadowOf(app().getSystemService(TelephonyManager.class));
        telephony.setSimCountryIso("in");
        telephony.setNetworkCountryIso("us");
        App.getInstance().initialize();
        assertEquals("IN", App.getAppInfo().getCountryCode());
        telephony.setSimCountryIso("");
        App.getInstance().initialize();
        assertEquals("US", App.getAppInfo().getCountryCode());
    }

    @Test
    public void hiddenValuesGiveNull() {
        assertNull(API.encode("{\"salt\":\"1\"}"));
        assertNull(API.encrypt("{\"salt\":\"1\"}"));
        assertNull(Javaaescipher.getUrl());
        assertNull(Javaaescipher.decrypt());
    }
}
