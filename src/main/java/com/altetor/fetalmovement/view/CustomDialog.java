/*
 * Dialog subclass that only forwards its context and theme resource.
 */
package com.altetor.fetalmovement.view;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
