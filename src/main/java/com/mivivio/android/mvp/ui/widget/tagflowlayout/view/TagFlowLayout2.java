/*
 * Flow layout that wraps its children into rows: onMeasure packs visible children left to right
 * into TagLine rows that fit the width inside padding, then sums row heights plus vertical
 * spacing; onLayout walks those rows top to bottom. The rows built while measuring are the state
 * shared with layout, so onLayout relies on onMeasure having run first. While laying out, each row
 * splits its leftover width evenly among its children by re-measuring them, so rows are stretched
 * to fill the width.
 */
package com.mivivio.android.mvp.ui.widget.tagflowlayout.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TagFlowLayout2 extends ViewGroup {

    private List<TagLine> tagLines = new ArrayList<>();
    /**
     * Spacings are used as raw pixel values in the layout maths; defaults are 15 horizontal and 20
     * vertical.
     */
    private int horizontalSpacing = 15;
    private int verticalSpacing = 20;

    public TagFlowLayout2(Context context) {
        super(context);
    }

    /**
     * 设置间距
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        // New spacings take effect only at the next measure, since each TagLine copies
        // horizontalSpacing when created; this method does not itself request a new layout.
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 需要对行内的所有view  设置布局参数
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < tagLines.size(); i++) {
            TagLine tagLine = tagLines.get(i);
            // Every row starts at the left padding; the row advances x across its own views.
            tagLine.layoutViews(top, getPaddingLeft());
            top += tagLine.lineHeight;
            // Spacing goes only between rows, matching the height total computed in onMeasure.
            if (i != tagLines.size() - 1) {
                top += verticalSpacing;
            }
        }
    }


    /**
     * 测量所有子views
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先将tagLines 清空
        tagLines.clear();
        // Rows are rebuilt on every measure pass; tagLine always points at the last row, the only
        // one that can still take children.
        TagLine tagLine = null;

        //当前父容器的有效宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 300 with 10 padding on each side leaves 280 for packing.
        int effectiveWidth = width - getPaddingLeft() - getPaddingRight();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children are neither measured nor placed, so they take no row space.
            if (child.getVisibility() == GONE) {
                continue;
            }
            //测量
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //判断 不为null，并且 maxWidth>宽度+水平间距+孩子控件宽度时
            //说明该行，可以添加孩子

            if (tagLine == null) {
                //初始化tagLine
                tagLine = new TagLine(effectiveWidth, horizontalSpacing);
                tagLines.add(tagLine);
                tagLine.addView(child);
            } else {
                // A child that does not fit starts a new row; the first child of a row is always
                // accepted, even if wider than the row.
                if (tagLine.canAddView(child)) {
                    tagLine.addView(child);
                } else {
                    tagLine = new TagLine(effectiveWidth, horizontalSpacing);
                    tagLines.add(tagLine);
                    tagLine.addView(child);
                }
            }
        }

        //所有子控件都添加完毕
        //取出所有行的高度+所有垂直间距
        int height = getPaddingTop() + getPaddingBottom();
        for (int j = 0; j < tagLines.size(); j++) {
            TagLine line = tagLines.get(j);
            height += line.lineHeight;
        }
        if (tagLines.size() > 0) {
            height += (tagLines.size() - 1) * verticalSpacing;
        }
        // The width reported is the spec size whatever its mode, while the height is the content
        // height and ignores the height spec.
        setMeasuredDimension(width, height);
    }

    /**
     * One row of children with running totals; usedWidth holds child widths plus the gaps between
     * them, so canAddView and layoutViews share the same measure.
     */
    private class TagLine {

        //一行中views
        private List<View> views = new ArrayList<>();
        //已使用的宽度
        private int usedWidth;
        //行的高度，取出该行中最高的view
        private int lineHeight;
        //水平间距
        private int spacing;
        //最大宽度
        private int maxWidth;

        public TagLine(int maxWidth, int spacing) {
            this.spacing = spacing;
            this.maxWidth = maxWidth;
        }

        //设置所有的孩子控件布局
        public void layoutViews(int t, int l) {
            // Leftover width is split evenly and rounded: maxWidth 280, usedWidth 200 and 3 views
            // give 80/3 ≈ 26.67, plus 0.5, truncated to 27 extra per view.
            int widthExtra = (int) ((maxWidth - usedWidth) * 1f / views.size() + 0.5f);
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();

                // Re-measuring with EXACTLY specs forces the wider width and keeps the old height;
                // when nothing is left over the first measure stands.
                if (widthExtra > 0) {
                    //需要在指定 宽度，重新测量一次
                    int tw = w + widthExtra;
                    view.measure(MeasureSpec.makeMeasureSpec(tw, MeasureSpec.EXACTLY)
                            , MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                    w = view.getMeasuredWidth();
                    h = view.getMeasuredHeight();
                }


                // Children shorter than the row are centred vertically: a 40 row and a 30 child
                // give a top offset of 5.
                int top = t + (int) ((lineHeight - h) / 2f + 0.5f);
                //放置
                view.layout(l, top, l + w, top + h);
                l += w + spacing;
            }
        }

        /**
         * 添加到当前行
         */

        public void addView(View child) {
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (views.size() == 0) {
                //一个也没有
                if (w > maxWidth) {
                    //更改大小，充满 那一行
                    usedWidth = maxWidth;
                    lineHeight = h;
                } else {
                    usedWidth = w;
                    lineHeight = h;
                }
            } else {
                // Example: used 100, spacing 15 and a 60 child give 175.
                usedWidth += w + spacing;
                //已经有view了，取出lineHeight 与 h的大者，作为lineheight
                lineHeight = lineHeight > h ? lineHeight : h;
            }
            views.add(child);
        }

        /**
         * 是否可以添加孩子
         */
        public boolean canAddView(View child) {
            // An empty row always accepts, so an over-wide child still gets a row of its own.
            if (views.size() == 0) {
                return true;
            }
            int w = child.getMeasuredWidth();
            int w2 = usedWidth + spacing + w;
            // Fits when used plus gap plus width stays within max: used 200, gap 15 and a 65 child
            // give 280, which fits a 280 row exactly.
            return w2 <= maxWidth;
        }
    }
}
