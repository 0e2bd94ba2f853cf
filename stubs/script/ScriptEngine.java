package script;

import android.util.Log;

/**
 * Stand-in for the script engine that runs the game: it only writes the script text it is
 * given to the log, so that a run shows what the script was told.
 */
public class ScriptEngine {

    public static void runJS(String sScript) {
        Log.i("ScriptEngine", sScript);
    }
}
