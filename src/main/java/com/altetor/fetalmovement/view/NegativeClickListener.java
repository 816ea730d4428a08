/*
 * Forwards a click on the negative button view to the builder's negativeListener, passing the
 * dialog and BUTTON_NEGATIVE.
 */
package com.altetor.fetalmovement.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final CustomDialog dialog;

    NegativeClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // It does not dismiss the dialog; closing is left to the listener.
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
