package demo;

import script.ScriptEngine;

/**
 * Answers the game's script: each method runs one call of the script function of its name.
 */
public class JSBridgeCall {

    public static void notifyAdShow() {
        ScriptEngine.runJS("notifyAdShow()");
    }

    public static void notifyAdSuccess() {
        ScriptEngine.runJS("notifyAdSuccess()");
    }

    public static void notifyAdFail(String sReason) {
        ScriptEngine.runJS("notifyAdFail(" + quote(sReason) + ")");
    }

    public static void notifyAdComplete(boolean bRewarded) {
        ScriptEngine.runJS("notifyAdComplete(" + bRewarded + ")");
    }

    /**
     * Arguments are joined with "|", as ISdkBase.sdkCallJs joins them.
     */
    public static void notifySdkToJs(String... args) {
        ScriptEngine.runJS("notifySdkToJs(" + quote(String.join("|", args)) + ")");
    }

    private static String quote(String str) {
        return "\"" + String.valueOf(str).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
