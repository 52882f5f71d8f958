// Stand-in for the AdGem offer-wall SDK: the wall opens as a plain dialog, with no offers here.
package com.adgem.android;

import android.app.AlertDialog;
import android.content.Context;

public class AdGem {

    private static final AdGem INSTANCE = new AdGem();

    public static AdGem get() {
        return INSTANCE;
    }

    // There is no offer server here to send the player's metadata to.
    public void setPlayerMetaData(PlayerMetadata playerMetaData) {
    }

    public void showOfferWall(Context context) {
        new AlertDialog.Builder(context).setTitle("Offer wall").show();
    }
}
