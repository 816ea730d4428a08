/*
 * Fluent builder whose setters each return this, so calls can be chained before create(). create()
 * inflates custom_dialog_layout into a CustomDialog themed with R.style.Dialog and fills the
 * title, message and button texts. A button whose text is null is hidden. Listener fields are read
 * when the button is clicked, not when create() runs, so a later setter call changes what an
 * existing dialog's button calls.
 */
package com.altetor.fetalmovement.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetor.fetalmovement.R;

public class DialogBuilder {

    private Context context;
    private String negativeText;
    private String positiveText;
    private String message, title;
    private View contentView;

    /**
     * Package-visible so PositiveClickListener and NegativeClickListener can read the current
     * listener on each click.
     */
    DialogInterface.OnClickListener negativeListener, positiveListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * The lint warning is suppressed because the layout is inflated with a null parent.
     */
    @SuppressLint("InflateParams")
    public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        View layout = inflater.inflate(R.layout.custom_dialog_layout, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        // A button with text but a null listener stays visible but has no click handler attached.
        if (positiveText != null) {
            ((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveText);
            if (positiveListener != null) {
                layout.findViewById(R.id.positiveButton).setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        if (negativeText != null) {
            ((TextView) layout.findViewById(R.id.negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                layout.findViewById(R.id.negativeButton).setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        // A message takes precedence: contentView replaces the content container's children only
        // when message is null and contentView is set.
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        } else if (contentView != null) {
            ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
        dialog.setContentView(layout);
        return dialog;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Passing null text hides the button in create() even if a listener is supplied.
     */
    public DialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
        this.negativeText = negativeText;
        this.negativeListener = listener;
        return this;
    }
}
