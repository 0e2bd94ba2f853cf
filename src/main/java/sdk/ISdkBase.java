/*
 * Base class for an SDK adapter that JavaScript drives with pipe-delimited strings. jsCallFunc
 * splits the incoming text into fields, and innerCallFunc sends a "login" name to the subclass's
 * login. Results go back through sdkCallJs, which joins a name and its arguments with "|" for
 * JSBridgeCall. Subclasses supply the lifecycle hooks, and the getters return null until the
 * activity and application setters have been called.
 */
package sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import demo.JSBridgeCall;

import utils.CommonUtils;

public abstract class ISdkBase {
    protected Activity pActivity;
    protected Application pApplication;

    public void log(String sLog) {
        CommonUtils.log(sLog, this);
    }

    public void error(String sLog) {
        CommonUtils.error(sLog, this);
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

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Defaults to the runtime subclass's simple name, so each adapter reports its own type unless
     * it overrides this.
     */
    public String getSdkType() {
        return getClass().getSimpleName();
    }

    private void innerCallFunc(String[] argList) {
        String funcName = argList[0].trim();
        boolean bHaveFunc = false;
        // Field 0 is the function name and is matched exactly once trimmed. Only "login" is
        // dispatched, and it gets the whole array, name included.
        if (funcName.equals("login")) {
            bHaveFunc = true;
            login(argList);
        }
        if (!bHaveFunc) {
            error(" callFunc bHaveFunc:" + bHaveFunc + " funcName:" + argList[0]);
        }
    }

    public abstract void login(String[] argList);

    /**
     * These field readers delegate to CommonUtils, which logs under this object's class name and
     * gives "", 0 or false when the index is past the end.
     */
    protected String getStr(String[] argList, int index) {
        return CommonUtils.getStr(argList, index, this);
    }

    protected int getInt(String[] argList, int index) {
        return CommonUtils.getInt(argList, index, this);
    }

    protected boolean getBool(String[] argList, int index) {
        return CommonUtils.getBool(argList, index, this);
    }

    public void jsCallFunc(String sFuncData) {
        // Null or whitespace-only input is rejected before parsing, so innerCallFunc has a field 0
        // to read.
        if (sFuncData == null || sFuncData.trim().equals("")) {
            error(" callFunc sFuncData is null sFuncData:" + sFuncData);
            return;
        }
        // Each "||" becomes "| |" and a space is appended because split drops trailing empty
        // strings. For example "login|a||" becomes "login|a| | " and splits into four fields, the
        // last two a single space that getStr trims to "".
        String[] argList = (sFuncData.replaceAll("[|][|]", "| |") + " ").split("[|]");
        if (argList.length <= 0) {
            error(" callFunc sFuncData is empty sFuncData:" + sFuncData);
            return;
        }
        innerCallFunc(argList);
    }

    /**
     * Builds "name|arg1|arg2" from each argument's string form, e.g. ("onLogin", 1, "x") gives
     * "onLogin|1|x".
     */
    protected void sdkCallJs(String funcName, Object... args) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(funcName);
        for (int i = 0; i < args.length; i++) {
            stringBuffer.append("|");
            stringBuffer.append(args[i]);
        }
        JSBridgeCall.notifySdkToJs(stringBuffer.toString());
    }
}
