/*
 * Plain holder for one person's profile values, all kept as strings, plus a list of group entries.
 * It does no parsing or checking, so each getter returns exactly what its setter last stored, or
 * null if it was never set.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class AngelInfo {

  private String sex;
  private String mobile;
  private String name;
  /**
   * Kept as text rather than a date type; any parsing or formatting is left to the code that reads
   * it.
   */
  private String birthday;
  private String code;
  private String ID;
  private String email;
  private String attachID;
  private String jobward;
  private String jobback;
  private String signmsg;
  private String wechatid;
  /**
   * Stored by reference: setGrowpcamp keeps the caller's list and getGrowpcamp hands that same
   * list back, so changes made through either side show up in this object.
   */
  private List<GrowpcampBean> growpcamp;

  public String getAttachID() {
    return attachID;
  }

  public String getBirthday() {
    return birthday;
  }

  public String getCode() {
    return code;
  }

  public String getEmail() {
    return email;
  }

  public List<GrowpcampBean> getGrowpcamp() {
    return growpcamp;
  }

  public String getID() {
    return ID;
  }

  public String getJobback() {
    return jobback;
  }

  public String getJobward() {
    return jobward;
  }

  public String getMobile() {
    return mobile;
  }

  public String getName() {
    return name;
  }

  public String getSex() {
    return sex;
  }

  public String getSignmsg() {
    return signmsg;
  }

  public String getWechatid() {
    return wechatid;
  }

  public void setAttachID(String attachID) {
    this.attachID = attachID;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setGrowpcamp(List<GrowpcampBean> growpcamp) {
    this.growpcamp = growpcamp;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public void setJobback(String jobback) {
    this.jobback = jobback;
  }

  public void setJobward(String jobward) {
    this.jobward = jobward;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setSignmsg(String signmsg) {
    this.signmsg = signmsg;
  }

  public void setWechatid(String wechatid) {
    this.wechatid = wechatid;
  }

  /**
   * One entry of growpcamp, carrying a name and an id string; it is static, so it can be created
   * without an outer AngelInfo instance.
   */
  public static class GrowpcampBean {

    private String growpcamp_name;
    private String growpcamp_id;

    public String getGrowpcamp_id() {
      return growpcamp_id;
    }

    public String getGrowpcamp_name() {
      return growpcamp_name;
    }

    public void setGrowpcamp_id(String growpcamp_id) {
      this.growpcamp_id = growpcamp_id;
    }

    public void setGrowpcamp_name(String growpcamp_name) {
      this.growpcamp_name = growpcamp_name;
    }
  }
}
