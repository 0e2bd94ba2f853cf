package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdPlaceholder;

/**
 * Stand-in for the ad network SDK: a splash ad that loads when it is built, fills its container
 * with an orange placeholder and counts down 5 s on the main looper, ticking each second.
 */
public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATSplashAdListener listener;
    private ATAdInfo info;
    private View placeholder;

    public ATSplashAd(Activity activity, FrameLayout container, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
        AdError adError = ATSDK.loadError(placementId);
        if (adError != null) {
            listener.onNoAdError(adError);
            return;
        }
        info = new ATAdInfo(placementId);
        placeholder = AdPlaceholder.block(activity, Color.rgb(230, 120, 20));
        container.addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdLoaded();
        listener.onAdShow(info);
        tick(5000);
    }

    private void tick(long millisUntilFinished) {
        // A placeholder taken out of its container ends the countdown.
        if (placeholder.getParent() == null) {
            return;
        }
        if (millisUntilFinished <= 0) {
            listener.onAdDismiss(info);
            return;
        }
        listener.onAdTick(millisUntilFinished);
        handler.postDelayed(() -> tick(millisUntilFinished - 1000), 1000);
    }
}
