/*
 * Resume choice for an interrupted session: it carries the time captured when the prompt was
 * built, so the remaining countdown is measured from that moment.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

class ResumeListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final long resumeTime;

    ResumeListener(MainActivity activity, long resumeTime) {

        this.activity = activity;
        this.resumeTime = resumeTime;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.resumeRecording(resumeTime);
    }
}
