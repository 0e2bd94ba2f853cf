/*
 * Launches the app as the system would, then acts as the script and the user. launch follows the
 * manifest's launcher intent through the splash to the activity it starts. tapClose presses the
 * first Close button found, looking in a showing dialog first. start replays the script property
 * item by item and skips items it does not recognise.
 */
package demo;

import ad.AdManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import sdk.SdkManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the host would, then plays the script's side with the items of the property
 * "script", split on ";": ad:message, sdk:message, wait:seconds, close.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity game = launch();
        // With no property, the split gives one empty item, which matches nothing, so the test
        // only launches.
        for (String item : System.getProperty("script", "").split(";")) {
            if (item.startsWith("ad:")) {
                // substring(3) drops the ad: prefix, so ad:showBanner|b1 sends showBanner|b1.
                AdManager.getInstance().getEntity().jsCallFunc(item.substring(3));
            } else if (item.startsWith("sdk:")) {
                SdkManager.getInstance().getEntity().jsCallFunc(item.substring(4));
            } else if (item.startsWith("wait:")) {
                // Runs every main-looper task due within that many seconds, so wait:5 runs a
                // splash countdown to its end; a non-number throws NumberFormatException.
                ShadowLooper.idleMainLooper(Long.parseLong(item.substring(5)), TimeUnit.SECONDS);
            } else if (item.equals("close")) {
                tapClose(game);
            }
        }
    }

    /**
     * Starts the manifest's launcher activity and follows it to the activity it opens.
     */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start and resume, so by now the splash activity's onCreate has
        // started the next activity and finished.
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        // Robolectric records started intents without launching them, so the game activity is
        // built here from the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an intent with an explicit component, and both the launch intent and the
            // splash's intent name a class.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps Close on the ad dialog that is showing, or else on the activity's banner.
     */
    public static void tapClose(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog is skipped, so once an interstitial has closed, the search falls back
        // to the activity and its banner.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // The search is depth-first in child order; when no Close button exists, findClose gives
        // null and this line throws NullPointerException.
        findClose(root).performClick();
        // Dialog dismiss listeners arrive as posted messages, so the looper is idled to deliver
        // them before returning.
        ShadowLooper.idleMainLooper();
    }

    private static Button findClose(View view) {
        if (view instanceof Button && "Close".contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findClose(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
