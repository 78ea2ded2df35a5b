// Stand-in for AlphaTabs' AlphaTabView, written from this app's calls: one tab of an AlphaTabsIndicator
// with a number badge, a(n) showing n (99+ above 99, none for 0 or less) and b() removing it. Here the
// tab is a TextView: the layout gives its text, icon (drawableTop) and colours through the usual
// TextView attributes, with state_selected selectors for the selected tab.
package com.yinglan.alphatabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AlphaTabView extends TextView {

    private static final int BADGE_COLOR = 0xFFFF0000;

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private int badgeNumber;

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(BADGE_COLOR);
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * showNumber.
     */
    public void a(int badgeNumber) {
        this.badgeNumber = Math.max(0, badgeNumber);
        invalidate();
    }

    /**
     * removeShow.
     */
    public void b() {
        a(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        float height = badgeTextPaint.getTextSize() * 1.5f;
        float width = Math.max(height, badgeTextPaint.measureText(text) + height / 2);
        // The badge's left edge sits at the right edge of the icon (or of the text without an icon).
        Drawable icon = getCompoundDrawables()[1];
        float contentHalf = icon != null ? icon.getBounds().width() / 2f : getPaint().measureText(getText().toString()) / 2f;
        float left = Math.min(getWidth() / 2f + contentHalf - width / 3, getWidth() - width);
        float top = getPaddingTop();
        badgeRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, badgePaint);
        Paint.FontMetrics fm = badgeTextPaint.getFontMetrics();
        canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, badgeTextPaint);
    }
}
