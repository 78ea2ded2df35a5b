/*
 * Carries a child's record: name, sex, grade, birthday and gradeother can be changed locally
 * through setters, while id and sexlist can only be read.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

/**
 * A child's record. sex ("1" boy, "2" girl) and grade (a category key) are text; id is 0 for a child not saved yet.
 */
public class GuardChildInfo {

    /**
     * No setter exists, so id is filled only by deserialization; an object built in code keeps the
     * default 0.
     */
    private int id;

    public int getId() {
        return id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    private String grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Free text kept beside the grade key, set and read independently of grade.
     */
    private String gradeother;

    public String getGradeother() {
        return gradeother;
    }

    public void setGradeother(String gradeother) {
        this.gradeother = gradeother;
    }

    /**
     * Read-only list of SexBean choices; without a setter it stays null unless the payload fills
     * it.
     */
    private List<SexBean> sexlist;

    public List<SexBean> getSexlist() {
        return sexlist;
    }
}
