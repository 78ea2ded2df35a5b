/*
 * Extends BaseEntity with two untyped payloads, data and dimension, and a DocNo string; the Object
 * fields keep whatever value was set, so callers must check and convert their type.
 */
package com.mivivio.android.mvp.model.entity;

public class ExamBaseEntity extends BaseEntity{
    private Object data;

    public Object getDimension() {
        return dimension;
    }

    public void setDimension(Object dimension) {
        this.dimension = dimension;
    }

    private Object dimension;

    public String getDocNo() {
        return DocNo;
    }

    public void setDocNo(String docNo) {
        DocNo = docNo;
    }

    private String DocNo;


    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
