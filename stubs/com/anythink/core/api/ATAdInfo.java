package com.anythink.core.api;

/**
 * Stand-in for the ad network SDK: the ad that a callback is about.
 */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo[" + placementId + "]";
    }
}
