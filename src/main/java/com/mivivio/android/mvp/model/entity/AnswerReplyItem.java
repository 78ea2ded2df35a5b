/*
 * Links an ask_title and an id to an AnswerReplyBean, so each item nests its own reply list and
 * total.
 */
package com.mivivio.android.mvp.model.entity;

public class AnswerReplyItem {

  private String id;
  private AnswerReplyBean answer;
  private String ask_title;

  public AnswerReplyBean getAnswer() {
    return answer;
  }

  public String getAsk_title() {
    return ask_title;
  }

  public String getId() {
    return id;
  }

  public void setAnswer(AnswerReplyBean answer) {
    this.answer = answer;
  }

  public void setAsk_title(String ask_title) {
    this.ask_title = ask_title;
  }

  public void setId(String id) {
    this.id = id;
  }

}
