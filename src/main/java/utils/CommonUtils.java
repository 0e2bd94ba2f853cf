/*
 * Static helpers shared by the SDK adapters: tagged logging under LOG_SDK, reads of string, int
 * and boolean fields from the pipe-split argument arrays, and screen size and density conversion.
 * The readers chain, since getInt and getBool both start from getStr. A missing field therefore
 * logs an error and yields "" before any conversion.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;

public class CommonUtils {
    public static final String LOG_SDK = "LOG_SDK";
    /**
     * Shared buffer filled by getScreenWH: each call overwrites it and returns the same object, so
     * callers needing two readings must copy the values.
     */
    private static Point pScreenSize = new Point();

    public static void log(String sLog, Object caller) {
        if (caller != null) {
            sLog = "[" + caller.getClass().getName() + "] " + sLog;
        }
        Log.i(LOG_SDK, sLog);
    }

    public static void error(String sLog, Object caller) {
        if (caller != null) {
            sLog = "[" + caller.getClass().getName() + "] " + sLog;
        }
        Log.e(LOG_SDK, sLog);
    }

    public static int dip2px(Context context, int dip) {
        // Adds 0.5 before truncating to round to nearest, e.g. density 2.75 and 10dip give 27.5 +
        // 0.5 = 28px.
        return (int) ((context.getResources().getDisplayMetrics().density * dip) + 0.5F);
    }

    public static String getStr(String[] tFuncDatas, int iIndex, Object caller) {
        if (tFuncDatas == null) {
            error(" getStr tFuncDatas is null", caller);
            return "";
        } else if (tFuncDatas.length > iIndex) {
            return tFuncDatas[iIndex].trim();
        } else {
            error(" getStr tFuncDatas.length <= iIndex tFuncDatas.length:" + tFuncDatas.length + " iIndex:" + iIndex, caller);
            return "";
        }
    }

    public static boolean getBool(String[] tFuncDatas, int iIndex, Object caller) {
        // Only the exact lowercase text "true" counts; "True" or "1" give false.
        return getStr(tFuncDatas, iIndex, caller).trim().equals("true");
    }

    public static int getInt(String[] tFuncDatas, int iIndex, Object caller) {
        int iValue;
        String sValue = getStr(tFuncDatas, iIndex, caller);
        try {
            // Non-numeric or empty text, including the "" from a missing field, is logged and
            // mapped to 0, so a 0 result can also mean failure.
            iValue = Integer.parseInt(sValue);
        } catch (Exception e) {
            e.printStackTrace();
            error(" getInt Exception:" + e.getMessage(), caller);
            iValue = 0;
        }
        return iValue;
    }

    public static Point getScreenWH(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getSize(pScreenSize);
        return pScreenSize;
    }

    public static float getScreenRatio(Activity activity) {
        Point screenWH = getScreenWH(activity);
        // Height over width in floating point, e.g. 2340/1080 ≈ 2.17.
        return ((float) screenWH.y) / screenWH.x;
    }

    public static boolean isBigScreen(Activity activity) {
        Point screenWH = getScreenWH(activity);
        // Integer division truncates first, so 2160x1080 gives 2 (true), 2159x1080 gives 1
        // (false), and a landscape size gives 0.
        return screenWH.y / screenWH.x >= 2;
    }
}
