/*
 * Defines a BaseEntity subclass whose only shown member is the static nested PersonInfoBean. That
 * bean is a user profile holding a user id, mobile, username, wechat, nickname, sex, mobile_no and
 * a list of SexBean choices. PersonInfoBean's accessors read and write fields directly, with no
 * checks.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class PersonInfoEntity extends BaseEntity {
   /**
    * Static nested class, so profile objects can be created and passed around without any
    * PersonInfoEntity instance.
    */
   public static class PersonInfoBean {

        private String userid;
        private String mobile;
        private String username;
        private String wechat;
        private String nickname;
        /**
         * sex is a String and sexlist a separate list of SexBean; nothing here ties the chosen
         * value to an entry in the list.
         */
        private String sex;
        private String mobile_no;
        private List<SexBean> sexlist;

        public String getMobile() {
            return mobile;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public List<SexBean> getSexlist() {
            return sexlist;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getWechat() {
            return wechat;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSexlist(List<SexBean> sexlist) {
            this.sexlist = sexlist;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }
}
