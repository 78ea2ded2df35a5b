/*
 * Holds one detailed record made of four nested parts (an appointment, a teacher, an assessment
 * block and a user) plus the top-level docNo and orderID strings. Most members only store and
 * return values. Four getters reshape data on the way out. AppointmentBean.getCreated,
 * AppointmentBean.getSubmitDate and ListBean.getCreated pass the stored string through
 * DateTool.formatDateTime, so these getters do not hand back what their setters stored.
 * AssessdataBean keeps its list as an untyped Object and turns it into ListBean items with Gson on
 * every call to getList.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.mivivio.android.utils.rxtool.DateTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MakeDetialEnty {
    private AppointmentBean appointment;
    private TeacherBean teacher;
    /**
     * Top-level document number, kept apart from AppointmentBean's own docNo; nothing in this
     * class keeps the two values in step.
     */
    private String docNo;
    private String orderID;
    private AssessdataBean assessdata;
    private UserBean user;

    public AppointmentBean getAppointment() {
        return appointment;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public String getDocNo() {
        return docNo;
    }

    public String getOrderID() {
        return orderID;
    }

    public AssessdataBean getAssessdata() {
        return assessdata;
    }

    public UserBean getUser() {
        return user;
    }

    public void setAppointment(AppointmentBean appointment) {
        this.appointment = appointment;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setAssessdata(AssessdataBean assessdata) {
        this.assessdata = assessdata;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Every appointment field is a String, including status and orderTypeID, so callers that
     * compare them as numbers have to parse them first.
     */
    public static class AppointmentBean {
        private String docNo;
        private String status;
        private String status_text;
        private String orderType;
        /**
         * created and submitDate hold the raw value exactly as set, and only their getters format
         * it; orderDate is returned without formatting.
         */
        private String created;
        private String submitDate;
        private String orderDate;
        private String orderTypeID;

        public String getDocNo() {
            return docNo;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getCreated() {
            // Formats on every read rather than once when set, so the field stays raw and each
            // call runs the formatter again.
            return DateTool.formatDateTime(created);
        }

        public String getSubmitDate() {
            return DateTool.formatDateTime(submitDate);
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderTypeID() {
            return orderTypeID;
        }

        public void setDocNo(String docNo) {
            this.docNo = docNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setSubmitDate(String submitDate) {
            this.submitDate = submitDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setOrderTypeID(String orderTypeID) {
            this.orderTypeID = orderTypeID;
        }
    }

    /**
     * ordertime is the only non-String field of the teacher and reads 0 when never set; every
     * other field reads null until set.
     */
    public static class TeacherBean {
        private String ID;
        private String name;
        private String jobforte;
        private String jobstyle;
        private String jobward;
        private String jobluos;
        private String jobback;
        /**
         * faceimg and faceImg are two separate fields that differ only in case; each has its own
         * getter and setter, and setting one leaves the other untouched.
         */
        private String faceimg;
        private String wechatid;
        private String code;
        private String orderNum;
        private String accid;
        /**
         * teacherID is a separate field from ID, and nothing here links or copies the two values.
         */
        private String teacherID;
        private int ordertime;
        private String faceImg;
        private String attachID;

        public String getID() {
            return ID;
        }

        public String getName() {
            return name;
        }

        public String getJobforte() {
            return jobforte;
        }

        public String getJobstyle() {
            return jobstyle;
        }

        public String getJobward() {
            return jobward;
        }

        public String getJobluos() {
            return jobluos;
        }

        public String getJobback() {
            return jobback;
        }

        public String getFaceimg() {
            return faceimg;
        }

        public String getWechatid() {
            return wechatid;
        }

        public String getCode() {
            return code;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getAccid() {
            return accid;
        }

        public String getTeacherID() {
            return teacherID;
        }

        public int getOrdertime() {
            return ordertime;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getAttachID() {
            return attachID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setJobforte(String jobforte) {
            this.jobforte = jobforte;
        }

        public void setJobstyle(String jobstyle) {
            this.jobstyle = jobstyle;
        }

        public void setJobward(String jobward) {
            this.jobward = jobward;
        }

        public void setJobluos(String jobluos) {
            this.jobluos = jobluos;
        }

        public void setJobback(String jobback) {
            this.jobback = jobback;
        }

        public void setFaceimg(String faceimg) {
            this.faceimg = faceimg;
        }

        public void setWechatid(String wechatid) {
            this.wechatid = wechatid;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

        public void setOrdertime(int ordertime) {
            this.ordertime = ordertime;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public void setAttachID(String attachID) {
            this.attachID = attachID;
        }
    }

    /**
     * Pairs a total count with a list that is only given a concrete item type when it is read.
     */
    public static class AssessdataBean {
        /**
         * Declared as Object so that it can hold either the typed List passed to setList or any
         * other value assigned to it; getList is the only place it becomes List<ListBean>.
         */
        private Object list;
        /**
         * total is stored as given and is never checked against the size of the list.
         */
        private int total;

        // The raw list is re-serialized and parsed into typed items
        public List<ListBean> getList() {
            // TypeToken keeps the generic List<ListBean> type at runtime, which a plain class
            // literal cannot carry.
            Type listType = new TypeToken<List<ListBean>>() {}.getType();
            List<ListBean> list = null;
            try {
                // Each call builds a fresh list, so edits to the returned list are not written
                // back to the field. When the field is null, Gson writes the text null, and
                // parsing that yields null, so the method returns null rather than an empty list.
                String Con = new Gson().toJson(this.list);
                list = new Gson().fromJson(Con, listType);
            } catch (JsonSyntaxException e) {
                // A value that is not a JSON array, such as a string "", makes fromJson throw
                // JsonSyntaxException, and the caller then gets an empty list in its place.
                list = new ArrayList<>();
            }
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Stores the typed list as it is; getList still re-parses it, so a later read returns
         * equal items in a new list instance.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Gson fills these fields in getList by name, so renaming fuwu, goutong, jiedu, created or
         * baogao changes which keys are picked up.
         */
        public static class ListBean {
            private String fuwu;
            private String goutong;
            private String jiedu;
            private String created;
            private String baogao;

            public String getFuwu() {
                return fuwu;
            }

            public String getGoutong() {
                return goutong;
            }

            public String getJiedu() {
                return jiedu;
            }

            public String getCreated() {
                // Formats the stored created value the same way as AppointmentBean's date getters
                // do.
                return DateTool.formatDateTime(created);
            }

            public String getBaogao() {
                return baogao;
            }

            public void setFuwu(String fuwu) {
                this.fuwu = fuwu;
            }

            public void setGoutong(String goutong) {
                this.goutong = goutong;
            }

            public void setJiedu(String jiedu) {
                this.jiedu = jiedu;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setBaogao(String baogao) {
                this.baogao = baogao;
            }
        }
    }

    /**
     * Plain user identity holder; none of its three String fields is formatted or checked on read.
     */
    public static class UserBean {
        private String accid;
        private String UserMobile;
        private String UserName;

        public String getAccid() {
            return accid;
        }

        public String getUserMobile() {
            return UserMobile;
        }

        public String getUserName() {
            return UserName;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setUserMobile(String UserMobile) {
            this.UserMobile = UserMobile;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
