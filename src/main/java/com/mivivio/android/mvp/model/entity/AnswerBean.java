package com.mivivio.android.mvp.model.entity;

/**
 * One question in the ask list of the answer index. replyCnt is an int, as in SearchInfo's ask list;
 * created (seconds) and hits are text.
 */
public class AnswerBean {

    private String id;
    private String title;
    private String content;
    private String nickname;
    private int replyCnt;
    private String created;
    private String hits;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public String getCreated() {
        return created;
    }

    public String getHits() {
        return hits;
    }
}
