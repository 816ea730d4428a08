/*
 * Confirm choice for stopping after more than 30 minutes: it logs an analytics event, stops the
 * countdown, saves the session (clearing the snapshot and updating the week strip), then shows the
 * ended view with its note.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;
import com.altetor.fetalmovement.R;

class StopAfter30Listener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    StopAfter30Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatService.onEvent(activity.appContext, "stop_click", "【计时满30分钟后】点击结束按钮的次数");
        dialog.dismiss();
        activity.movementTimer.cancel();
        activity.saveMovement();
        activity.showEndedState();
        activity.endNoteText.setText(R.string.end_note);
    }
}
