// Stand-in for a Pollfish listener: survey panel closed.
package com.pollfish.interfaces;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
