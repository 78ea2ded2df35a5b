/*
 * Draws its image through a BitmapShader limited to a circle (type 0) or a rounded rectangle (type
 * 1) and does not call ImageView's own drawing. XML attributes set borderRadius and type.
 * onMeasure makes the view square for type 0 and records diameter and radius, and onSizeChanged
 * records the rectangle used by type 1. Every onDraw rebuilds the shader from the current drawable
 * and scales it so the image covers the shape.
 */
package com.mivivio.android.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.mivivio.android.R;

/**
 * 这是一个可以加载为圆形图片和圆角图片的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private Paint paint;

    private BitmapShader bitmapShader;//着色器
    private Matrix shaderMatrix; //图像矩阵
    /**
     * 圆角的半径
     */
    private int borderRadius;
    /**
     * 图片的类型，其中type = 0代表圆形，type = 1代表圆角
     */
    private int type;
    /**
     * radius and diameter are set only in onMeasure when type is 0.
     */
    private int radius;
    private int diameter;

    private RectF rectF; //用于图像大小和位置的矩形
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿,防止圆角图片出现锯齿
        // defStyle is used as the default style attribute, and no default style resource is given.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundImageView,
                defStyle, 0);
        //获取使用该控件时设置的圆角的半径
        int n = ta.getIndexCount();

        // 遍历配置算法
        for (int i = 0; i < n; i++) {
            // getIndex returns a position within the RoundImageView styleable array: 0 sets
            // borderRadius and 1 sets type. Only attributes present in the layout are visited, so
            // missing ones keep the field default of 0, which is the circle.
            int attr = ta.getIndex(i);
            switch (attr) {
                case 0:
                    // Unit 1 is dip, so the fallback is 10dp converted to pixels.
                    borderRadius = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(1,
                            10, getResources().getDisplayMetrics()));// 10
                    break;
                case 1:
                    type = ta.getInt(attr, 0);//默认为Circle
                    break;
            }
        }
        ta.recycle();
    }
    // 将drawable对象转换成bitmap对象
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Falls back to the view size (at least 1) when the intrinsic size is missing, since
        // Bitmap.createBitmap rejects zero or negative sizes.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        // ARGB_8888 keeps the drawable's transparency.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Drawables other than BitmapDrawable are drawn into a new bitmap on every draw.
        Bitmap bitmap = drawableToBitmap(drawable);
        /**
         * 创建着色器，图形的伸缩模式
         * CLAMP模式是以边界的像素进行延伸X和Y轴的
         */
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);
        float scale = 1.0f;//缩放比例
        if (type == 1) {
            // Cover scaling: for a 200x100 view and a 100x100 bitmap the scale is max(2, 1) = 2,
            // so the 200x200 image fills the width and is clipped at the bottom.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap
                    .getHeight());
        } else if (type == 0) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // For diameter 80 and a 160x120 bitmap, size is 120 and the scale is about 0.667, so
            // the short side just fills the circle. The matrix only scales and does not translate,
            // so the image stays anchored at the top-left.
            scale = diameter * 1.0f / size;
        }
        /**
         * 对当前图像进行缩放,scale即是缩放值
         * 通过Paint对象的setShader方法，设置其对应的着色对象，
         * 本例是BitmapShader进行着色；
         */
        shaderMatrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(shaderMatrix);
        paint.setShader(bitmapShader);
    }

    public int dpToPx(int dp) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        /**
         * 初始化BitmapShader时传入的bitmap对象应该是要构建的bitmap，也就是最终显示在View
         * 上的bitmap
         * setLocalMatrix(matrix)表示平移、缩放后图像的位置大小
         */
        updateShader();
        if (type == 1) {
            canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
        } else {
            // The circle is centered at (radius, radius), inside the square that onMeasure
            // produces.
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // A measured size of 120x80 gives diameter 80 and radius 40, and the view becomes
            // 80x80.
            diameter = Math.min(width, height);
            radius = diameter / 2;
            setMeasuredDimension(diameter, diameter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle covers the whole view and is recreated on every size change.
        rectF = new RectF(0, 0, getWidth(), getHeight());
    }

    public void setBorderRadius(int borderRadius) {
        // This takes dp, while the XML attribute is read as pixels. Only a changed pixel value
        // triggers a redraw.
        int pixel = dpToPx(borderRadius);
        if (this.borderRadius != pixel) {
            this.borderRadius = pixel;
            invalidate();
        }
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            // Any value other than 0 or 1 becomes the circle. requestLayout is needed because the
            // circle mode changes the measured size.
            if (this.type != 0 && this.type != 1) {
                this.type = 0;//默认圆形
            }
            requestLayout();
        }
    }
}
