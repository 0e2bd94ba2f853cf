package sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import demo.JSBridgeCall;

import utils.CommonUtils;

/**
 * Base for SDK adapters. Subclasses get lifecycle callbacks and JS calls; the activity and
 * application stay null until their setters are called.
 */
public abstract class ISdkBase {
    protected Activity pActivity;
    protected Application pApplication;

    public void log(String str) {
        CommonUtils.log(str, this);
    }

    public void error(String str) {
        CommonUtils.error(str, this);
    }

    protected Activity getActivity() {
        return this.pActivity;
    }

    public void setActivity(Activity activity) {
        this.pActivity = activity;
    }

    protected Application getApplication() {
        return this.pApplication;
    }

    public void setApplication(Application application) {
        this.pApplication = application;
    }

    public abstract void onApplicationOnCreate();

    public abstract void onActivityOnCreate();

    public abstract void onActivityResume();

    public abstract void onActivityPause();

    public abstract void onApplicationTerminate();

    public abstract void onActivityResult(int i, int i2, Intent intent);

    public abstract void onRequestPermissionsResult(int i, String[] strArr, int[] iArr);

    /**
     * By default the type sent to JS is the subclass's simple name, so renaming a subclass changes
     * it.
     */
    public String getSdkType() {
        return getClass().getSimpleName();
    }

    private void innerCallFunc(String[] strArr) {
        String str = strArr[0].trim();
        boolean z = false;
        // Field 0 is the function name and is matched exactly once trimmed. Only "login" is
        // dispatched, and it gets the whole array, name included. The hash test only short-cuts
        // the equals.
        char c = 65535;
        if (str.hashCode() == 103149417 && str.equals("login")) {
            c = 0;
        }
        if (c == 0) {
            z = true;
            login(strArr);
        }
        if (!z) {
            error(" callFunc bHaveFunc:" + z + " funcName:" + strArr[0]);
        }
    }

    public abstract void login(String[] strArr);

    protected String getStr(String[] strArr, int i) {
        return CommonUtils.getStr(strArr, i, this);
    }

    protected int getInt(String[] strArr, int i) {
        return CommonUtils.getInt(strArr, i, this);
    }

    protected boolean getBool(String[] strArr, int i) {
        return CommonUtils.getBool(strArr, i, this);
    }

    public void jsCallFunc(String str) {
        if (str == null || str.trim().equals("")) {
            error(" callFunc sFuncData is null sFuncData:" + str);
            return;
        }
        // Pipes are padded and a space is appended so that split keeps empty middle and trailing
        // fields. For example, "login||x|" becomes "login| |x| " and splits into ["login","
        // ","x"," "]. The getters trim each field back to "".
        String[] split = (str.replaceAll("[|][|]", "| |") + " ").split("[|]");
        if (split.length <= 0) {
            error(" callFunc sFuncData is empty sFuncData:" + str);
            return;
        }
        innerCallFunc(split);
    }

    /**
     * Arguments are joined with "|". A null argument is written as "null".
     */
    protected void sdkCallJs(String str, Object... objArr) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(str);
        for (int i = 0; i < objArr.length; i++) {
            stringBuffer.append("|");
            stringBuffer.append(objArr[i]);
        }
        JSBridgeCall.notifySdkToJs(stringBuffer.toString());
    }
}
