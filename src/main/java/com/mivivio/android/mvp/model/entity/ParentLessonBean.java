package com.mivivio.android.mvp.model.entity;

/**
 * One lesson tab: its type name, the message shown with its lists, and data, which callers turn into a ParentLessonDataBean.
 */
public class ParentLessonBean {

    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    private Object data;

    public Object getData() {
        return data;
    }
}
