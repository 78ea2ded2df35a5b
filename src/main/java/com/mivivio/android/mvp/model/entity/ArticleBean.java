/*
 * Holds one article entry: ids, title, summary, images, price, hits, url and a viewright flag.
 * Only getA_id does more than return its field.
 */
package com.mivivio.android.mvp.model.entity;

import android.text.TextUtils;

public class ArticleBean {

  private String a_id;
  private String id;
  /**
   * A primitive boolean, so it reads false until set.
   */
  private boolean viewright;
  private String img;
  private String hits;
  private String scontent;
  private String title;
  /**
   * Price starts with a capital letter while its setter takes lower-case price, so the assignment
   * in setPrice needs no this. prefix.
   */
  private String Price;
  private String imgUrl;
  private String spt_name;
  private String url;
  // Falls back to id when a_id is missing
  public String getA_id() {
    if (TextUtils.isEmpty(a_id)) {
      // The fallback is written back into the field, so after one call with a non-empty id, later
      // setId calls no longer change what this returns; if id is empty too, the check repeats on
      // the next call.
      a_id = id;
    }
    return a_id;
  }

  public String getHits() {
    return hits;
  }

  public String getId() {
    return id;
  }

  public String getImg() {
    return img;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public String getPrice() {
    return Price;
  }

  public String getScontent() {
    return scontent;
  }

  public String getSpt_name() {
    return spt_name;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public boolean isViewright() {
    return viewright;
  }

  public void setA_id(String a_id) {
    this.a_id = a_id;
  }

  public void setHits(String hits) {
    this.hits = hits;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setPrice(String price) {
    Price = price;
  }

  public void setScontent(String scontent) {
    this.scontent = scontent;
  }

  public void setSpt_name(String spt_name) {
    this.spt_name = spt_name;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setViewright(boolean viewright) {
    this.viewright = viewright;
  }
}
