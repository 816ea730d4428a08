/*
 * Cancel button of the confirmation shown when stopping after 30 minutes: it only closes the
 * dialog and leaves recording running.
 */
package com.altetor.fetalmovement.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
