/*
 * Forwards a click on the positive button view to the builder's positiveListener, passing the
 * dialog and BUTTON_POSITIVE.
 */
package com.altetor.fetalmovement.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final CustomDialog dialog;

    PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // It does not dismiss the dialog; closing is left to the listener.
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
