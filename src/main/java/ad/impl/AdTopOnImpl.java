/*
 * Adapter that carries the commands from IAdBase to the TopOn (AnyThink) SDK for splash,
 * interstitial, rewarded video and banner ads, with the placement ID at argument index 1.
 * Interstitial and rewarded video objects are cached per placement ID in static maps; each gets
 * its listener once, on first use. A show request on an object that isn't ready triggers a load
 * and sets an instance flag, so the load callback shows the ad. Rewarded video outcomes reach the
 * script side through JSBridgeCall. setApplication must run before onApplicationOnCreate, and
 * setActivity before any show or preload call.
 */
package ad.impl;

import ad.IAdBase;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import demo.AdSplashActivity;
import demo.JSBridgeCall;

import java.util.HashMap;
import java.util.Map;

import utils.CommonUtils;

public class AdTopOnImpl extends IAdBase {
    /**
     * Passed with APP_KEY to ATSDK.init in onApplicationOnCreate.
     */
    private static String APP_ID = "YOUR_TOPON_APP_ID";
    private static String APP_KEY = "YOUR_TOPON_APP_KEY";
    private static String TEST_APP_ID = "YOUR_TOPON_TEST_APP_ID";
    private static String TEST_APP_KEY = "YOUR_TOPON_TEST_APP_KEY";
    private static String TEST_BANNER_PLACEMENT_ID = "b5baca45138428";
    private static String TEST_VIDEO_PLACEMENT_ID = "b5b728e7a08cd4";

    /**
     * Replaced by a new ATSplashAd on each showOpenAd that passes the guard.
     */
    private ATSplashAd pSplashAd = null;

    /**
     * Created on the first showOpenAd, laid full-screen over the activity content and then reused;
     * it stays attached and is only emptied afterwards.
     */
    private FrameLayout pSplashAdContainer = null;

    /**
     * Guard set at the start of a splash request and cleared on no-ad error, dismiss or
     * hideOpenAd, so a second showOpenAd made meanwhile returns at once.
     */
    private boolean bSplashAdIsShow = false;

    @Override
    public void onApplicationOnCreate() {
        log(" init begin");
        // pApplication must already be set through setApplication, or this call dereferences null.
        ATSDK.init(pApplication.getApplicationContext(), APP_ID, APP_KEY);
        log(" init end");
    }

    @Override
    public void onActivityOnCreate() {
    }

    @Override
    public void onSplashActivityOnCreate(AdSplashActivity activity) {

    }

