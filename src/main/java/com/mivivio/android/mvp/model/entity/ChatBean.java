/*
 * Wraps an int code with a nested ChatInfo that holds an accid and a token string. An unset code
 * reads as 0 and an unset info as null.
 */
package com.mivivio.android.mvp.model.entity;

public class ChatBean {

  private int code;
  private ChatInfo info;

  public int getCode() {
    return code;
  }

  public ChatInfo getInfo() {
    return info;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setInfo(ChatInfo info) {
    this.info = info;
  }

  public static class ChatInfo {

    /**
     * Both values are stored and returned exactly as given, with no checks.
     */
    private String accid;
    private String token;

    public String getAccid() {
      return accid;
    }

    public String getToken() {
      return token;
    }

    public void setAccid(String accid) {
      this.accid = accid;
    }

    public void setToken(String token) {
      this.token = token;
    }
  }
}
