// Stand-in for MVPArms' AppManager (obfuscated name com.jess.arms.b.d), written from this app's calls:
// a(a_2) sets the listener that handles app-wide messages; a(Message) hands a message to it.
package com.jess.arms.b;

import android.os.Message;

public final class d {
    private a_2 handleListener;

    /** setHandleListener. */
    public void a(a_2 listener) {
        this.handleListener = listener;
    }

    /** onReceive: gives the message to the handle listener, if one is set. */
    public void a(Message message) {
        if (handleListener != null) {
            handleListener.a(this, message);
        }
    }

    /** HandleListener. */
    public interface a_2 {
        void a(d appManager, Message message);
    }
}
