/*
 * Describes an answer index page: a flag and a type with their display names, a url, a list of
 * type choices usable as tag-flow items, and an untyped ask list.
 */
package com.mivivio.android.mvp.model.entity;

import com.mivivio.android.mvp.ui.widget.tagflowlayout.bean.TagFlowItem;

import java.util.List;

public class AnswerIndexInfo {

  /**
   * Declared as Object, so whatever value is set comes back with no static type; readers must
   * check and cast it themselves.
   */
  private Object asklist;
  private String flag;
  private String flagname;
  private String type;
  private List<TypelistBean> typelist;
  private String typename;
  private String url;

  public Object getAsklist() {
    return asklist;
  }

  public String getFlag() {
    return flag;
  }

  public String getFlagname() {
    return flagname;
  }

  public String getType() {
    return type;
  }

  public List<TypelistBean> getTypelist() {
    return typelist;
  }

  public String getTypename() {
    return typename;
  }

  public String getUrl() {
    return url;
  }

  public void setAsklist(Object asklist) {
    this.asklist = asklist;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  public void setFlagname(String flagname) {
    this.flagname = flagname;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setTypelist(List<TypelistBean> typelist) {
    this.typelist = typelist;
  }

  public void setTypename(String typename) {
    this.typename = typename;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * Extends TagFlowItem so these entries can be passed where that type is expected; it adds its
   * own type and typename fields without overriding anything inherited.
   */
  public static class TypelistBean extends TagFlowItem {

    private String type;
    private String typename;

    public String getType() {
      return type;
    }

    public String getTypename() {
      return typename;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setTypename(String typename) {
      this.typename = typename;
    }
  }
}
