// Stand-in for Unity Ads' player metadata: there is no ad server here to send it to.
package com.unity3d.ads.metadata;

import android.content.Context;

public class PlayerMetaData {

    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
    }

    public void commit() {
    }
}
