// Stand-in for the NetEase IM UIKit's MessageFragment, written from this app's calls: there is no IM server here.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The message list and input of a chat. No message can be sent or received here, so it only says
 * that chat is not available. {@code setContainerId} names the view it is put into.
 */
public class MessageFragment extends Fragment {

    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        String account = getArguments() == null ? null : getArguments().getString("account");
        view.setText("Chat with " + account + " is not available here (no IM service)");
        return view;
    }
}
