package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the ad network SDK (an ad service, not rebuilt here): ads load at once and show
 * plain placeholders. Loads fail until init has run, and for an empty placement id.
 */
public class ATSDK {
    private static boolean bInited = false;

    public static void init(Context context, String appId, String appKey) {
        bInited = true;
    }

    /**
     * Why a load for this placement fails, or null when it loads.
     */
    public static AdError loadError(String placementId) {
        if (!bInited) {
            return new AdError(placementId, "ATSDK.init has not run");
        }
        if (placementId == null || placementId.isEmpty()) {
            return new AdError(placementId, "empty placement id");
        }
        return null;
    }
}
