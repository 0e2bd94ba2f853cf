/*
 * Base class for ad-network adapters. A pipe-delimited command string from the script side enters
 * jsCallFunc and is split into fields. innerCallFunc then routes it by the first field to one of
 * the abstract ad operations, and each operation receives the whole field array. Subclasses read
 * arguments through getStr, getInt and getBool, which pass this adapter to CommonUtils. The
 * Application, Activity and AdManager come in through setters and are held in protected fields, so
 * each stays null until its setter has run.
 */
package ad;

import android.app.Activity;
import android.app.Application;

import demo.AdSplashActivity;

import utils.CommonUtils;

public abstract class IAdBase {

    /**
     * The index is into the full split array, so 1 is the first argument after the function name.
     */
    protected String getStr(String[] argList, int index) {
        return CommonUtils.getStr(argList, index, this);
    }

    protected int getInt(String[] argList, int index) {
        return CommonUtils.getInt(argList, index, this);
    }

    protected boolean getBool(String[] argList, int index) {
        return CommonUtils.getBool(argList, index, this);
    }

    private void innerCallFunc(String[] argList) {
        // Index 0 is the function name. Arguments start at index 1. Names must match exactly once
        // trimmed. Unknown names are only logged.
        String funcName = argList[0].trim();
        boolean bHaveFunc = true;
        switch (funcName) {
            case "setAdType":
                setAdType(argList);
                break;
            case "showOpenAd":
                showOpenAd(argList);
                break;
            case "hideOpenAd":
                hideOpenAd(argList);
                break;
            case "showBanner":
                showBanner(argList);
                break;
            case "hideBanner":
                hideBanner(argList);
                break;
            case "showInterstitialAd":
                showInterstitialAd(argList);
                break;
            case "preLoadInterstitialAd":
                preLoadInterstitialAd(argList);
                break;
            case "preLoadOpenAd":
                preLoadOpenAd(argList);
                break;
                
            case "showVideo":
                showVideo(argList);
                break;
            case "preLoadVideo":
                preLoadVideo(argList);
                break;
            case "hideVideo":
                hideVideo(argList);
                break;
            default:
                bHaveFunc = false;
                break;
        }

        if (!bHaveFunc) {
            error(" callFunc bHaveFunc:" + bHaveFunc + " funcName:" + argList[0]);
        }
    }

    /**
     * Null, empty and whitespace-only strings are rejected with an error log before any parsing.
     */
    public void jsCallFunc(String sFuncData) {
        if (sFuncData != null && !sFuncData.trim().equals("")) {
            // 字符转义
            String sTmp = sFuncData.replaceAll("[|][|]", "| |");
            // The trailing space keeps a trailing empty field that String.split would drop:
            // "hideOpenAd|" becomes "hideOpenAd| " and splits into "hideOpenAd" and " ", giving
            // two entries; with no pipe, "hideBanner" splits to "hideBanner ", which innerCallFunc
            // trims.
            sTmp = sTmp + " ";
            String[] argList = sTmp.split("[|]");
            if (argList.length <= 0) {
                error(" callFunc sFuncData is empty sFuncData:" + sFuncData);
                return;
            }

            innerCallFunc(argList);
        } else {
            error(" callFunc sFuncData is null sFuncData:" + sFuncData);
            return;
        }
    }

    public void log(String sLog) {
        CommonUtils.log(sLog, this);
    }

    public void error(String sLog) {
        CommonUtils.error(sLog, this);
    }

    /**
     * Null until setActivity runs; subclasses build views and ad objects on it.
     */
    protected Activity pActivity;

    public void setActivity(Activity activity) {
        pActivity = activity;
    }
    
    protected AdManager pAdMgr;
    
    public void setAdManager(AdManager adMgr) {
        pAdMgr = adMgr;
    }

    protected Activity getActivity() {
        return pActivity;
    }

    public void setApplication(Application application) {
        pApplication = application;
    }
    
    protected Application pApplication;

    protected Application getApplication() {
        return pApplication;
    }
    
    protected AdManager getAdManager() {
        return pAdMgr;
    }
    
    public abstract void onApplicationOnCreate();

    public abstract void onActivityOnCreate();

    public abstract void onSplashActivityOnCreate(AdSplashActivity activity);

    public abstract void showOpenAd(String[] argList);

    public abstract void preLoadOpenAd(String[] argList);

    public abstract void hideOpenAd(String[] argList);

    public abstract void showVideo(String[] argList);

    public abstract void preLoadVideo(String[] argList);
    
    public abstract void showBanner(String[] argList);

    public abstract void hideBanner(String[] argList);

    public abstract void showInterstitialAd(String[] argList);

    public abstract void preLoadInterstitialAd(String[] argList);
    
    public abstract void hideVideo(String[] argList);

    /**
     * Empty by default, so a "setAdType" command is accepted without effect unless a subclass
     * overrides this.
     */
    public void setAdType(String[] argList) {
        
    }
}
