/*
 * Holds one row of an exam report list as eleven String fields. Each field has a plain getter and
 * setter, with no checks, conversion or derived values. Nothing is set at construction, so every
 * getter returns null until its setter has run.
 */
package com.mivivio.android.mvp.model.entity;

public class ExamReportListBean {

    private String docNo;
    private String status;
    private String statusUrl;
    private String childName;
    private String stageTime;
    private String subject;
    /**
     * score and maxScore are text, so a caller that needs a ratio must parse both first.
     * Integer.parseInt throws NumberFormatException on a null or non-numeric value, and comparing
     * the raw Strings puts "95" after "100".
     */
    private String score;
    private String maxScore;
    private String submittime;
    private String allPingJia_Name;
    private String reportUrl;

    /**
     * Getters return the stored field directly with no fallback, so a value that was never set
     * reaches callers as null.
     */
    public String getDocNo() {
        return docNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    public String getChildName() {
        return childName;
    }

    public String getStageTime() {
        return stageTime;
    }

    public String getSubject() {
        return subject;
    }

    public String getScore() {
        return score;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getAllPingJia_Name() {
        return allPingJia_Name;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusUrl(String statusUrl) {
        this.statusUrl = statusUrl;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setStageTime(String stageTime) {
        this.stageTime = stageTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public void setAllPingJia_Name(String allPingJia_Name) {
        this.allPingJia_Name = allPingJia_Name;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
