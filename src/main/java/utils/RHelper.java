/*
 * Exposes generated resource IDs through static methods, so other code can reach layout, view,
 * string and style IDs without importing the R class. string_app_name reads from a different
 * package's R class than the rest.
 */
package utils;

import com.vtimegame.zombie.android.quickexplode.R;

public class RHelper {

    public static int id_layout() {
        return R.id.layout;
    }

    public static int id_tipsView() {
        return R.id.tipsView;
    }

    public static int layout_splash_dialog() {
        return R.layout.splash_dialog;
    }

    public static int string_alert_dialog_title() {
        return R.string.alert_dialog_title;
    }

    public static int string_app_name() {
        return com.qq.e.R.string.app_name;
    }

    public static int string_on_back_pressed() {
        return R.string.on_back_pressed;
    }

    public static int style_Splash() {
        return R.style.Splash;
    }
}
