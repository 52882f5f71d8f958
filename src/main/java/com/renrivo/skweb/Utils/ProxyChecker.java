/*
 * Reports whether the device is rooted, through RootBeer, and whether an HTTP proxy host is set
 * for this process.
 */
package com.renrivo.skweb.Utils;

import com.scottyab.rootbeer.RootBeer;

public class ProxyChecker {

    public static boolean isDeviceRooted() {
        // Uses App's instance, so calling this before Host.onCreate throws NullPointerException.
        return new RootBeer(App.getInstance().context).isRooted();
    }

    // An HTTP proxy is set for this process.
    public static boolean isProxyDetected() {
        String proxyHost = System.getProperty("http.proxyHost");
        // An empty host string counts as no proxy.
        return proxyHost != null && !proxyHost.isEmpty();
    }

    public static boolean isProxyEnabled() {
        return isProxyDetected();
    }
}
