/*
 * Presents a new app version from VersionInfo and lets the user update or decline. newInstance
 * copies five VersionInfo fields into the arguments as strings. a(holder, dialog) reads them back,
 * fills the title and message, applies the optional confirmText and cancelText labels and the
 * cancelHidden flag, and binds both buttons. Confirm opens the given url, or a fixed address when
 * url is empty, with ACTION_VIEW and leaves the dialog open. Cancel exits the app when forced is
 * "1"; otherwise it records versionCode through UserSession. In both cases it then dismisses.
 */
package com.mivivio.android.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.VersionInfo;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppExitHelper;

public class UpdateDialog extends com.othershe.nicedialog.a_2 {

    /**
     * Optional label overrides; when null or empty, a(holder, dialog) leaves the buttons' layout
     * labels unchanged.
     */
    private String confirmText;
    private String cancelText;
    /**
     * When true, both the cancel button and the view with id line are set to GONE, so only confirm
     * remains.
     */
    private boolean cancelHidden = false;
    public static UpdateDialog newInstance(VersionInfo info) {

        Bundle args = new Bundle();

        // Only the exact string "1" is treated as forced later; any other value, including null,
        // counts as optional.
        args.putString("forced", info.getForced());
        args.putString("versionName", info.getVersionName());
        args.putString("message", info.getDescribe());
        args.putString("versionCode",info.getVersionCode());
        args.putString("url",info.getUrl());
        UpdateDialog fragment = new UpdateDialog();
        fragment.b(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int a() {
        return R.layout.dialog_update;
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, final com.othershe.nicedialog.a_2 dialog) {

        final String forced = getArguments().getString("forced");
        final String versionCode = getArguments().getString("versionCode");
        String versionName = getArguments().getString("versionName");
        String message = getArguments().getString("message");
        final String url = getArguments().getString("url");

        TextView textView = (TextView) holder.a(R.id.tv_message);

        // "||" in the description marks a line break
        if(!TextUtils.isEmpty(message)){
            // For example, "Fixes||Speed" is shown on two lines.
            textView.setText(message.replace("||","\n"));
        }

        // An empty versionName skips the formatted title string.
        if(TextUtils.isEmpty(versionName)){
            holder.a(R.id.tv_title,"");
        }else{
            holder.a(R.id.tv_title,getString(R.string.str_update_title,versionName));
        }

        if(!TextUtils.isEmpty(confirmText)){
            holder.a(R.id.tv_confirm,confirmText);
        }

        if(!TextUtils.isEmpty(cancelText)){
            holder.a(R.id.tv_cancel,cancelText);
        }

        // For a forced update, this call on tv_cancel runs after the cancelText call, so it is the
        // last one applied to that view.
        if("1".equals(forced)){
            holder.a(R.id.tv_cancel,"");
        }

        if(cancelHidden){
            holder.a(R.id.tv_cancel).setVisibility(View.GONE);
            holder.a(R.id.line).setVisibility(View.GONE);
        }

        holder.a(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm never dismisses, so the dialog is still showing when the user returns
                // from the opened page.
                if(TextUtils.isEmpty(url)){
                    Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.mivivio.android" );
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }else{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

            }
        });
        holder.a(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining a forced update exits the whole app; declining an optional one passes
                // versionCode to UserSession.setIgnoredVersion before dismissing.
                if("1".equals(forced)){
                    AppExitHelper.exitApp();
                }else{
                    UserSession.setIgnoredVersion(versionCode);
                }
                dismiss();
            }
        });
    }
}
