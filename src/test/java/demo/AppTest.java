/*
 * Robolectric tests of start-up and of how both bridges parse jsCallFunc messages, plus the log
 * readers the other tests share. Everything is read back from Robolectric's captured log:
 * ScriptEngine entries are what the script was told, and LOG_SDK entries are what the bridges
 * logged.
 */
package demo;

import ad.IAdBase;
import ad.AdManager;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sdk.ISdkBase;
import sdk.SdkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** What the script was told, in order. */
    public static List<String> scriptCalls() {
        // Returns message text only, in log order; nothing here clears the log, so callers clear
        // it themselves.
        return ShadowLog.getLogsForTag("ScriptEngine").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The errors that the bridges logged, in order. */
    public static List<String> errors() {
        return ShadowLog.getLogsForTag("LOG_SDK").stream().filter(item -> item.type == Log.ERROR)
                .map(item -> item.msg).collect(Collectors.toList());
    }

    /** How many times the bridges logged this message. */
    public static long logged(String msg) {
        // Counts exact matches only, so the message must include the class prefix the bridges add.
        return ShadowLog.getLogsForTag("LOG_SDK").stream().filter(item -> item.msg.equals(msg)).count();
    }

    @Test
    public void launcherOpensGameActivityThatSendsSdkType() {
        Activity game = StartApp.launch();
        assertTrue(game instanceof MainActivity);
        // The only script call after launch is the SDK type sent by MainActivity.onCreate.
        assertEquals(List.of("notifySdkToJs(\"setSdkType|Sdk4399|1|com.vtimegame.zombie.android.quickexplode\")"), scriptCalls());
    }

    @Test
    public void adBridgeSplitsFieldsAndLogsBadMessages() {
        StartApp.launch();
        IAdBase ad = AdManager.getInstance().getEntity();
        // Both messages log the same line, because the id is the field after the name, empty in
        // both, and the fields after it are ignored.
        ad.jsCallFunc("hideOpenAd||b|");
        ad.jsCallFunc("hideOpenAd|");
        assertEquals(2, logged("[ad.impl.AdTopOnImpl] hideOpenAd sAdId:bSplashAdIsShow:false"));
        // A name with no | is accepted without an error.
        ad.jsCallFunc("hideBanner");
        assertEquals(List.of(), errors());

        ad.jsCallFunc("noSuchFunc|x");
        // Unknown names and blank messages are logged as errors and do not throw.
        ad.jsCallFunc("  ");
        assertEquals(List.of("[ad.impl.AdTopOnImpl]  callFunc bHaveFunc:false funcName:noSuchFunc",
                "[ad.impl.AdTopOnImpl]  callFunc sFuncData is null sFuncData:  "), errors());
    }

    @Test
    public void sdkBridgeTakesLoginAndLogsBadMessages() {
        StartApp.launch();
        ISdkBase sdk = SdkManager.getInstance().getEntity();
        sdk.jsCallFunc("login|");
        // login is accepted with or without a trailing |.
        sdk.jsCallFunc("login");
        assertEquals(List.of(), errors());

        sdk.jsCallFunc("logout|");
        sdk.jsCallFunc("");
        assertEquals(List.of("[sdk.impl.SdkEmpty]  callFunc bHaveFunc:false funcName:logout",
                "[sdk.impl.SdkEmpty]  callFunc sFuncData is null sFuncData:"), errors());
    }
}
