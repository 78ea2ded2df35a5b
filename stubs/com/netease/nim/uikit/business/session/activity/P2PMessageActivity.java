// Stand-in for the NetEase IM UIKit's one-to-one chat screen, written from this app's calls: there is no IM server here.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;

/**
 * One-to-one chat screen. onCreate sets the layout of {@link #getContentViewId()}, reads the chat
 * partner's account ("account" extra) into {@link #sessionId} and puts {@link #fragment()} into
 * the fragment's container.
 */
public abstract class P2PMessageActivity extends AppCompatActivity {

    /** Account of the chat partner. */
    protected String sessionId;

    protected MessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        sessionId = getIntent().getStringExtra("account");
        messageFragment = fragment();
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragment.getContainerId(), messageFragment)
                .commitAllowingStateLoss();
    }

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();
}
