/*
 * Holds one dimension: dimensionName, dimensionID, randomNum, memo and its own ExamSubBean list.
 * ExamPeqsEntry.getAllAnswer appends each dimension's list after the top-level one.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class ExamDimensionInfo {

    private String dimensionName;
    /**
     * randomNum is a String, so any numeric use needs parsing.
     */
    private String randomNum;
    private String dimensionID;
    private String memo;
    /**
     * May be null; getAllAnswer skips a null list, but direct callers of getSub must check.
     */
    private List<ExamSubBean> sub;

    public String getDimensionID() {
        return dimensionID;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public String getMemo() {
        return memo;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public List<ExamSubBean> getSub() {
        return sub;
    }

    public void setDimensionID(String dimensionID) {
        this.dimensionID = dimensionID;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    public void setSub(List<ExamSubBean> sub) {
        this.sub = sub;
    }

}
