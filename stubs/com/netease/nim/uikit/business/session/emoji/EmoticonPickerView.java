// Stand-in for the NetEase IM UIKit's EmoticonPickerView, written from this app's calls: the emoticon pictures are not in this build.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Emoji/sticker picker. The emoticon pictures are not part of this build, so it has nothing to
 * pick from and only says so; {@code show(listener)} keeps the listener and shows the view.
 */
public class EmoticonPickerView extends TextView {

    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("Emoticons are not available here");
    }

    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        setVisibility(VISIBLE);
    }
}
