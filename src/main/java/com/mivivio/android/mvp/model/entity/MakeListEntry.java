/*
 * Top of a three-level list structure: a role and a title plus typelist, whose MakeListEntryItem
 * elements each wrap a MakeListInfo page of MakeBean items.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class MakeListEntry {

    private String role;
    private String title;
    private List<MakeListEntryItem> typelist;

    public String getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public List<MakeListEntryItem> getTypelist() {
        return typelist;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypelist(List<MakeListEntryItem> typelist) {
        this.typelist = typelist;
    }
}
