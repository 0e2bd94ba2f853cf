/*
 * At process start, hands the application to the ad entity and then the SDK entity, each just
 * before its onApplicationOnCreate, and tells only the SDK entity of termination, ahead of the
 * platform's own onTerminate.
 */
package demo;

import ad.AdManager;
import ad.IAdBase;

import android.app.Application;

import sdk.ISdkBase;
import sdk.SdkManager;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        IAdBase adEntity = AdManager.getInstance().getEntity();
        adEntity.setApplication(this);
        adEntity.onApplicationOnCreate();
        ISdkBase sdkEntity = SdkManager.getInstance().getEntity();
        sdkEntity.setApplication(this);
        sdkEntity.onApplicationOnCreate();
    }

    @Override
    public void onTerminate() {
        SdkManager.getInstance().getEntity().onApplicationTerminate();
        super.onTerminate();
    }
}
