// Stand-in for NiceDialog's ViewHolder (obfuscated name com.othershe.nicedialog.c), written from this
// app's calls: a() the dialog's root view, a(id) a child view, a(id, String) its text, a(id, listener)
// its click listener.
package com.othershe.nicedialog;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class c {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public c(View view) {
        convertView = view;
    }

    /**
     * getConvertView.
     */
    public View a() {
        return convertView;
    }

    /**
     * getView: the child with this id, looked up once.
     */
    public View a(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * setText.
     */
    public void a(@IdRes int viewId, String text) {
        ((TextView) a(viewId)).setText(text);
    }

    /**
     * setOnClickListener.
     */
    public void a(@IdRes int viewId, View.OnClickListener listener) {
        a(viewId).setOnClickListener(listener);
    }
}