    @Override
    public void showOpenAd(String[] argList) {

        String sAdId = getStr(argList, 1);
        log("showOpenAd sAdId:" + sAdId + "bSplashAdIsShow:" + bSplashAdIsShow);
        if (bSplashAdIsShow) {
            return;
        }
        bSplashAdIsShow = true;

        if (pSplashAdContainer == null) {
            pSplashAdContainer = new FrameLayout(pActivity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            pActivity.addContentView(pSplashAdContainer, layoutParams);
        }

        // The listener clears the guard on failure or dismiss so a later showOpenAd can run; a
        // successful load is only logged.
        pSplashAd = new ATSplashAd(pActivity, pSplashAdContainer, sAdId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                log("showOpenAd ATSplashAd onAdLoaded");
            }

            @Override
            public void onNoAdError(AdError adError) {
                log("showOpenAd ATSplashAd onNoAdError " + adError.toString());
                bSplashAdIsShow = false;
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                log("showOpenAd ATSplashAd onAdShow ");
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                log("showOpenAd ATSplashAd onAdClick");
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                log("showOpenAd ATSplashAd onAdDismiss " + entity.toString());
                // Only the ad content is removed; the container stays in the view tree for the
                // next splash.
                pSplashAdContainer.removeAllViews();
                bSplashAdIsShow = false;
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                log("showOpenAd ATSplashAd onAdTick millisUtilFinished:" + millisUntilFinished);
            }
        });
        log("showOpenAd end");
    }

    @Override
    public void preLoadOpenAd(String[] argList) {
    }

    @Override
    public void hideOpenAd(String[] argList) {
        String sAdId = getStr(argList, 1);
        log("hideOpenAd sAdId:" + sAdId + "bSplashAdIsShow:" + bSplashAdIsShow);

        if (pSplashAdContainer != null) {
            pSplashAdContainer.removeAllViews();
        }
        // The guard is cleared even if the splash callbacks never arrive, so the next showOpenAd
        // always proceeds.
        bSplashAdIsShow = false;
    }
    
    
    @Override
    public void preLoadVideo(String[] argList) {
        String sAdId = getStr(argList, 1);
        log("preLoadVideo sAdId:" + sAdId);
        // With preload set, a ready video is left unshown and one that isn't ready is loaded
        // without a pending show.
        innerShowVideo(sAdId, true);
    }

    @Override
    public void preLoadInterstitialAd(String[] argList) {
        String sAdId = getStr(argList, 1);
        log("preLoadInterstitialAd sAdId:" + sAdId);
        innerShowInterstitialAd(sAdId, true);
    }
    
    /**
     * 全屏插屏广告对象
     */
    private static Map<String, ATInterstitial> tInterstitialAdMap = new HashMap<>();
    
    /**
     * Gets or creates the cached interstitial for sAdId, then shows it if ready, or loads it and
     * records whether the load should end in a show.
     */
    private void innerShowInterstitialAd(String sAdId, boolean bIsPreLoad) {
        ATInterstitial adObj = null;
        if (!tInterstitialAdMap.containsKey(sAdId)) {
            // 初始化全屏插屏广告对象
            adObj = new ATInterstitial(getActivity(), sAdId);
            // The object and its listener are created once per placement ID; later calls reuse
            // them from the map.
            tInterstitialAdMap.put(sAdId, adObj);
            // adObj is assigned twice and so is not effectively final; the anonymous listener
            // needs this final copy to capture it.
            ATInterstitial adObjTmp = adObj;
            adObj.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // 插屏缓存完成的回调
                    log("innerShowInterstitialAd onInterstitialAdLoaded");
                    // The flag is one field for all placements, so the latest show or preload
                    // request decides: show A (not ready) sets it true, then preload B sets it
                    // false, and A's load then completes without showing.
                    if (bNeedShowInterstitialOnLoad) {
                    	adObjTmp.show(getActivity());
                    }
                    // Cleared after every load, so the reload started on close only refills the
                    // cache and does not show.
                    bNeedShowInterstitialOnLoad = false;
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    // 插屏缓存失败的回调
                    log("innerShowInterstitialAd onInterstitialAdLoadFail "+ adError.toString());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    // 插屏点击的回调
                    log("innerShowInterstitialAd onInterstitialAdClicked ");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    // 插屏展示的回调
                    log("innerShowInterstitialAd onInterstitialAdShow ");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    // 插屏关闭的回调
                    log("innerShowInterstitialAd onInterstitialAdClose ");
                    // 开始下一次的缓存
                    adObjTmp.load();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    // 插屏视频开始播放的回调
                    log("innerShowInterstitialAd onInterstitialAdVideoStart ");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                    // 插屏视频结束播放的回调
                    log("innerShowInterstitialAd onInterstitialAdVideoEnd ");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    // 插屏视频播放错误的回调
                    log("innerShowInterstitialAd onInterstitialAdVideoError  adError:"+ adError.toString());
                }
            });
        } else {
            adObj = tInterstitialAdMap.get(sAdId);
        }

        // 已加载好则直接展示（预加载时不展示），否则加载并按需在加载完成后展示
        if (adObj.isAdReady()) {
            if (!bIsPreLoad) {
                adObj.show(getActivity());
            }
        } else {
            // Example: showInterstitialAd on an unready ID sets the flag true, and
            // onInterstitialAdLoaded shows it; a preload sets it false, so the load only caches.
            bNeedShowInterstitialOnLoad = !bIsPreLoad;
            adObj.load();
        }

    }
    
    /**
     * 激励视频广告对象
     */
    private static Map<String, ATRewardVideoAd> tVideoAdMap = new HashMap<>();
    
    /**
     * Set by innerShowVideo when a show waits on a load; read and cleared in
     * onRewardedVideoAdLoaded, and read in onRewardedVideoAdFailed.
     */
    private boolean bNeedShowVideoOnLoad = false;
    
    private boolean bNeedShowInterstitialOnLoad = false;
    
    /**
     * Set by onReward during a play, read and reset in onRewardedVideoAdClosed so each play
     * reports its own outcome.
     */
    private boolean bHaveReward = false;

    /**
     * Same get-or-create, show-or-load path as innerShowInterstitialAd, applied to rewarded video
     * with bNeedShowVideoOnLoad.
     */
    private void innerShowVideo(String sAdId, boolean bIsPreLoad) {
        ATRewardVideoAd mRewardVideoAd = null;
        if (!tVideoAdMap.containsKey(sAdId)) {
            // 初始化激励视频广告对象
            mRewardVideoAd = new ATRewardVideoAd(getActivity(), sAdId);
            tVideoAdMap.put(sAdId, mRewardVideoAd);

            // 设置激励视频广告的回调监听
            ATRewardVideoAd mRewardVideoAdTmp = mRewardVideoAd;
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    // 广告加载完成的回调，此时可以展示广告
                    if (bNeedShowVideoOnLoad) {
                    	mRewardVideoAdTmp.show(getActivity());
                    }
                    log("onRewardedVideoAdLoaded bNeedShowVideoOnLoad:" + bNeedShowVideoOnLoad);
                    bNeedShowVideoOnLoad = false;
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    // 广告视频加载失败的回调
                    log("onRewardedVideoAdFailed " + errorCode.getFullErrorInfo());
                    log("onRewardedVideoAdFailed " + errorCode.toString());
                    // A load failure goes to the script side only when a show was waiting on it;
                    // failed preloads are only logged.
                    if (bNeedShowVideoOnLoad) {
                        JSBridgeCall.notifyAdFail(errorCode.toString());
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    log("onRewardedVideoAdPlayStart");
                    // The script side is told the video is on screen when playback starts.
                    JSBridgeCall.notifyAdShow();
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    log("onRewardedVideoAdPlayEnd");
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                    // 当视频播放失败时的回调。
                    log("onRewardedVideoAdPlayFailed  getFullErrorInfo:" + errorCode.getFullErrorInfo());
                    log("onRewardedVideoAdPlayFailed  errorCode:" + errorCode.toString());
                    // Playback failures are always reported, whether or not a reward was earned.
                    JSBridgeCall.notifyAdFail(errorCode.toString());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // 视频广告关闭时的回调，根据是否获得奖励通知结果
                    log("onRewardedVideoAdClosed");
                    
                    // The next video is loaded before the result is reported; bNeedShowVideoOnLoad
                    // was cleared on the last load, so this load only caches.
                    mRewardVideoAdTmp.load();
                    // Closed without reward: notifyAdFail("close") then notifyAdComplete(false);
                    // with reward, notifyAdSuccess already ran in onReward and this sends
                    // notifyAdComplete(true).
                    if (!bHaveReward) {
                        JSBridgeCall.notifyAdFail("close");
                    }
                    JSBridgeCall.notifyAdComplete(bHaveReward);
                    bHaveReward = false;
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    // 激励视频播放达到领奖要求时的回调
                    log("onReward");
                    bHaveReward = true;
                    JSBridgeCall.notifyAdSuccess();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    log("onRewardedVideoAdPlayClicked");
                }
            });

            log("initVideoAd end");
        } else {
            mRewardVideoAd = tVideoAdMap.get(sAdId);
        }

        // 已加载好则直接展示（预加载时不展示），否则加载并按需在加载完成后展示
        log("innerShowVideo videoAd.isAdReady():" + mRewardVideoAd.isAdReady());
        if (mRewardVideoAd.isAdReady()) {
            if (!bIsPreLoad) {
            	mRewardVideoAd.show(getActivity());
            }
        } else {
            bNeedShowVideoOnLoad = !bIsPreLoad;
            mRewardVideoAd.load();
        }

    }

    @Override
    public void showInterstitialAd(String[] argList) {
        String sAdId = getStr(argList, 1);
        log("showInterstitialAd sAdId:" + sAdId);
        innerShowInterstitialAd(sAdId, false);
    }


    @Override
    public void showVideo(String[] argList) {
        String sAdId = getStr(argList, 1);
        log("showVideo sAdId:" + sAdId);
        innerShowVideo(sAdId, false);
    }

    @Override
    public void hideVideo(String[] argList) {
    }
    
    /**
     * At most one banner exists at a time: showBanner returns early while this is set, and only
     * hideBanner clears it. After onBannerClose the view is detached but the field stays set, so
     * hideBanner must run before another showBanner creates a banner.
     */
    private static ATBannerView mBannerView = null;

    @Override
    public void showBanner(String[] argList) {
        String sAdId = getStr(argList, 1);
        log("showBanner begin 3.0 sAdId:" + sAdId);
        if (mBannerView != null) {
            log("showBanner return mBannerView != null");
            return;
        }
        
        float fScreenRatio = CommonUtils.getScreenRatio(getActivity());
        
        // 横幅广告
        mBannerView = new ATBannerView(pActivity);

        mBannerView.setUnitId(sAdId);
        
        int iScreenWidthPixels = pActivity.getResources().getDisplayMetrics().widthPixels;
        
        // The banner width is scaled from the screen width by the ratio from CommonUtils: below
        // 1.85 it gets 70%, from 1.85 up to below 2.0 it gets 80%, otherwise full width; a 1080 px
        // wide screen at 1.78 gives 756 px.
        float dSize = 1.0f;
        if (fScreenRatio < 1.85f) {
        	dSize = 0.7f;
        } else if (fScreenRatio < 2.0f) {
        	dSize = 0.8f;
        }
        int dBannerWidthSize = (int)(iScreenWidthPixels * dSize);
        
        log("showBanner screenRatio:"+fScreenRatio+" dSize:"+dSize);
        
        // The banner is centered along the bottom at the computed width, with its height set by
        // content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                dBannerWidthSize,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER | Gravity.BOTTOM);
        mBannerView.setLayoutParams(layoutParams);
        // addContentView lays the banner over the activity's existing content, not in place of it.
        pActivity.addContentView(mBannerView, layoutParams);
        // 基于ATBannerView的一些监听
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                log("showBanner onBannerLoaded");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                error("showBanner onBannerFailed " + adError.toString());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                log("showBanner onBannerClicked ");
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                log("showBanner onBannerShow ");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                log("showBanner onBannerClose ");
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ViewGroup p = (ViewGroup) mBannerView.getParent();
                    p.removeView(mBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                log("showBanner onBannerAutoRefreshed ");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                error("showBanner onBannerAutoRefreshFail ");
            }
        });
        // The load starts only after the listener is set, so the load result reaches the callbacks
        // above.
        mBannerView.loadAd();
        log("showBanner end");
    }

    @Override
    public void hideBanner(String[] argList) {
        log("hideBanner begin mBannerView:" + mBannerView);
        // The view is detached only if it has a parent, since onBannerClose may already have
        // removed it.
        if (mBannerView != null && mBannerView.getParent() != null) {
            ViewGroup p = (ViewGroup) mBannerView.getParent();
            p.removeView(mBannerView);
        }
        // Cleared even when nothing was attached, so the next showBanner builds a new banner.
        mBannerView = null;
    }

}
