// Stand-in for the NetEase IM UIKit's MessageFragment, written from this app's calls: the chat holds
// the IM stand-in's messages sent in this run.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The message list and input of a chat with the "account" argument: one line per message
 * ("sender：text"), then a text field and a send button. While shown, the chat counts as read.
 * {@code setContainerId} names the view it is put into.
 */
public class MessageFragment extends Fragment {

    private int containerId;
    private String account;
    private LinearLayout messages;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        account = getArguments() == null ? null : getArguments().getString("account");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messages = new LinearLayout(inflater.getContext());
        messages.setOrientation(LinearLayout.VERTICAL);
        root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        final EditText input = new EditText(inflater.getContext());
        root.addView(input);
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    NIMClient.getService(MsgService.class)
                            .sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text), false);
                    input.setText("");
                }
            }
        });
        root.addView(send);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).observeChanges(refresh, true);
        show();
    }

    @Override
    public void onPause() {
        NIMClient.getService(MsgService.class).observeChanges(refresh, false);
        super.onPause();
    }

    private void show() {
        MsgService service = NIMClient.getService(MsgService.class);
        messages.removeAllViews();
        for (IMMessage message : service.queryMessageListBlock(account, SessionTypeEnum.P2P)) {
            TextView line = new TextView(messages.getContext());
            line.setText(message.getFromAccount() + "：" + message.getContent());
            messages.addView(line);
        }
        // the chat on screen is read; clearing tells the observers, so stop listening meanwhile
        service.observeChanges(refresh, false);
        service.clearUnreadCount(account, SessionTypeEnum.P2P);
        service.observeChanges(refresh, true);
    }
}
