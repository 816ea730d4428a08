/*
 * Click handler for the cancel button of the exit confirmation; it only closes the dialog and
 * leaves the activity running.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
