/*
 * Holds a user's profile as plain data. It covers identity and contact fields, a teacher flag and
 * a visit id, plus three nested objects: an OrgBean, a ChatBean and a PersonPartnerBean. Getters
 * and setters only store and return values, with no checks or copies, so a nested object set here
 * stays shared with whoever passed it in. Until set, references read null, numbers read 0 and the
 * flag reads false.
 */
package com.mivivio.android.mvp.model.entity;

public class UserInfo {

    /**
     * A primitive int, so an unset uid reads as 0, and callers cannot tell it apart from a real 0
     * here.
     */
    private int uid;
    private String nickname;
    private String username;
    private String sex;
    private String aduid;
    private String headimgurl;
    private String openid;
    private String mobile;
    private String ctime;
    private String email;
    private String wechat;
    /**
     * Read through isTeacher and written through setTeacher, so these accessor names are built
     * from teacher rather than from the field name.
     */
    private boolean isTeacher;
    private String name;
    private String last_login_time;
    private String UserGroupName;
    /**
     * UserGroupName, Org and PersonPartner keep their capital initials. Their accessors are
     * getUserGroupName, getOrg and getPersonPartner and their setter counterparts.
     */
    private OrgBean Org;
    /**
     * Typed as ChatBean; this class only stores and returns the reference.
     */
    private ChatBean userchatInfo;
    private PersonPartnerBean PersonPartner;
    /**
     * A long rather than an int, so it can hold values beyond the int range; it reads 0 when
     * unset.
     */
    private long visitId;

    public String getAduid() {
        return aduid;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public OrgBean getOrg() {
        return Org;
    }

    public PersonPartnerBean getPersonPartner() {
        return PersonPartner;
    }

    public String getSex() {
        return sex;
    }

    public int getUid() {
        return uid;
    }

    public String getUserGroupName() {
        return UserGroupName;
    }

    public ChatBean getUserchatInfo() {
        return userchatInfo;
    }

    public String getUsername() {
        return username;
    }

    public long getVisitId() {
        return visitId;
    }

    public String getWechat() {
        return wechat;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setAduid(String aduid) {
        this.aduid = aduid;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrg(OrgBean Org) {
        this.Org = Org;
    }

    public void setPersonPartner(PersonPartnerBean PersonPartner) {
        this.PersonPartner = PersonPartner;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Unlike the other setters, this one names its parameter teacher, so the assignment needs no
     * this prefix.
     */
    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserGroupName(String UserGroupName) {
        this.UserGroupName = UserGroupName;
    }

    public void setUserchatInfo(ChatBean userchatInfo) {
        this.userchatInfo = userchatInfo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * A record of thirteen String fields for Org, all null until set; nothing here parses or
     * validates them.
     */
    public static class OrgBean {

        private String org_name;
        private String org_area;
        private String org_address;
        private String org_code;
        private String org_type;
        private String org_contract;
        private String org_card;
        private String org_goodsfee;
        /**
         * org_id and org_admin_uid are Strings while the outer uid is an int, so comparing one
         * with the other needs a conversion first.
         */
        private String org_id;
        private String org_status;
        private String org_admin_uid;
        private String org_pid;
        private String qrcode;

        public String getOrg_address() {
            return org_address;
        }

        public String getOrg_admin_uid() {
            return org_admin_uid;
        }

        public String getOrg_area() {
            return org_area;
        }

        public String getOrg_card() {
            return org_card;
        }

        public String getOrg_code() {
            return org_code;
        }

        public String getOrg_contract() {
            return org_contract;
        }

        public String getOrg_goodsfee() {
            return org_goodsfee;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public String getOrg_pid() {
            return org_pid;
        }

        public String getOrg_status() {
            return org_status;
        }

        public String getOrg_type() {
            return org_type;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setOrg_address(String org_address) {
            this.org_address = org_address;
        }

        public void setOrg_admin_uid(String org_admin_uid) {
            this.org_admin_uid = org_admin_uid;
        }

        public void setOrg_area(String org_area) {
            this.org_area = org_area;
        }

        public void setOrg_card(String org_card) {
            this.org_card = org_card;
        }

        public void setOrg_code(String org_code) {
            this.org_code = org_code;
        }

        public void setOrg_contract(String org_contract) {
            this.org_contract = org_contract;
        }

        public void setOrg_goodsfee(String org_goodsfee) {
            this.org_goodsfee = org_goodsfee;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public void setOrg_pid(String org_pid) {
            this.org_pid = org_pid;
        }

        public void setOrg_status(String org_status) {
            this.org_status = org_status;
        }

        public void setOrg_type(String org_type) {
            this.org_type = org_type;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }

    /**
     * Four String fields prefixed up_, stored and returned as raw text with no parsing or
     * cross-checks between them.
     */
    public static class PersonPartnerBean {

        private String up_code;
        private String up_stime;
        private String up_etime;
        private String up_atime;

        public String getUp_atime() {
            return up_atime;
        }

        public String getUp_code() {
            return up_code;
        }

        public String getUp_etime() {
            return up_etime;
        }

        public String getUp_stime() {
            return up_stime;
        }

        public void setUp_atime(String up_atime) {
            this.up_atime = up_atime;
        }

        public void setUp_code(String up_code) {
            this.up_code = up_code;
        }

        public void setUp_etime(String up_etime) {
            this.up_etime = up_etime;
        }

        public void setUp_stime(String up_stime) {
            this.up_stime = up_stime;
        }
    }
}
