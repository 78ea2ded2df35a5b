// Stand-in for the NetEase IM UIKit's RecentContactsFragment, written from this app's calls: the chats
// are those of the IM stand-in's messages sent in this run.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * The list of recent chats: one row per chat partner ("partner：newest message", and the unread
 * count when there is one); a tap goes to the callback. Whenever the messages change, the list is
 * redrawn and the callback told the total unread count.
 */
public class RecentContactsFragment extends Fragment {

    private RecentContactsCallback callback;
    private LinearLayout list;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgService.class).observeChanges(refresh, true);
        show();
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgService.class).observeChanges(refresh, false);
        super.onDestroyView();
    }

    private void show() {
        MsgService service = NIMClient.getService(MsgService.class);
        List<RecentContact> contacts = service.queryRecentContactsBlock();
        list.removeAllViews();
        for (final RecentContact contact : contacts) {
            TextView row = new TextView(list.getContext());
            row.setPadding(24, 24, 24, 24);
            row.setText(contact.getContactId() + "：" + contact.getContent()
                    + (contact.getUnreadCount() > 0 ? "  (" + contact.getUnreadCount() + ")" : ""));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(contact);
                    }
                }
            });
            list.addView(row);
        }
        if (callback != null) {
            callback.onUnreadCountChange(service.getTotalUnreadCount());
        }
    }
}
