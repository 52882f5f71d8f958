/*
 * Checks App's static rules with no screen involved. isVpnActive reads the transports of the
 * active network, and ProxyChecker is checked alongside it. isCertificateValid checks the package
 * signature. The country code comes from the SIM, and from the network when the SIM country is
 * empty.
 */
package com.renrivo.skweb;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.ProxyChecker;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowTelephonyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the screens rest on: the VPN gate, licence check, country. */
public class RulesTest extends AppTest {

    @Test
    public void gatesSeeAVpnTransport() {
        assertFalse(App.isVpnActive());
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The VPN transport is added to the active network's capabilities, which is what
        // isVpnActive reads.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        assertTrue(App.isVpnActive());
        assertFalse(ProxyChecker.isProxyDetected());   // a VPN without a proxy
    }

    @Test
    public void licenceCheckRefuses() {
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // Replacing the package's signature makes the check refuse.
        info.signatures = new Signature[]{new Signature("3082010a0282010100")};
        assertFalse(App.isCertificateValid(app()));
    }

    @Test
    public void countryFromSimThenNetwork() {
        ShadowTelephonyManager telephony = shadowOf(app().getSystemService(TelephonyManager.class));
        telephony.setSimCountryIso("in");
        telephony.setNetworkCountryIso("us");
        // initialize is run again after each change because getAppInfo keeps the country from the
        // last run. A SIM of "in" gives "IN", taking priority over the network's "us".
        App.getInstance().initialize();
        assertEquals("IN", App.getAppInfo().getCountryCode());
        // An empty SIM country makes initialize use the network, so "us" gives "US".
        telephony.setSimCountryIso("");
        App.getInstance().initialize();
        assertEquals("US", App.getAppInfo().getCountryCode());
    }
}
