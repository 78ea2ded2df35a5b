package com.mivivio.android.mvp.ui.widget.tagflowlayout.bean;

/**
 * An item shown as a tag in a TagFlowLayout; the tag shows its name.
 */
public class TagFlowItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
