package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

/**
 * Stand-in for the ad network SDK: a rewarded video, a purple full-screen placeholder that plays
 * for 15 s on the main looper's clock and then rewards.
 */
public class ATRewardVideoAd extends FullScreenAd {
    /**
     * A fixed 15 s play time, where the real SDK plays a served video of its own length.
     */
    private static final long PLAY_MILLIS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;

    private final Runnable playEnd = () -> {
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
    };

    public ATRewardVideoAd(Activity activity, String placementId) {
        super(placementId, Color.rgb(120, 40, 160));
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError adError) {
        listener.onRewardedVideoAdFailed(adError);
    }

    @Override
    protected void onShown(ATAdInfo info) {
        listener.onRewardedVideoAdPlayStart(info);
        handler.postDelayed(playEnd, PLAY_MILLIS);
    }

    @Override
    protected void onClosed(ATAdInfo info) {
        handler.removeCallbacks(playEnd);
        listener.onRewardedVideoAdClosed(info);
    }
}
