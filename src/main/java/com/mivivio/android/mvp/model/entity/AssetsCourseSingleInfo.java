/*
 * A single ungrouped page of CourseYoBean items, with an int total set separately from the list.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class AssetsCourseSingleInfo {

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
