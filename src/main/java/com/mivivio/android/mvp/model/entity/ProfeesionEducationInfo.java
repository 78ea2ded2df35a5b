/*
 * Groups a top-level lessonRight flag and comment with a list of ProfeesionAngledBean entries that
 * each carry their own flag and comment. Nothing here links the outer values to the inner ones,
 * and category stays null until set.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class ProfeesionEducationInfo {
    private boolean lessonRight;
    private CommentDetail comment;
    private List<ProfeesionAngledBean> category;

    public List<ProfeesionAngledBean> getCategory() {
        return category;
    }

    public CommentDetail getComment() {
        return comment;
    }

    public boolean isLessonRight() {
        return lessonRight;
    }

    public void setCategory(List<ProfeesionAngledBean> category) {
        this.category = category;
    }

    public void setComment(CommentDetail comment) {
        this.comment = comment;
    }

    public void setLessonRight(boolean lessonRight) {
        this.lessonRight = lessonRight;
    }
}
