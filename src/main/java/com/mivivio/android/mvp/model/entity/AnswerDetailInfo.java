/*
 * Holds one answer's detail view: title, content, author, counters and a flag, plus nested comment
 * and share objects. Every value is stored and returned unchanged, with null for anything never
 * set.
 */
package com.mivivio.android.mvp.model.entity;

public class AnswerDetailInfo {

  /**
   * The count is kept as a string, so arithmetic on it needs a parse first; a non-numeric or null
   * value would fail at that parse, not here.
   */
  private String praisecou;
  private String title;
  private UserBean user;
  private String hits;
  private String created;
  private String content;
  /**
   * A string rather than a boolean; the code here attaches no meaning to its values.
   */
  private String ispraise;
  private String ID;
  private CommentDetail comment;
  private ShareInfoBean shareInfo;

  public CommentDetail getComment() {
    return comment;
  }

  public String getContent() {
    return content;
  }

  public String getCreated() {
    return created;
  }

  public String getHits() {
    return hits;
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

  public ShareInfoBean getShareInfo() {
    return shareInfo;
  }

  public String getTitle() {
    return title;
  }

  public UserBean getUser() {
    return user;
  }

  public void setComment(CommentDetail comment) {
    this.comment = comment;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public void setHits(String hits) {
    this.hits = hits;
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

  public void setShareInfo(ShareInfoBean shareInfo) {
    this.shareInfo = shareInfo;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUser(UserBean user) {
    this.user = user;
  }

  /**
   * Author reference with a nickname and a user id string; static nested, so instances exist
   * independently of an AnswerDetailInfo.
   */
  public static class UserBean {

    private String nickname;
    private String userid;

    public String getNickname() {
      return nickname;
    }

    public String getUserid() {
      return userid;
    }

    public void setNickname(String nickname) {
      this.nickname = nickname;
    }

    public void setUserid(String userid) {
      this.userid = userid;
    }
  }
}
