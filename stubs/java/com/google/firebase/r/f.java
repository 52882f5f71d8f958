// Stand-in for Firebase's HeartBeatInfo (obfuscated): a = which heart beat is due for an SDK.
package com.google.firebase.r;

public interface f {
    a a(String sdkName);

    enum a {
        NONE, SDK, GLOBAL, COMBINED
    }
}
