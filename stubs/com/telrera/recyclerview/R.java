// Stand-in for the resource class of the swipe RecyclerView library (com.telrera.recyclerview), whose
// swipemenu part is in src/: its only use is SwipeMenuLayout finding its three children by these ids,
// which are the app's own ids of the same names.
package com.telrera.recyclerview;

public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        public static final int swipe_menu_content = com.mivivio.android.R.id.swipe_menu_content;
        public static final int swipe_menu_left = com.mivivio.android.R.id.swipe_menu_left;
        public static final int swipe_menu_right = com.mivivio.android.R.id.swipe_menu_right;
    }
}
