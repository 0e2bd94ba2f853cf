package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;

public class CommonUtils {
    public static final String LOG_SDK = "LOG_SDK";
    /**
     * A single shared Point is used. Each getScreenWH call overwrites the object it returned
     * before, so callers must copy it if they keep it.
     */
    private static Point pScreenSize = new Point();

    public static void log(String str, Object obj) {
        if (obj != null) {
            str = "[" + obj.getClass().getName() + "] " + str;
        }
        Log.i(LOG_SDK, str);
    }

    public static void error(String str, Object obj) {
        if (obj != null) {
            str = "[" + obj.getClass().getName() + "] " + str;
        }
        Log.e(LOG_SDK, str);
    }

    public static int dip2px(Context context, int i) {
        // Adding 0.5 rounds positive results to the nearest pixel. For example, density 2.75 with
        // 10dp gives 27.5 + 0.5, which is 28.
        return (int) ((context.getResources().getDisplayMetrics().density * ((float) i)) + 0.5F);
    }

    /**
     * Never returns null. A null array or an index past the end logs an error and yields "". The
     * index must be non-negative.
     */
    public static String getStr(String[] strArr, int i, Object obj) {
        if (strArr == null) {
            error(" getStr tFuncDatas is null", obj);
            return "";
        } else if (strArr.length > i) {
            return strArr[i].trim();
        } else {
            error(" getStr tFuncDatas.length <= iIndex tFuncDatas.length:" + strArr.length + " iIndex:" + i, obj);
            return "";
        }
    }

    /**
     * Only the exact, case-sensitive "true" counts as true.
     */
    public static boolean getBool(String[] strArr, int i, Object obj) {
        return getStr(strArr, i, obj).trim().equals("true");
    }

    /**
     * A missing or unparsable value yields 0, which cannot be told apart from a real 0.
     */
    public static int getInt(String[] strArr, int i, Object obj) {
        int i2;
        String str = getStr(strArr, i, obj);
        try {
            i2 = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            error(" getInt Exception:" + e.getMessage(), obj);
            i2 = 0;
        }
        return i2;
    }

    public static Point getScreenWH(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getSize(pScreenSize);
        return pScreenSize;
    }

    public static float getScreenRatio(Activity activity) {
        Point screenWH = getScreenWH(activity);
        return ((float) screenWH.y) / (((float) screenWH.x) * 1.0F);
    }

    public static boolean isBigScreen(Activity activity) {
        Point screenWH = getScreenWH(activity);
        // Integer division. 1080x2160 gives 2 (true), 1080x2159 gives 1 (false), and a width of 0
        // throws.
        return screenWH.y / screenWH.x >= 2;
    }
}
