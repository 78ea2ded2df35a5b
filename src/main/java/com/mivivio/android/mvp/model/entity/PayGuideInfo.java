/*
 * Holds one guide-payment record: a teacher identifier and name, an integer price, a
 * remaining-times count, an order date and time kept as separate strings, descriptive text, a
 * payfor code and the list of PayTypeBean payment options. Every getter returns its field as
 * stored and every setter overwrites it, with no checks or derived values.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class PayGuideInfo {

    private String teacherID;
    private String name;
    private int price;
    private int left_times;
    /**
     * OrderDate and OrderTime start with a capital letter, so their setters assign through the
     * bare field name, and any code that finds fields by name must use this exact capitalisation.
     */
    private String OrderDate;
    private String OrderTime;
    private String intro;
    private String jobforte;
    private String up_count;
    private int payfor;
    private List<PayTypeBean> paytype;


    public String getIntro() {
        return intro;
    }

    public String getJobforte() {
        return jobforte;
    }

    public int getLeft_times() {
        return left_times;
    }

    public String getName() {
        return name;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public int getPayfor() {
        return payfor;
    }

    /**
     * Returns the stored list unchanged; unlike the getters in PayStudyBean or PayTrainingBean, it
     * supplies no default, so callers get null when nothing was set.
     */
    public List<PayTypeBean> getPaytype() {
        return paytype;
    }

    public int getPrice() {
        return price;
    }

    public String getTeacherID() {
        return teacherID;
    }

    public String getUp_count() {
        return up_count;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJobforte(String jobforte) {
        this.jobforte = jobforte;
    }

    public void setLeft_times(int left_times) {
        this.left_times = left_times;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public void setPayfor(int payfor) {
        this.payfor = payfor;
    }

    public void setPaytype(List<PayTypeBean> paytype) {
        this.paytype = paytype;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTeacherID(String teacherID) {
        this.teacherID = teacherID;
    }

    public void setUp_count(String up_count) {
        this.up_count = up_count;
    }
}
