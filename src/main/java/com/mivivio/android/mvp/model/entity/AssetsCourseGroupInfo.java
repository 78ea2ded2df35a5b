/*
 * Groups courses into named menu entries, each wrapping a DataBean that holds a list of
 * CourseYoBean items and an int total.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class AssetsCourseGroupInfo {

  private List<MenulistBean> menulist;

  public List<MenulistBean> getMenulist() {
    return menulist;
  }

  public void setMenulist(List<MenulistBean> menulist) {
    this.menulist = menulist;
  }

  public static class MenulistBean {
    private String gm_name;
    private DataBean data;

    public DataBean getData() {
      return data;
    }

    // Breaks the line after the age unit for display
    public String getGm_name() {
      // replace changes every occurrence, so 3-6岁 comes back with a line break after 岁; gm_name
      // must be set first, since calling replace on null throws NullPointerException.
      return gm_name.replace("岁", "岁\n");
    }

    public void setData(DataBean data) {
      this.data = data;
    }

    public void setGm_name(String gm_name) {
      this.gm_name = gm_name;
    }

    public static class DataBean {

      private int total;
      private List<CourseYoBean> list;

      public List<CourseYoBean> getList() {
        return list;
      }

      public int getTotal() {
        return total;
      }

      public void setList(List<CourseYoBean> list) {
        this.list = list;
      }

      public void setTotal(int total) {
        this.total = total;
      }
    }
  }
}
