/*
 * Shares a ShareInfoBean through the social SDK from a dialog with two buttons. newInstance stores
 * the bean as JSON in the fragment arguments. a(holder, dialog) parses it back into shareInfo and
 * binds the buttons, which call shareTo with target 2 or 3. shareTo first checks
 * com.elbbbird.android.socialsdk.b_2.a; when that is false it calls com.jess.arms.c.a_2.a instead
 * of sharing, and in every case it ends by dismissing.
 */
package com.mivivio.android.dialog;

import android.os.Bundle;
import android.view.View;

import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.ShareInfoBean;

public class ShareDialog extends com.othershe.nicedialog.a_2 {
    private ShareInfoBean shareInfo;

    public static ShareDialog newInstance(ShareInfoBean shareInfo) {

        Bundle args = new Bundle();

        // Keeping the bean as a JSON string in the arguments lets it be read back after the
        // framework recreates the fragment, because fragment arguments are retained.
        args.putString("shareInfo", new Gson().toJson(shareInfo));

        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        fragment.a(true);
        return fragment;
    }

    // target 2 shares to a WeChat chat, 3 to the WeChat timeline
    private void shareTo(int target) {
        if( !com.elbbbird.android.socialsdk.b_2.a(getContext())){
            com.jess.arms.c.a_2.a(getContext(), "");
        }else{
            // With a null shareInfo nothing is sent, but the dialog is still dismissed below.
            if(shareInfo!=null){
                // target is passed twice, and the app name is read from resources.
                SocialShareScene shareScene = new SocialShareScene(target,getResources().getString(R.string.app_name),target,shareInfo.getTitle(),shareInfo.getDescr(),shareInfo.getImg(),shareInfo.getUrl());
                // Any target other than 2 or 3 builds the scene but sends nothing.
                switch (target){
                    case 2:
                        com.elbbbird.android.socialsdk.a_2.a(getActivity(), "",shareScene);
                        break;
                    case 3:
                        com.elbbbird.android.socialsdk.a_2.b(getActivity(), "",shareScene);
                        break;
                }
            }
        }
        dismiss();
    }

    @Override
    public int a() {
        return R.layout.dialog_share;
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, com.othershe.nicedialog.a_2 dialog) {
        try{
            Bundle arguments = getArguments();
            // Malformed JSON leaves shareInfo null, so both buttons then only dismiss. Only
            // JsonSyntaxException is caught here.
            shareInfo = new Gson().fromJson(arguments.getString("shareInfo"), ShareInfoBean.class);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        holder.a(R.id.social_share_sb_wechat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(2);
            }
        });
        holder.a(R.id.social_share_sb_wechat_timeline, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(3);
            }
        });
    }
}
