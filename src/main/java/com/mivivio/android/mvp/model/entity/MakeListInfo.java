/*
 * A page of MakeBean items with a separate total count; total is stored as given and is not
 * derived from the list size.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class MakeListInfo {

    private int total;
    private List<MakeBean> list;

    public int getTotal() {
        return total;
    }

    public List<MakeBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<MakeBean> list) {
        this.list = list;
    }


}
