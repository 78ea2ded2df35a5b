/*
 * Pages of AnswerReplyItem entries with a separate int total; the total is set on its own and
 * never derived from the list.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class AnswerReplyInfo {

  private int total;
  private List<AnswerReplyItem> list;

  public List<AnswerReplyItem> getList() {
    return list;
  }

  public int getTotal() {
    return total;
  }

  public void setList(List<AnswerReplyItem> list) {
    this.list = list;
  }

  public void setTotal(int total) {
    this.total = total;
  }

}
