/*
 * Cancel choice of the resume prompt for an interrupted session under an hour old: it closes the
 * dialog and clears the stored snapshot, so the session is not offered again.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

class DiscardUnfinishedListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DiscardUnfinishedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.recordStore.clearLastRecord();
    }
}
