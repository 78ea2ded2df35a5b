/*
 * Binds SandListActivity's RecyclerView field to its layout view, and clears that field when
 * unbind is called.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class SandListActivity_ViewBinding implements Unbinder {
    private SandListActivity target;

    @UiThread
    public SandListActivity_ViewBinding(SandListActivity target, View source) {
        this.target = target;
        // ButterKnife throws if no view with this id exists or if it is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SandListActivity target = this.target;
        // A second unbind fails loudly instead of clearing an already-released target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
