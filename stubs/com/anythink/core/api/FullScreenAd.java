package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network SDK: a full-screen ad, shown as a dialog over the activity with a
 * Close button. Closing it, or dismissing the dialog, uses the ad up.
 */
public abstract class FullScreenAd {
    protected final String placementId;
    private final int color;
    private boolean bReady = false;
    private Dialog pDialog = null;

    protected FullScreenAd(String placementId, int color) {
        this.placementId = placementId;
        this.color = color;
    }

    /**
     * Marks the ad ready at once, unlike the real SDK, whose load goes over the network and
     * completes later.
     */
    public void load() {
        AdError adError = ATSDK.loadError(placementId);
        if (adError != null) {
            onLoadFailed(adError);
            return;
        }
        bReady = true;
        onLoaded();
    }

    public boolean isAdReady() {
        return bReady;
    }

    public void show(Activity activity) {
        if (!bReady || pDialog != null) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(AdPlaceholder.withClose(activity, color, ViewGroup.LayoutParams.MATCH_PARENT, v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> {
            pDialog = null;
            bReady = false;
            onClosed(new ATAdInfo(placementId));
        });
        pDialog = dialog;
        dialog.show();
        onShown(new ATAdInfo(placementId));
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError adError);

    protected abstract void onShown(ATAdInfo info);

    protected abstract void onClosed(ATAdInfo info);
}
