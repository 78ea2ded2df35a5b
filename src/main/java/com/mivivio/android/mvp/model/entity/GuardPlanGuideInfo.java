/*
 * Holds plan guide data: description text, two price strings, a video identifier, a date list and
 * a list of teacher summaries, where each date entry carries a date string and its own time
 * strings. It is a plain bean: getters return stored references unchanged and setters replace
 * them, with no validation or parsing.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class GuardPlanGuideInfo {


    /**
     * Typed as Object, so its content keeps whatever runtime shape it was given, and readers must
     * check the type before use.
     */
    private Object comment;
    /**
     * gm_price and gm_zprice are strings, not numbers; callers comparing or summing them must
     * parse them and handle null or non-numeric text.
     */
    private String gm_price;
    private String vedio_id;
    private String descr;
    private String gm_zprice;
    private String dateSelectDescr;
    /**
     * Each DateBean pairs one UseDate with its own UseTime list, so times are grouped by date
     * rather than kept in one flat list.
     */
    private List<DateBean> date;
    private List<TeacherlistBean> teacherlist;

    public Object getComment() {
        return comment;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public String getDateSelectDescr() {
        return dateSelectDescr;
    }

    public String getDescr() {
        return descr;
    }

    public String getGm_price() {
        return gm_price;
    }

    public String getGm_zprice() {
        return gm_zprice;
    }

    public List<TeacherlistBean> getTeacherlist() {
        return teacherlist;
    }

    public String getVedio_id() {
        return vedio_id;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public void setDateSelectDescr(String dateSelectDescr) {
        this.dateSelectDescr = dateSelectDescr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }


    public void setGm_price(String gm_price) {
        this.gm_price = gm_price;
    }

    public void setGm_zprice(String gm_zprice) {
        this.gm_zprice = gm_zprice;
    }

    public void setTeacherlist(List<TeacherlistBean> teacherlist) {
        this.teacherlist = teacherlist;
    }

    public void setVedio_id(String vedio_id) {
        this.vedio_id = vedio_id;
    }

    public static class DateBean {

        private String UseDate;
        private String tt;
        private List<String> UseTime;

        public String getTt() {
            return tt;
        }

        public String getUseDate() {
            return UseDate;
        }

        public List<String> getUseTime() {
            return UseTime;
        }

        public void setTt(String tt) {
            this.tt = tt;
        }

        /**
         * The parameter shares the field's exact name, so the this qualifier is what makes the
         * assignment reach the field; dropping it would assign the parameter to itself.
         */
        public void setUseDate(String UseDate) {
            this.UseDate = UseDate;
        }

        public void setUseTime(List<String> UseTime) {
            this.UseTime = UseTime;
        }
    }

    /**
     * Teacher summary; orderTime and orderNum are ints that read as 0 when unset, unlike the
     * string fields, which read as null.
     */
    public static class TeacherlistBean {

        private String faceImg;
        private String jobforte;
        private String jobback;
        private int orderTime;
        private int orderNum;
        private String name;
        private String url;
        private String teacherID;

        public String getFaceImg() {
            return faceImg;
        }

        public String getJobback() {
            return jobback;
        }

        public String getJobforte() {
            return jobforte;
        }

        public String getName() {
            return name;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getOrderTime() {
            return orderTime;
        }

        public String getTeacherID() {
            return teacherID;
        }

        public String getUrl() {
            return url;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public void setJobback(String jobback) {
            this.jobback = jobback;
        }

        public void setJobforte(String jobforte) {
            this.jobforte = jobforte;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setOrderTime(int orderTime) {
            this.orderTime = orderTime;
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
