package com.mivivio.android.mvp.model.entity;

/**
 * Size of an exam question's picture (the ImgAttr object of ExamSubBean), used to size the image load.
 */
public class ImgAttrBean {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
