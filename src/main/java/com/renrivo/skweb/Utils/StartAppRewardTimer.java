/*
 * Waits out the delay set by StartAppVideoHandler (1500 ms, with ticks every 1000 ms ignored) and
 * then shows the coins dialog on the handler's activity, which must be a Home.
 */
package com.renrivo.skweb.Utils;

import android.os.CountDownTimer;

import com.renrivo.skweb.Activity.Home;

class StartAppRewardTimer extends CountDownTimer {
    final StartAppVideoHandler handler;

    StartAppRewardTimer(StartAppVideoHandler handler,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onFinish() {
        ((Home)handler.activity).showCoinsReceivedDialog();
    }

    @Override
    public void onTick(long l) {
    }
}
