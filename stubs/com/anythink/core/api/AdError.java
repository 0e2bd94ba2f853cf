package com.anythink.core.api;

/**
 * Stand-in for the ad network SDK: why a load failed.
 */
public class AdError {
    private final String placementId;
    private final String desc;

    public AdError(String placementId, String desc) {
        this.placementId = placementId;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "placement [" + placementId + "]: " + desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
