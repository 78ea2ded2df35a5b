// Stand-in for the NetEase IM UIKit's RecentContactsFragment, written from this app's calls: there is no IM server here.
package com.netease.nim.uikit.business.recent;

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
 * The list of recent chats. No IM session exists here, so the list is empty: once its view is
 * made it tells the callback the unread count (0) and that the list has loaded, and it shows a
 * short note that chat is not available.
 */
public class RecentContactsFragment extends Fragment {

    private RecentContactsCallback callback;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("No recent chats: chat is not available here (no IM service)");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback != null) {
            callback.onUnreadCountChange(0);
            callback.onRecentContactsLoaded();
        }
    }
}
