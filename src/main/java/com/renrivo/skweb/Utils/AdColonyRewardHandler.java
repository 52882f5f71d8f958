/*
 * Receives AdColony's reward callback after a completed video and either sends an AdColony reward
 * to the Home screen or, when rewards are switched off, starts a 1.5-second AdColonyRewardTimer
 * that shows the coins dialog.
 */
package com.renrivo.skweb.Utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.UtilsHolder;

class AdColonyRewardHandler implements AdColonyRewardListener {
    final Activity activity;

    AdColonyRewardHandler(RewardAdManager rewardAdManager, Activity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onReward(AdColonyReward adColonyReward) {
        // Rewards switched on but blocked give nothing at all, while rewards switched off still
        // show the dialog after the delay.
        if(UtilsHolder.utils.getRewardEnabled().equals("true")) {
            if (!App.isRewardBlocked())
                ((Home)activity).sendReward("5","Adcolony Video Ad Reward", "Adcolony");
        } else {
            CountDownTimer countDownTimer = new AdColonyRewardTimer(this, 1500,1000);
            countDownTimer.start();
        }
        Log.d("RewardVideoAdListener", "onReward");
    }
}
