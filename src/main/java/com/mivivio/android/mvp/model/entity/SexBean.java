package com.mivivio.android.mvp.model.entity;

/**
 * One choice of the sex list: sex is its code (1 or 2), sexname its label.
 */
public class SexBean {

    private int sex;

    public int getSex() {
        return sex;
    }

    private String sexname;

    public SexBean(int sex, String sexname) {
        this.sex = sex;
        this.sexname = sexname;
    }

    public String getSexname() {
        return sexname;
    }
}
