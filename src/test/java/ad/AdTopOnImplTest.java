/*
 * Robolectric tests that drive the ad entity with jsCallFunc messages of the form
 * name|placementId. They check what it puts on screen, what it logs under LOG_SDK and what it
 * tells the script. Splash and banner checks read the last child of the activity's content view,
 * while interstitial and video checks look at the latest dialog, with StartApp.tapClose playing
 * the user. Time moves only when a test idles the main looper, which is what runs the splash
 * countdown and the video play timer.
 */
package ad;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import demo.AppTest;
import demo.StartApp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static demo.AppTest.scriptCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each ad call as the script drives it. The ad entity and its ad maps live for the whole run, so
 * each test uses placement ids of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTopOnImplTest {
    private Activity activity;
    private IAdBase ad;

    @Before
    public void start() {
        activity = StartApp.launch();
        ad = AdManager.getInstance().getEntity();
        // Clears the log after launch, so counts and script calls hold only this test's messages
        // and not the launch's setSdkType call.
        ShadowLog.clear();
    }

    private ViewGroup lastContentView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the child added last, which is the view the ad entity added most recently; with no
        // children, getChildAt(-1) gives null.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static long logged(String msg) {
        return AppTest.logged("[ad.impl.AdTopOnImpl] " + msg);
    }

    @Test
    public void splashFillsScreenUntilCountdownEndsOrHide() {
        ad.jsCallFunc("showOpenAd|splash1");
        ViewGroup container = lastContentView();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertEquals(1, container.getChildCount());
        // A second show while the splash is up adds nothing, so the container still holds one
        // placeholder.
        ad.jsCallFunc("showOpenAd|splash1");
        assertEquals(1, container.getChildCount());

        // Five seconds runs the countdown out: ticks at 5000 down to 1000 ms, then onAdDismiss at
        // 0, after which the placeholder is gone.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, container.getChildCount());
        assertEquals(1, logged("showOpenAd ATSplashAd onAdDismiss ATAdInfo[splash1]"));

        ad.jsCallFunc("showOpenAd|splash1");
        assertEquals(1, container.getChildCount());
        // hideOpenAd with an empty id still takes the splash down.
        ad.jsCallFunc("hideOpenAd|");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerAtBottomCentreTakesShareOfWidthByScreenRatio() {
        // Each row gives screen qualifiers and the expected banner width in pixels at the default
        // density of 1. Height 700 over width 400 is a ratio of 1.75 and expects 280, which is 0.7
        // of the width; 1.9 expects 320, and 2.0 expects the full 400.
        String[][] qualifiersAndWidth = {{"w400dp-h700dp", "280"}, {"w400dp-h760dp", "320"}, {"w400dp-h800dp", "400"}};
        for (String[] row : qualifiersAndWidth) {
            RuntimeEnvironment.setQualifiers(row[0]);
            ad.jsCallFunc("showBanner|banner1");
            View banner = lastContentView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            assertEquals(Integer.parseInt(row[1]), params.width);
            assertEquals(Gravity.CENTER | Gravity.BOTTOM, params.gravity);
            // A second showBanner keeps the same view and logs the early return once.
            ad.jsCallFunc("showBanner|banner1");
            assertEquals(banner, lastContentView());
            assertEquals(1, logged("showBanner return mBannerView != null"));

            ad.jsCallFunc("hideBanner|");
            assertNull(banner.getParent());
            // Clears the log so the next row's count starts at zero.
            ShadowLog.clear();
        }
    }

    @Test
    public void interstitialShowsPreloadedOrLoadsThenShowsAndCachesReload() {
        String loaded = "innerShowInterstitialAd onInterstitialAdLoaded";
        ad.jsCallFunc("preLoadInterstitialAd|inter1");
        assertFalse(dialogShowing());
        // Preloading loads without showing.
        assertEquals(1, logged(loaded));
        ad.jsCallFunc("showInterstitialAd|inter1");
        assertTrue(dialogShowing());
        // Showing the preloaded ad does not load it again.
        assertEquals(1, logged(loaded));

        // Closing the dialog loads inter1 again, which gives the second load message.
        StartApp.tapClose(activity);
        assertFalse(dialogShowing());
        assertEquals(2, logged(loaded));

        // An id never loaded is loaded and then shown at once, which gives the third load message.
        ad.jsCallFunc("showInterstitialAd|inter2");
        assertTrue(dialogShowing());
        assertEquals(3, logged(loaded));
    }

    @Test
    public void videoRewardsOnlyWhenPlayedToTheEnd() {
        ad.jsCallFunc("preLoadVideo|video1");
        ad.jsCallFunc("showVideo|video1");
        // Fifteen seconds lets the play timer fire, so the reward comes before the close.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        StartApp.tapClose(activity);
        assertEquals(List.of("notifyAdShow()", "notifyAdSuccess()", "notifyAdComplete(true)"), scriptCalls());
        // The ad was preloaded, so showVideo never had to wait for a load before showing.
        assertEquals(0, logged("onRewardedVideoAdLoaded bNeedShowVideoOnLoad:true"));

        ShadowLog.clear();
        ad.jsCallFunc("showVideo|video1");
        // Fourteen seconds is one short of the play timer, so the close comes first and the script
        // hears fail("close") and complete(false).
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        StartApp.tapClose(activity);
        assertEquals(List.of("notifyAdShow()", "notifyAdFail(\"close\")", "notifyAdComplete(false)"), scriptCalls());

        ShadowLog.clear();
        // An empty id fails at load, and the script gets only a fail carrying the load error's
        // text.
        ad.jsCallFunc("showVideo|");
        assertEquals(List.of("notifyAdFail(\"empty placement id\")"), scriptCalls());
    }
}
