/*
 * Holds a CategoryKey and CategoryName pair of Strings through plain getters and setters.
 */
package com.mivivio.android.mvp.model.entity;

public class GradeBean {
    private String CategoryKey;
    private String CategoryName;

    public String getCategoryKey() {
        return CategoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        // Assigns without this. because the parameter and field differ only in case.
        CategoryKey = categoryKey;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
