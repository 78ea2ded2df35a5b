/*
 * Holds one entry of the category list in ProfeesionEducationInfo: a comment detail, a lessonRight
 * flag, a video id, and lesson and product description strings, read and written through plain
 * accessors.
 */
package com.mivivio.android.mvp.model.entity;

public class ProfeesionAngledBean {
    //评论
    private CommentDetail comment;
    //课程技术设置正确
    private boolean lessonRight;
    private String video_id;
    private String lessonDescr;
    private String Text;
    private String productDescr;

    public CommentDetail getComment() {
        return comment;
    }

    public String getLessonDescr() {
        return lessonDescr;
    }

    public String getProductDescr() {
        return productDescr;
    }

    public String getVideo_id() {
        return video_id;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style lookups see a property named
     * lessonRight; it reads false until set.
     */
    public boolean isLessonRight() {
        return lessonRight;
    }

    public void setComment(CommentDetail comment) {
        this.comment = comment;
    }

    public void setLessonDescr(String lessonDescr) {
        this.lessonDescr = lessonDescr;
    }

    public void setLessonRight(boolean lessonRight) {
        this.lessonRight = lessonRight;
    }

    public void setProductDescr(String productDescr) {
        this.productDescr = productDescr;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
