// Stand-in for an AppLovin MAX error: the only one here is "no fill".
package com.applovin.mediation;

/**
 * A class with no code or message here; the SDK's is an interface.
 */
public class MaxError {

    @Override
    public String toString() {
        return "no fill";
    }
}
