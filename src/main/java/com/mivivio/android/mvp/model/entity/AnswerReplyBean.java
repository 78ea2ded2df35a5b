/*
 * Holds one page of replies as a list plus a total count. The two are set independently, so total
 * is not computed from list and can differ from list.size(), for example a total of 40 alongside a
 * list of 10 entries.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class AnswerReplyBean {

  private List<ListBean> list;
  /**
   * An int, so an unset total reads as 0 while an unset list reads as null; callers checking for
   * emptiness need to handle both.
   */
  private int total;

  public List<ListBean> getList() {
    return list;
  }

  public int getTotal() {
    return total;
  }

  public void setList(List<ListBean> list) {
    this.list = list;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  /**
   * One reply row: content, column id, praisecou and ispraise, creation time, and the replying
   * user's uid, nickname, mobile and head image url, all as strings.
   */
  public static class ListBean {
    private String ispraise;
    private String acm_columnid;
    private String user_headimgurl;
    private String acm_content;
    private String ID;
    private String user_mobile;
    private String praisecou;
    private String user_uid;
    private String created;
    private String user_nickname;

    public String getAcm_columnid() {
      return acm_columnid;
    }

    public String getAcm_content() {
      return acm_content;
    }

    public String getCreated() {
      return created;
    }

    public String getID() {
      return ID;
    }

    public String getIspraise() {
      return ispraise;
    }

    public String getPraisecou() {
      return praisecou;
    }

    public String getUser_headimgurl() {
      return user_headimgurl;
    }

    public String getUser_mobile() {
      return user_mobile;
    }

    public String getUser_nickname() {
      return user_nickname;
    }

    public String getUser_uid() {
      return user_uid;
    }

    public void setAcm_columnid(String acm_columnid) {
      this.acm_columnid = acm_columnid;
    }

    public void setAcm_content(String acm_content) {
      this.acm_content = acm_content;
    }

    public void setCreated(String created) {
      this.created = created;
    }

    public void setID(String ID) {
      this.ID = ID;
    }

    public void setIspraise(String ispraise) {
      this.ispraise = ispraise;
    }

    public void setPraisecou(String praisecou) {
      this.praisecou = praisecou;
    }

    public void setUser_headimgurl(String user_headimgurl) {
      this.user_headimgurl = user_headimgurl;
    }

    public void setUser_mobile(String user_mobile) {
      this.user_mobile = user_mobile;
    }

    public void setUser_nickname(String user_nickname) {
      this.user_nickname = user_nickname;
    }

    public void setUser_uid(String user_uid) {
      this.user_uid = user_uid;
    }
  }
}
