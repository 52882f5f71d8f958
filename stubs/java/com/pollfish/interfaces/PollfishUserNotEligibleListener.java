// Stand-in for a Pollfish listener: user not eligible.
package com.pollfish.interfaces;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
