/*
 * Registers a receiver for connectivity-change broadcasts and republishes each change as an
 * AppEvents.NetworkChangeEvent.
 */
package com.mivivio.android.utils.rxtool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.mivivio.android.utils.AppEvents;

/**
 * RxBroadcastTool
 */
public class RxBroadcastTool {

    /**
     * 广播接受者 网络状态变化
     */
    public static BroadcastReceiverNetWork registerNetworkReceiver(Context context) {
        // The caller owns the returned receiver. It must unregister the receiver on the same
        // context when done, or the receiver stays registered for that context.
        BroadcastReceiverNetWork receiverNetWork = new BroadcastReceiverNetWork();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiverNetWork, intentFilter);
        return receiverNetWork;
    }

    /**
     * 广播接受者 网络状态变化
     */
    public static class BroadcastReceiverNetWork extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The network type is read afresh on each broadcast rather than taken from the intent.
            // The event carrying it is passed to com.elbbbird.android.socialsdk.a.a_2.a().a.
            int networkState = NetworkState.getNetworkType(context);
            com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.NetworkChangeEvent(networkState));
        }
    }

}
