/*
 * Confirm choice for stopping within the first 30 minutes: it logs an analytics event, stops the
 * countdown and returns to idle, writing nothing to the database.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;

class StopBefore30Listener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    StopBefore30Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatService.onEvent(activity.appContext, "stop_click", "【未满30分钟】点击结束按钮的次数");
        dialog.dismiss();
        activity.movementTimer.cancel();
        activity.resetToIdle();
    }
}
