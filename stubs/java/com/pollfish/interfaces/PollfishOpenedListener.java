// Stand-in for a Pollfish listener: survey panel opened.
package com.pollfish.interfaces;

public interface PollfishOpenedListener {
    void onPollfishOpened();
}
