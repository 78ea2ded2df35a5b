/*
 * Describes one exam's details: examID, Subject, two descriptions, memo, creation time, Price,
 * ExamType, TypeName, skipType, examUrl, hits, a user_right int and viewID, plus an embedded
 * CommentDetail and a ShareInfoBean. Accessors come first and the fields are declared at the end.
 * Every scalar except user_right is a String, and no setter checks its input.
 */
package com.mivivio.android.mvp.model.entity;

public class ExamDetailEntry {


    /**
     * The nested CommentDetail carries its own total, cond and CommentBean list, so comments
     * arrive with the exam in one object.
     */
    private CommentDetail comment;
    private ShareInfoBean shareInfo;

    public CommentDetail getComment() {
        return comment;
    }

    public String getCreated() {
        return created;
    }

    public String getDescr1() {
        return descr1;
    }

    public String getDescr2() {
        return descr2;
    }

    public String getExamID() {
        return examID;
    }

    public String getExamInt() {
        return examInt;
    }

    public String getExamType() {
        return ExamType;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public String getHits() {
        return hits;
    }

    public String getMemo() {
        return memo;
    }

    public String getPrice() {
        return Price;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getSubject() {
        return Subject;
    }

    public String getTypeName() {
        return TypeName;
    }

    public int getUser_right() {
        return user_right;
    }

    public String getViewID() {
        return viewID;
    }

    public void setComment(CommentDetail comment) {
        this.comment = comment;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescr1(String descr1) {
        this.descr1 = descr1;
    }

    public void setDescr2(String descr2) {
        this.descr2 = descr2;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public void setExamInt(String examInt) {
        this.examInt = examInt;
    }

    public void setExamType(String examType) {
        ExamType = examType;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void setUser_right(int user_right) {
        this.user_right = user_right;
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }

    /**
     * Declared below the accessors; Java resolves fields regardless of position, so moving them
     * changes nothing.
     */
    private String examID;
    private String Subject;
    private String descr1;
    private String descr2;
    private String examInt;
    private String memo;
    private String created;
    private String Price;
    /**
     * ExamType is a String here while ExamIndexInfo keeps the same name as an int at its top
     * level, so values compared across the two need conversion.
     */
    private String ExamType;
    private String skipType;
    private String examUrl;
    private String hits;
    /**
     * The only int field here, so an unset value reads as 0.
     */
    private int user_right;
    private String TypeName;
    private String viewID;

}
