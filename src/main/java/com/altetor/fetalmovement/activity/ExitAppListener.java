/*
 * Confirm button of the exit dialog: it closes the dialog, finishes the main activity and then
 * ends the whole process.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
        System.exit(0);
    }
}
