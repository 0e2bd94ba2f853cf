/*
 * No-op adapter that SdkManager.getEntity uses as its fallback, so callers have an entity whose
 * hooks and login can be called safely without effect.
 */
package sdk.impl;

import android.content.Intent;

import sdk.ISdkBase;

/**
 * 补齐所有sdk用到方法的空方法
 */
public class SdkEmpty extends ISdkBase {
    private static final String SDK_TYPE = "Sdk4399";


    @Override
    public void onApplicationOnCreate() {
    }

    @Override
    public void onActivityOnCreate() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onApplicationTerminate() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Overrides the class-name default, so JavaScript receives the fixed SDK_TYPE string instead
     * of "SdkEmpty".
     */
    @Override
    public String getSdkType() {
        return SDK_TYPE;
    }

    @Override
    public void login(String[] tFuncDatas) {
    }



}
