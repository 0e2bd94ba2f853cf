package com.anythink.interstitial.api;

import android.app.Activity;
import android.graphics.Color;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

/**
 * Stand-in for the ad network SDK: an interstitial, a blue full-screen placeholder.
 */
public class ATInterstitial extends FullScreenAd {
    private ATInterstitialListener listener;

    /**
     * The activity argument is ignored here, unlike the real class, which loads with this context.
     */
    public ATInterstitial(Activity activity, String placementId) {
        super(placementId, Color.rgb(30, 90, 200));
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError adError) {
        listener.onInterstitialAdLoadFail(adError);
    }

    @Override
    protected void onShown(ATAdInfo info) {
        listener.onInterstitialAdShow(info);
    }

    @Override
    protected void onClosed(ATAdInfo info) {
        listener.onInterstitialAdClose(info);
    }
}
