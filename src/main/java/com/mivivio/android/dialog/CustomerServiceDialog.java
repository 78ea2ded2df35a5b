/*
 * Shows a phone number with call and cancel buttons. The call button runs the OnCallListener, if
 * set, and then dismisses; cancel only dismisses.
 */
package com.mivivio.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivivio.android.R;

public class CustomerServiceDialog extends com.othershe.nicedialog.a_2 {

    private OnCallListener callListener;

    public interface OnCallListener {
        void onCall();
    }

    public static CustomerServiceDialog newInstance(String phone) {
        Bundle arguments = new Bundle();
        arguments.putString("phone", phone);
        CustomerServiceDialog fragment = new CustomerServiceDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int a() {
        return R.layout.dialog_constomer;
    }

    public CustomerServiceDialog setCallListener(OnCallListener callListener) {
        this.callListener = callListener;
        return this;
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, com.othershe.nicedialog.a_2 dialog) {
        String phone = getArguments().getString("phone");
        // An empty or missing phone leaves the layout's default text in tv_phone.
        if (!TextUtils.isEmpty(phone)) {
            holder.a(R.id.tv_phone, phone);
        }
        holder.a(R.id.tv_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal, so it gets its callback while the dialog is
                // still attached.
                if (callListener != null) {
                    callListener.onCall();
                }
                dismiss();
            }
        });
        holder.a(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
