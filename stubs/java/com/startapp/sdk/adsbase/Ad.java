// Stand-in for a StartApp ad, handed to its listeners.
package com.startapp.sdk.adsbase;

public class Ad {
}
