package com.mivivio.android.mvp.model.entity;

/**
 * Common envelope of every server answer: status is 1 on success, and info carries the payload
 * (an object, a list or a message string), which callers turn into their own type by a Gson round-trip.
 */
public class BaseEntity {
    private int status;
    private Object info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "BaseEntity{status=" + status + ", info=" + info + "}";
    }
}
