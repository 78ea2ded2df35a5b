/*
 * Extends ResultView with a callback that receives a list of SearchHotBean entries.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.SearchHotBean;

import java.util.List;

public interface SearchView extends ResultView {

    void showHotSearches(List<SearchHotBean> hotSearches);

}
