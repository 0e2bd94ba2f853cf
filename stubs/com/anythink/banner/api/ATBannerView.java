package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdPlaceholder;

/**
 * Stand-in for the ad network SDK: a banner view that loads a green 50dp placeholder with a
 * Close button.
 */
public class ATBannerView extends FrameLayout {
    private String unitId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back loaded and shown before returning, unlike the real SDK, which loads over the
     * network and calls back later.
     */
    public void loadAd() {
        AdError adError = ATSDK.loadError(unitId);
        if (adError != null) {
            listener.onBannerFailed(adError);
            return;
        }
        ATAdInfo info = new ATAdInfo(unitId);
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        removeAllViews();
        addView(AdPlaceholder.withClose(getContext(), Color.rgb(20, 140, 60), height, v -> listener.onBannerClose(info)));
        listener.onBannerLoaded();
        listener.onBannerShow(info);
    }
}
