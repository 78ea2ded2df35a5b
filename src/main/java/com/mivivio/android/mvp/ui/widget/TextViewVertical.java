package com.mivivio.android.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One line of text that scrolls up to the next line of a list, like a news ticker. Each line stays
 * for the still time, then moves out over the anim time; a tap reports the line's index.
 */
public class TextViewVertical extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<String> textList = new ArrayList<>();
    private int currentIndex = 0;
    private long stillTime = 3000L;
    private float textSize = 14F;
    private int padding = 0;
    private int textColor = Color.BLACK;
    /**
     * Makes a second startAnim a no-op, so only one nextRunnable is ever queued and the period
     * stays stillTime.
     */
    private boolean running = false;
    private OnItemClickListener onItemClickListener;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: with 3 lines at index 2, the next index is (2+1)%3 = 0. An empty list sets
            // nothing.
            if (textList.size() > 0) {
                currentIndex = (currentIndex + 1) % textList.size();
                setText(textList.get(currentIndex));
            }
            // Reposts even when the list is empty, so lines set later start cycling without
            // another startAnim. The move animation plays at the start of each period.
            handler.postDelayed(this, stillTime);
        }
    };

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before any setText, since the switcher builds its two TextViews from makeView
        // here.
        setFactory(this);
        setAnimTime(300L);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        styleView(textView);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list gives no callback; the index is the line last set, which is the
                // one on screen.
                if (onItemClickListener != null && textList.size() > 0 && currentIndex < textList.size()) {
                    onItemClickListener.onItemClick(currentIndex);
                }
            }
        });
        return textView;
    }

    /** Text size in sp, padding in px on every side, and text colour. */
    public void setTextStyle(int textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // Restyles the views already made; views made later read the same fields in makeView.
        for (int i = 0; i < getChildCount(); i++) {
            styleView((TextView) getChildAt(i));
        }
    }

    /** How long a line stays before the next one comes, in ms. */
    public void setTextStillTime(long time) {
        // Applies from the next post; a delay already queued keeps the old time.
        this.stillTime = time;
    }

    /** How long the move from one line to the next takes, in ms. */
    public void setAnimTime(long animDuration) {
        // In goes from one own height below (1F) to its place, out from its place to one height
        // above (-1F), so lines scroll upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, -1F);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** The lines to cycle through; the cycle starts again at the first. */
    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        // The text on screen is left as it is until the next run.
        currentIndex = 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void startAnim() {
        if (!running) {
            running = true;
            handler.postDelayed(nextRunnable, stillTime);
        }
    }

    public void stopAnim() {
        running = false;
        handler.removeCallbacks(nextRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued runnable so the Handler stops setting text on, and holding, a view
        // that is no longer shown.
        stopAnim();
        super.onDetachedFromWindow();
    }

    private void styleView(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
    }
}
