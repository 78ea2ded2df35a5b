/*
 * Pairs a title with either a string id or an int resource id, picked by constructor; the one not
 * passed stays null or 0.
 */
package com.mivivio.android.mvp.model.entity;

public class ActionItem {
  public String id;
  public CharSequence mTitle;
  public int mResourcesId;

  public ActionItem(CharSequence title) {
    this.mTitle = title;
  }

  public ActionItem(CharSequence title, String id) {
    this.id = id;
    this.mTitle = title;
  }

  public ActionItem(CharSequence title, int resourcesId) {
    this.mResourcesId = resourcesId;
    this.mTitle = title;
  }
}
