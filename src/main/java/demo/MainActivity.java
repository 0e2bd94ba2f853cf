/*
 * Gives the ad and SDK entities this activity, each before its onActivityOnCreate. It then
 * forwards resume, pause, activity results and permission results to the SDK entity only, so the
 * ad entity hears nothing after creation.
 */
package demo;

import ad.AdManager;
import ad.IAdBase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import sdk.ISdkBase;
import sdk.SdkManager;

/**
 * The game activity, where the script engine runs the game.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAdBase adEntity = AdManager.getInstance().getEntity();
        adEntity.setActivity(this);
        adEntity.onActivityOnCreate();
        ISdkBase sdkEntity = SdkManager.getInstance().getEntity();
        sdkEntity.setActivity(this);
        sdkEntity.onActivityOnCreate();
        // Runs after both entities are set up. AppTest expects this launch to send the script
        // exactly one notifySdkToJs call, carrying setSdkType.
        SdkManager.getInstance().sendSdkTypeToJs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In each forwarder the platform's super call runs first, and the SDK entity sees the
        // event after it.
        SdkManager.getInstance().getEntity().onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.getInstance().getEntity().onActivityPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.getInstance().getEntity().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkManager.getInstance().getEntity().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
