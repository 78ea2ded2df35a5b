/*
 * Shows a message with a confirm button and an optional cancel button. Each button runs its
 * listener, if one is set, and then dismisses. The factory puts the message in the arguments,
 * while button labels, listeners and the hide-cancel flag are plain fields set through chained
 * setters. Binding reads those fields, so the setters must be called before the view is bound for
 * the labels and visibility to apply.
 */
package com.mivivio.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivivio.android.R;

public class ConfirmDialog extends com.othershe.nicedialog.a_2 {

    private boolean hideCancel = false;

    private OnConfirmListener confirmListener;

    private OnCancelListener cancelListener;

    private String confirmText;

    private String cancelText;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static ConfirmDialog newInstance(String message) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int a() {
        return R.layout.dialog_confirm;
    }

    /**
     * Sets only the confirm listener; the layout's confirm label stays unless setConfirmButton
     * supplies text.
     */
    public ConfirmDialog setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public ConfirmDialog setCancelButton(String text, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.cancelText = text;
        return this;
    }

    public ConfirmDialog setConfirmButton(String text, OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        this.confirmText = text;
        return this;
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, com.othershe.nicedialog.a_2 dialog) {
        String message = getArguments().getString("message");
        holder.a(R.id.tv_message, message);
        // Empty or null label text leaves the layout's own label in place.
        if (!TextUtils.isEmpty(confirmText)) {
            holder.a(R.id.tv_confirm, confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            holder.a(R.id.tv_cancel, cancelText);
        }
        // The divider between the buttons is hidden with the cancel button, so no separator is
        // left next to a lone confirm button.
        if (hideCancel) {
            holder.a(R.id.tv_cancel).setVisibility(View.GONE);
            holder.a(R.id.line).setVisibility(View.GONE);
        }
        holder.a(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
        holder.a(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    public ConfirmDialog setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }
}
