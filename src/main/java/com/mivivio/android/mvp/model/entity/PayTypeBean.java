/*
 * Represents one payment option as a key and a display name, each stored under two spellings that
 * differ only in case.
 */
package com.mivivio.android.mvp.model.entity;

import android.text.TextUtils;

public class PayTypeBean {

    private String categorykey;
    private String categoryname;
    private String CategoryKey;
    private String CategoryName;

    /**
     * Falls back to the lowercase field when the capitalised one is null or empty, and writes that
     * value back. Example: with only categorykey = "3" set, the call returns "3" and leaves
     * CategoryKey = "3"; getCategoryName follows the same rule.
     */
    public String getCategoryKey() {
        if (TextUtils.isEmpty(CategoryKey)) {

            CategoryKey = categorykey;
        }
        return CategoryKey;
    }

    public String getCategoryName() {
        if (TextUtils.isEmpty(CategoryName)) {

            CategoryName = categoryname;
        }
        return CategoryName;
    }

    public String getCategorykey() {
        return categorykey;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryKey(String CategoryKey) {
        this.CategoryKey = CategoryKey;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setCategorykey(String categorykey) {
        this.categorykey = categorykey;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }
}
