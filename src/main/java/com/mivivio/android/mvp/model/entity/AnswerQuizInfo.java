/*
 * Bundles one question record with the list of category tabs shown alongside it; both parts are
 * plain holders that store and return values unchanged.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class AnswerQuizInfo {

  private AnswerQuizBean data;
  private List<TabBean> types;

  public AnswerQuizBean getData() {
    return data;
  }

  public List<TabBean> getTypes() {
    return types;
  }

  public void setData(AnswerQuizBean data) {
    this.data = data;
  }

  public void setTypes(List<TabBean> types) {
    this.types = types;
  }

  public static class AnswerQuizBean {

    /**
     * ask_scontent and ask_content are two separate strings; nothing here derives one from the
     * other.
     */
    private String ask_scontent;
    private String ask_content;
    private String ask_title;
    private String ask_uid;
    /**
     * Kept as a string, like created and ID below; no numeric or date parsing happens in this
     * class.
     */
    private String hits;
    private String ask_type;
    private String created;
    private String imgUrl;
    private String ID;

    public String getAsk_content() {
      return ask_content;
    }

    public String getAsk_scontent() {
      return ask_scontent;
    }

    public String getAsk_title() {
      return ask_title;
    }

    public String getAsk_type() {
      return ask_type;
    }

    public String getAsk_uid() {
      return ask_uid;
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

    public String getImgUrl() {
      return imgUrl;
    }

    public void setAsk_content(String ask_content) {
      this.ask_content = ask_content;
    }

    public void setAsk_scontent(String ask_scontent) {
      this.ask_scontent = ask_scontent;
    }

    public void setAsk_title(String ask_title) {
      this.ask_title = ask_title;
    }

    public void setAsk_type(String ask_type) {
      this.ask_type = ask_type;
    }

    public void setAsk_uid(String ask_uid) {
      this.ask_uid = ask_uid;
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

    public void setImgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
    }
  }

  /**
   * A category tab pairing an ID with a CategoryName; the capitalised field names are read and
   * written only through the getters and setters below.
   */
  public static class TabBean {

    private String ID;
    private String CategoryName;

    public String getCategoryName() {
      return CategoryName;
    }

    public String getID() {
      return ID;
    }

    public void setCategoryName(String categoryName) {
      // No this. prefix is needed because the parameter is lower-case categoryName while the field
      // is CategoryName, so the names do not clash.
      CategoryName = categoryName;
    }

    public void setID(String ID) {
      this.ID = ID;
    }
  }
}
