// Stand-in for Firebase's HeartBeatInfo: which heart beat is due for an SDK.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {
    HeartBeat getHeartBeatCode(String heartBeatTag);

    enum HeartBeat {
        NONE, SDK, GLOBAL, COMBINED
    }
}
