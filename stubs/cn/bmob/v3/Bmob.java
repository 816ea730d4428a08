/*
 * Stand-in for Bmob's cloud SDK, which no registry here serves: no server is reached; it only logs
 * the application id that the app starts with.
 */
package cn.bmob.v3;

import android.content.Context;
import android.util.Log;

public class Bmob {

    public static void initialize(Context context, String appId) {
        Log.i("Bmob", "initialized for " + appId);
    }
}
