/*
 * Pairs an untyped List value with a list of labels usable as tag-flow items.
 */
package com.mivivio.android.mvp.model.entity;

import com.mivivio.android.mvp.ui.widget.tagflowlayout.bean.TagFlowItem;

import java.util.List;

public class ArticleIndexInfo {

  /**
   * Named List but typed Object; the Label field still resolves List as java.util.List, because
   * field names and type names are looked up separately.
   */
  private Object List;
  private List<LabelBean> Label;

  public List<LabelBean> getLabel() {
    return Label;
  }

  public Object getList() {
    return List;
  }

  public void setLabel(List<LabelBean> Label) {
    this.Label = Label;
  }

  public void setList(Object List) {
    this.List = List;
  }

  public static class LabelBean extends TagFlowItem {

    private int cid;
    private String Name;

    public int getCid() {
      return cid;
    }

    /**
     * Overriding TagFlowItem's name accessors makes any code that works through a TagFlowItem
     * reference read and write this class's Name field.
     */
    @Override
    public String getName() {
      return Name;
    }

    public void setCid(int cid) {
      this.cid = cid;
    }

    @Override
    public void setName(String Name) {
      this.Name = Name;
    }
  }
}
