/*
 * Wraps a package-private list of SearchHotBean entries, which is returned and replaced as is.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class SearchIndexInfo {

    List<SearchHotBean> list;

    public List<SearchHotBean> getList() {
        return list;
    }

    public void setList(List<SearchHotBean> list) {
        this.list = list;
    }
}
