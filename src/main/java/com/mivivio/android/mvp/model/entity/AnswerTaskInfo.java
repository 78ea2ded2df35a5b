/*
 * A page of AnswerTaskBean rows plus an int total that is set separately and never computed from
 * the list.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class AnswerTaskInfo {

  private int total;
  private List<AnswerTaskBean> list;

  public List<AnswerTaskBean> getList() {
    return list;
  }

  public int getTotal() {
    return total;
  }

  public void setList(List<AnswerTaskBean> list) {
    this.list = list;
  }

  public void setTotal(int total) {
    this.total = total;
  }

}
