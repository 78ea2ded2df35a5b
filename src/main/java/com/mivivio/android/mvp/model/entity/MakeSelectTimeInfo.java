/*
 * Describes one teacher for choosing a time: profile strings, an int ordertime, a list of dates
 * that each carry their own time strings, and a list of education records. Every member only
 * stores and returns its value, so UseDate stays a raw long and the UseTime entries stay unparsed
 * strings.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class MakeSelectTimeInfo {

    private String name;
    private String teacherID;
    private String jobforte;
    private String jobstyle;
    private String jobluos;
    private String jobback;
    private String jobreason;
    /**
     * ordertime is a primitive int and reads 0 when never set, while the String fields read null.
     */
    private int ordertime;
    private String faceimg;
    /**
     * Each DateBean groups one UseDate with the UseTime strings that belong to it, so times are
     * looked up per date rather than in one flat list.
     */
    private List<DateBean> date;
    private List<EdulistBean> edulist;

    public String getName() {
        return name;
    }

    public String getTeacherID() {
        return teacherID;
    }

    public String getJobforte() {
        return jobforte;
    }

    public String getJobstyle() {
        return jobstyle;
    }

    public String getJobluos() {
        return jobluos;
    }

    public String getJobback() {
        return jobback;
    }

    public String getJobreason() {
        return jobreason;
    }

    public int getOrdertime() {
        return ordertime;
    }

    public String getFaceimg() {
        return faceimg;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public List<EdulistBean> getEdulist() {
        return edulist;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeacherID(String teacherID) {
        this.teacherID = teacherID;
    }

    public void setJobforte(String jobforte) {
        this.jobforte = jobforte;
    }

    public void setJobstyle(String jobstyle) {
        this.jobstyle = jobstyle;
    }

    public void setJobluos(String jobluos) {
        this.jobluos = jobluos;
    }

    public void setJobback(String jobback) {
        this.jobback = jobback;
    }

    public void setJobreason(String jobreason) {
        this.jobreason = jobreason;
    }

    public void setOrdertime(int ordertime) {
        this.ordertime = ordertime;
    }

    public void setFaceimg(String faceimg) {
        this.faceimg = faceimg;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public void setEdulist(List<EdulistBean> edulist) {
        this.edulist = edulist;
    }

    public static class DateBean {

        /**
         * UseDate is kept as a long, and no getter here formats it, unlike the date getters in
         * MakeDetialEnty.
         */
        private long UseDate;
        private List<String> UseTime;

        public long getUseDate() {
            return UseDate;
        }

        public List<String> getUseTime() {
            return UseTime;
        }

        public void setUseDate(long UseDate) {
            this.UseDate = UseDate;
        }

        public void setUseTime(List<String> UseTime) {
            this.UseTime = UseTime;
        }


    }

    /**
     * One education record of three strings; the order of edulist is kept as given and is not
     * sorted here.
     */
    public static class EdulistBean {

        private String major;
        private String education;
        private String school;

        public String getMajor() {
            return major;
        }

        public String getEducation() {
            return education;
        }

        public String getSchool() {
            return school;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setSchool(String school) {
            this.school = school;
        }
    }
}
