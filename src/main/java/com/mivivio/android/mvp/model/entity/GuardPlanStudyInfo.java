/*
 * Holds one study-plan record as plain mutable state: a top-level description, a video id, a
 * lesson-right flag, a nested user record and a list of lesson titles. Each getter returns exactly
 * the value last passed to its setter, with no validation, conversion or copying, so callers share
 * the same list and nested objects. Unset references read as null and the flag reads as false
 * until setLessonRight is called.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class GuardPlanStudyInfo {

    /**
     * Typed as Object, so it holds whatever value was stored; callers must test its runtime type
     * before using it as anything more specific.
     */
    private Object comment;
    private String descr;
    private String lessonListDesr;
    private UserBean user;
    private String vedio_id;
    /**
     * Independent of UserBean's own lessonRight field; setting one leaves the other unchanged, so
     * code must read the flag from the level it means.
     */
    private boolean lessonRight;
    /**
     * Null until set; the getter hands out this same list reference, so adding or removing items
     * through it changes this record.
     */
    private List<LessonListBean> lessonList;


    public Object getComment() {
        return comment;
    }

    public String getDescr() {
        return descr;
    }

    public String getLessonListDesr() {
        return lessonListDesr;
    }

    public UserBean getUser() {
        return user;
    }

    public String getVedio_id() {
        return vedio_id;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setLessonListDesr(String lessonListDesr) {
        this.lessonListDesr = lessonListDesr;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setVedio_id(String vedio_id) {
        this.vedio_id = vedio_id;
    }

    public boolean isLessonRight() {
        return lessonRight;
    }

    public void setLessonRight(boolean lessonRight) {
        this.lessonRight = lessonRight;
    }

    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<LessonListBean> lessonList) {
        this.lessonList = lessonList;
    }

    /**
     * Nested user record where headimgurl and UserGroupName are Strings, uid, visitId and
     * lessonRight are primitives, and the remaining fields are Object holding whatever was stored.
     */
    public static class UserBean {

        private Object Org;
        private Object PersonPartner;
        private String UserGroupName;
        private Object aduid;
        private Object ctime;
        private Object email;
        private String headimgurl;
        /**
         * Despite the is-prefix this is an Object, not a boolean; its getter is getIsTeacher, and
         * callers must inspect the stored value's type themselves.
         */
        private Object isTeacher;
        private Object last_login_time;
        private Object mobile;
        private Object name;
        private Object nickname;
        private Object openid;
        private Object sex;
        /**
         * Primitive, so it reads 0 rather than null when never set, and an unset uid cannot be
         * told apart from a stored 0.
         */
        private int uid;
        private Object username;
        /**
         * A long rather than an int, so values above 2147483647 fit; it reads 0 when unset.
         */
        private long visitId;
        private Object wechat;
        private boolean lessonRight;


        public Object getAduid() {
            return aduid;
        }

        public Object getCtime() {
            return ctime;
        }

        public Object getEmail() {
            return email;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public Object getIsTeacher() {
            return isTeacher;
        }

        public Object getLast_login_time() {
            return last_login_time;
        }

        public Object getMobile() {
            return mobile;
        }

        public Object getName() {
            return name;
        }

        public Object getNickname() {
            return nickname;
        }

        public Object getOpenid() {
            return openid;
        }

        public Object getOrg() {
            return Org;
        }

        public Object getPersonPartner() {
            return PersonPartner;
        }

        public Object getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }

        public String getUserGroupName() {
            return UserGroupName;
        }

        public Object getUsername() {
            return username;
        }

        public long getVisitId() {
            return visitId;
        }

        public Object getWechat() {
            return wechat;
        }

        public void setAduid(Object aduid) {
            this.aduid = aduid;
        }

        public void setCtime(Object ctime) {
            this.ctime = ctime;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setIsTeacher(Object isTeacher) {
            this.isTeacher = isTeacher;
        }

        public void setLast_login_time(Object last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        public void setOrg(Object Org) {
            this.Org = Org;
        }

        public void setPersonPartner(Object PersonPartner) {
            this.PersonPartner = PersonPartner;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUserGroupName(String UserGroupName) {
            this.UserGroupName = UserGroupName;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public void setVisitId(long visitId) {
            this.visitId = visitId;
        }

        public void setWechat(Object wechat) {
            this.wechat = wechat;
        }

        public boolean isLessonRight() {
            return lessonRight;
        }

        public void setLessonRight(boolean lessonRight) {
            this.lessonRight = lessonRight;
        }
    }

    /**
     * Carries only a title; entries in lessonList have no id or order field of their own, so
     * position in the list is their only ordering.
     */
    public static class LessonListBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
