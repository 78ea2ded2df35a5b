/*
 * Holds one article's detail view: title, content, source name and link, video and music strings,
 * counters, an author object, and nested comment and share objects. Each getter returns the stored
 * value unchanged, or null when it was never set.
 */
package com.mivivio.android.mvp.model.entity;

public class ArticleDetailInfo {

  private String praisecou;
  private String title;
  private UserBean user;
  private String hits;
  /**
   * video and music are plain strings; this class does not check whether they are present or well
   * formed, so readers must handle null or empty values.
   */
  private String video;
  private String ispraise;
  /**
   * fromname and fromlink are stored separately, so either can be set without the other.
   */
  private String fromname;
  private String fromlink;
  private String created;
  private String ID;
  private CommentDetail comment;
  private ShareInfoBean shareInfo;
  private String content;
  private String music;


  public CommentDetail getComment() {
    return comment;
  }

  public String getContent() {
    return content;
  }

  public String getCreated() {
    return created;
  }

  public String getFromlink() {
    return fromlink;
  }

  public String getFromname() {
    return fromname;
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

  public String getMusic() {
    return music;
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

  public String getVideo() {
    return video;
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

  public void setFromlink(String fromlink) {
    this.fromlink = fromlink;
  }

  public void setFromname(String fromname) {
    this.fromname = fromname;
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

  public void setMusic(String music) {
    this.music = music;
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

  public void setVideo(String video) {
    this.video = video;
  }

  /**
   * Declares no fields or methods, so a UserBean instance carries no values of its own.
   */
  public static class UserBean {
  }
}
