/*
 * One task row with a title, url, id, reply count string and hits string; values are stored and
 * returned as given, with no parsing.
 */
package com.mivivio.android.mvp.model.entity;

public class AnswerTaskBean {

  private String url;
  /**
   * replycou and hits are strings, so sorting or summing them needs a numeric parse first.
   */
  private String replycou;
  private String ask_title;
  private String id;
  private String hits;

  public String getAsk_title() {
    return ask_title;
  }

  public String getHits() {
    return hits;
  }

  public String getId() {
    return id;
  }

  public String getReplycou() {
    return replycou;
  }

  public String getUrl() {
    return url;
  }

  public void setAsk_title(String ask_title) {
    this.ask_title = ask_title;
  }

  public void setHits(String hits) {
    this.hits = hits;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setReplycou(String replycou) {
    this.replycou = replycou;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
