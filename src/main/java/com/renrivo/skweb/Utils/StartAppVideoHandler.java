/*
 * Handles StartApp rewarded-video completion, set on the ad by RewardAdManager, and either sends a
 * StartApp reward to the Home screen or, with rewards switched off, starts a StartAppRewardTimer
 * that shows the coins dialog after 1.5 seconds.
 */
package com.renrivo.skweb.Utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.UtilsHolder;
import com.startapp.sdk.adsbase.VideoListener;

class StartAppVideoHandler implements VideoListener {
   final Activity activity;

    StartAppVideoHandler(RewardAdManager rewardAdManager, Activity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onVideoCompleted() {
        Log.i("StartAppAd", "watched");
            // Rewards switched on but blocked give nothing at all, while rewards switched off
            // still show the dialog.
            if (UtilsHolder.utils.getRewardEnabled().equals("true")) {
                if(!App.isRewardBlocked()) {
                    ((Home)activity).sendReward("5", "StartApp Video Ads Reward","StartApp");
                }
            } else {
                CountDownTimer countDownTimer = new StartAppRewardTimer(this, 1500,1000);
                countDownTimer.start();
            }
    }
}
