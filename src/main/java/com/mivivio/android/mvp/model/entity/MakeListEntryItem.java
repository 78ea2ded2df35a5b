/*
 * One typed group inside MakeListEntry.typelist, pairing a typename and an int status with the
 * MakeListInfo that holds that group's items. status reads 0 when never set.
 */
package com.mivivio.android.mvp.model.entity;

public class MakeListEntryItem {

    private MakeListInfo data;
    private int status;
    private String typename;

    public MakeListInfo getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getTypename() {
        return typename;
    }

    public void setData(MakeListInfo data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
