/*
 * Cancel button of the warning shown when stopping within 30 minutes: it only closes the dialog,
 * so recording goes on.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

class CancelStopListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelStopListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
