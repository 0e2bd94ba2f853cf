/*
 * Process-wide access point to the active SDK adapter. getInstance and getEntity create their
 * objects on first use, and getEntity falls back to a new SdkEmpty when no adapter is held.
 * sendSdkTypeToJs reports the adapter type, version code and package name to JavaScript.
 */
package sdk;

import android.app.Activity;

import demo.JSBridgeCall;

import sdk.impl.SdkEmpty;

public class SdkManager {
    private static SdkManager pInst;
    private static ISdkBase pSdkEntity;

    public static SdkManager getInstance() {
        if (pInst == null) {
            pInst = new SdkManager();
        }
        return pInst;
    }

    public ISdkBase getEntity() {
        if (pSdkEntity == null) {
            pSdkEntity = new SdkEmpty();
        }
        return pSdkEntity;
    }

    public void sendSdkTypeToJs() {
        String sdkType = getEntity().getSdkType();
        String sPackageName = "null";
        int iVersionCode = -1;
        // Any failure here, including a null activity, is swallowed, so JavaScript receives the
        // defaults "null" and -1. The package name is set only after the version lookup succeeds.
        try {
            Activity activity = getEntity().getActivity();
            iVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            sPackageName = activity.getPackageName();
        } catch (Exception e) {
        }
        getEntity().log("sendSdkTypeToJs sdkType:" + sdkType + " versioncode:" + iVersionCode + " sPackageName:" + sPackageName);
        JSBridgeCall.notifySdkToJs("setSdkType", sdkType, String.valueOf(iVersionCode), sPackageName);
    }
}
