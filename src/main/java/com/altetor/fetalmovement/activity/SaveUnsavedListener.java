/*
 * Save choice for a finished but unsaved session: it closes the dialog and lets the activity store
 * the snapshot and show the ended view.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

class SaveUnsavedListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SaveUnsavedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishRecording();
    }
}
