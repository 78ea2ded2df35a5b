package com.mivivio.android.mvp.model.entity;

/**
 * One appointment in the appointment list. status is text ("-2", "-1", "1", "2", "3"); created is seconds as text. The chat links carry the NIM account ids of teacher and user.
 */
public class MakeBean {

    private String orderID;

    public String getOrderID() {
        return orderID;
    }

    private String docno;

    public String getDocno() {
        return docno;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    private String created;

    public String getCreated() {
        return created;
    }

    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    private String teacherCode;

    public String getTeacherCode() {
        return teacherCode;
    }

    private String orderDate;

    public String getOrderDate() {
        return orderDate;
    }

    private String orderTime;

    public String getOrderTime() {
        return orderTime;
    }

    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    private ChatBean teacherchatInfo;

    public ChatBean getTeacherchatInfo() {
        return teacherchatInfo;
    }

    private ChatBean userchatInfo;

    public ChatBean getUserchatInfo() {
        return userchatInfo;
    }
}
