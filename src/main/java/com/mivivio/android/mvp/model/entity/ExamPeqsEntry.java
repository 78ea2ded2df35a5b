/*
 * Holds one exam's content: ExamType, agesId, Subject, descr, examID, a top-level ExamSubBean list
 * and a list of ExamDimensionInfo, each with its own ExamSubBean list. getAllAnswer merges all of
 * these into one list for callers that need every item at once.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class ExamPeqsEntry {

    private String ExamType;
    private String agesId;
    private String Subject;
    private String descr;
    private String examID;
    private List<ExamSubBean> sub;
    private List<ExamDimensionInfo> dimension;

    public String getAgesId() {
        return agesId;
    }
    /* Top-level questions followed by those of every dimension */
    public List<ExamSubBean> getAllAnswer(){
        // A new list each call holding the same ExamSubBean references, so changes to an item show
        // up through sub and the dimensions, but adding to the result changes neither.
        List<ExamSubBean> totalSubs =new ArrayList<>();
        if(sub !=null){
            totalSubs.addAll(sub);
        }
        // Dimensions are walked in list order and duplicates are kept; for example sub with 3
        // items plus dimensions with 2 items and a null list give 3 + 2 = 5 entries, the top-level
        // 3 first.
        if(dimension!=null&&dimension.size()>0){
            for(ExamDimensionInfo examDI:dimension){
                if(examDI.getSub()!=null){
                    totalSubs.addAll(examDI.getSub());
                }
            }
        }
        return totalSubs;
    }

    public String getDescr() {
        return descr;
    }

    public List<ExamDimensionInfo> getDimension() {
        return dimension;
    }

    public String getExamID() {
        return examID;
    }

    public String getExamType() {
        return ExamType;
    }

    public List<ExamSubBean> getSub() {
        return sub;
    }

    public String getSubject() {
        return Subject;
    }

    public void setAgesId(String agesId) {
        this.agesId = agesId;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDimension(List<ExamDimensionInfo> dimension) {
        this.dimension = dimension;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public void setExamType(String ExamType) {
        this.ExamType = ExamType;
    }

    public void setSub(List<ExamSubBean> sub) {
        this.sub = sub;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

}
