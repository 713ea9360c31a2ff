/*
 * Countdown that reopens ads: when it finishes, it sets the given AdManager's canShowAd back to
 * true, and its ticks do nothing.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.os.CountDownTimer;

class AdCooldownTimer extends CountDownTimer {
    final AdManager manager;

    AdCooldownTimer(AdManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    public void onTick (long millisUntilFinished) {

    }

    public void onFinish() {
        manager.canShowAd = true;
    }
}
