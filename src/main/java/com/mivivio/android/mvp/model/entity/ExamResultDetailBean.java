/*
 * Holds the detail of one exam result. Scalar values are Strings, shareInfo and comment are
 * objects, and three lists use the nested static classes YlistBean, AppraiseListBean and
 * ScoreListBean as elements. Every member is a field with a plain getter and setter; nothing is
 * computed, validated or copied. Lists and objects are stored and returned by reference, so a
 * caller that edits a returned list edits this bean's list. All references start as null, and the
 * only int field, valueAtY, starts at 0.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class ExamResultDetailBean {

    private String ID;
    private String examSubject;
    private String examID;
    private String examType;
    private String docNo;
    private String submitTime;
    private String examShowUI;
    /**
     * score and maxScore are Strings, so a ratio such as 80 of 100 exists only after both are
     * parsed. A null or blank value makes Integer.parseInt throw.
     */
    private String score;
    private String maxScore;
    private String appraiseMemo;
    private String appraiseName;
    private ShareInfoBean shareInfo;
    private CommentDetail comment;
    private String DocStatus;
    /**
     * setYlist writes this.Ylist because its parameter has exactly the same name. Dropping this.
     * would assign the parameter to itself and leave the field null.
     */
    private List<YlistBean> Ylist;
    private List<AppraiseListBean> appraiseList;
    private List<ScoreListBean> scoreList;

    public String getID() {
        return ID;
    }

    public String getExamSubject() {
        return examSubject;
    }

    public void setExamSubject(String examSubject) {
        this.examSubject = examSubject;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getDocNo() {
        return docNo;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getExamShowUI() {
        return examShowUI;
    }

    public String getScore() {
        return score;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public String getAppraiseMemo() {
        return appraiseMemo;
    }

    public String getAppraiseName() {
        return appraiseName;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public CommentDetail getComment() {
        return comment;
    }

    public List<YlistBean> getYlist() {
        return Ylist;
    }

    public List<AppraiseListBean> getAppraiseList() {
        return appraiseList;
    }

    public List<ScoreListBean> getScoreList() {
        return scoreList;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setExamShowUI(String examShowUI) {
        this.examShowUI = examShowUI;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public void setAppraiseMemo(String appraiseMemo) {
        this.appraiseMemo = appraiseMemo;
    }

    public void setAppraiseName(String appraiseName) {
        this.appraiseName = appraiseName;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setComment(CommentDetail comment) {
        this.comment = comment;
    }

    public void setYlist(List<YlistBean> Ylist) {
        this.Ylist = Ylist;
    }

    public void setAppraiseList(List<AppraiseListBean> appraiseList) {
        this.appraiseList = appraiseList;
    }

    public void setScoreList(List<ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }


    public static class YlistBean {

        /**
         * An int, so a missing value reads as 0 and cannot be told apart from a real zero.
         */
        private int valueAtY;

        public int getValueAtY() {
            return valueAtY;
        }

        public void setValueAtY(int valueAtY) {
            this.valueAtY = valueAtY;
        }
    }

    public static class AppraiseListBean {

        private String name;
        private String memo;
        /**
         * scoreUp and scoreDown are independent Strings. Nothing here checks that they are numeric
         * or that one is greater than the other.
         */
        private String scoreUp;
        private String scoreDown;

        public String getName() {
            return name;
        }

        public String getMemo() {
            return memo;
        }

        public String getScoreUp() {
            return scoreUp;
        }

        public String getScoreDown() {
            return scoreDown;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setScoreUp(String scoreUp) {
            this.scoreUp = scoreUp;
        }

        public void setScoreDown(String scoreDown) {
            this.scoreDown = scoreDown;
        }
    }

    /**
     * Holds one element of scoreList: a name, score, scoreUp and scoreDown, a color, and areaName
     * and areaMemo text. Every field is stored as given, and none is derived from another.
     */
    public static class ScoreListBean {

        private String name;
        private String score;
        private String scoreUp;
        private String scoreDown;
        /**
         * color is stored with no format check, so turning it into a displayable color, and
         * handling a bad value, is left to the caller.
         */
        private String color;
        private String areaName;
        private String areaMemo;

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getScoreUp() {
            return scoreUp;
        }

        public String getScoreDown() {
            return scoreDown;
        }

        public String getColor() {
            return color;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaMemo() {
            return areaMemo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScoreUp(String scoreUp) {
            this.scoreUp = scoreUp;
        }

        public void setScoreDown(String scoreDown) {
            this.scoreDown = scoreDown;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaMemo(String areaMemo) {
            this.areaMemo = areaMemo;
        }
    }

    public String getDocStatus() {
        return DocStatus;
    }

    public void setDocStatus(String docStatus) {
        // This assigns without this. only because the parameter docStatus differs from the field
        // DocStatus in case. Renaming the parameter to DocStatus would make the line assign the
        // parameter to itself and leave the field unchanged.
        DocStatus = docStatus;
    }
}
