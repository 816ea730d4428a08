/*
 * Cancel choice of the prompt to save a finished but unsaved session: it closes the dialog and
 * clears the snapshot without writing it to the database.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

class DiscardUnsavedListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DiscardUnsavedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.recordStore.clearLastRecord();
    }
}
