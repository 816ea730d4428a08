/*
 * Stand-in for the update check of Bmob's cloud SDK, which no registry here serves: with no update
 * server here, every check finds no update.
 */
package cn.bmob.v3.update;

import android.content.Context;
import android.util.Log;

public class BmobUpdateAgent {

    private static boolean updateOnlyWifi = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void update(Context context) {
        Log.i("BmobUpdateAgent", "no update found (only on wifi: " + updateOnlyWifi + ")");
    }
}
