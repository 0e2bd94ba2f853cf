/*
 * Robolectric tests of CommonUtils' argument readers, dp conversion and screen checks, and of
 * RHelper's resource ids. Screen size and density come from Robolectric qualifiers, set per test
 * with @Config or changed mid-test with setQualifiers.
 */
package utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import demo.AppTest;
import demo.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void argumentsAreTrimmedAndDefaultWhenMissingOrBad() {
        String[] args = {"f", " 12 ", "x", " true ", "True"};
        // Index 5 is past the end of the five arguments, so the result is the empty string and one
        // error is logged.
        assertEquals("", CommonUtils.getStr(args, 5, null));
        assertEquals(1, AppTest.errors().size());
        // Whitespace is trimmed before parsing, so " 12 " reads as 12, while "x" falls back to 0.
        assertEquals(12, CommonUtils.getInt(args, 1, null));
        assertEquals(0, CommonUtils.getInt(args, 2, null));
        // " true " is true after trimming, but "True" is false, so the match is case-sensitive.
        assertTrue(CommonUtils.getBool(args, 3, null));
        assertFalse(CommonUtils.getBool(args, 4, null));
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dip2pxRoundsToNearestPixel() {
        // 440dpi is a density of 2.75, so 10 dp is 27.5 px, which rounds to 28.
        assertEquals(28, CommonUtils.dip2px(RuntimeEnvironment.getApplication(), 10));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void bigScreenNeedsHeightTwiceWidth() {
        Activity activity = StartApp.launch();
        // 720 / 360 gives 2.0, which counts as big; one dp less gives 719 / 360, about 1.997,
        // which does not, so the threshold is a ratio of at least 2.
        assertEquals(2.0f, CommonUtils.getScreenRatio(activity), 0.0001f);
        assertTrue(CommonUtils.isBigScreen(activity));
        RuntimeEnvironment.setQualifiers("w360dp-h719dp");
        assertFalse(CommonUtils.isBigScreen(activity));
    }

    @Test
    public void rHelperIdsAreTheAppsOwnResources() {
        Activity activity = StartApp.launch();
        Resources res = activity.getResources();
        String pkg = activity.getPackageName() + ":";
        // Each id must resolve back to the named resource in the app's own package.
        assertEquals(pkg + "string/app_name", res.getResourceName(RHelper.string_app_name()));
        assertEquals(pkg + "string/alert_dialog_title", res.getResourceName(RHelper.string_alert_dialog_title()));
        assertEquals(pkg + "string/on_back_pressed", res.getResourceName(RHelper.string_on_back_pressed()));
        assertEquals(pkg + "style/Splash", res.getResourceName(RHelper.style_Splash()));
        View layout = LayoutInflater.from(activity).inflate(RHelper.layout_splash_dialog(), null);
        assertEquals(RHelper.id_layout(), layout.getId());
        assertTrue(layout.findViewById(RHelper.id_tipsView()) instanceof TextView);
    }
}
