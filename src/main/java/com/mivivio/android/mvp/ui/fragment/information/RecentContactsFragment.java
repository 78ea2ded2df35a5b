package com.mivivio.android.mvp.ui.fragment.information;

/**
 * Chat tab of the message center (MessageTabsAdapter, tab 0): the IM UIKit's recent-contacts list,
 * which takes the tab's RecentContactsCallback through setCallback.
 */
public class RecentContactsFragment extends com.netease.nim.uikit.business.recent.RecentContactsFragment {
}
