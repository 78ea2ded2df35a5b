/*
 * Holds a family record. It has four *work Strings, homestatus and childqty as Strings, a
 * ParentBean with a total and a list of ParentlistBean entries, and a list of HomelistBean
 * entries. Every class here is plain data with getters and setters and no logic. The nested
 * classes are static, so each can be created without an outer instance. Values start null, except
 * ParentBean.total, which starts at 0.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class FamilyInfoEntry {
    private String matherwork;//母亲职业
    private String fatherwork;//父亲职业
    private String grandmatherwork;
    private String grandfatherwork;
    private String homestatus;//家庭关系状况
    /**
     * Held as text, so a numeric count needs parsing; a null or non-numeric value makes
     * Integer.parseInt throw.
     */
    private String childqty;//孩子数量
    private ParentBean parent;
    private List<HomelistBean> homelist;

    public String getMatherwork() {
        return matherwork;
    }

    public void setMatherwork(String matherwork) {
        this.matherwork = matherwork;
    }

    public String getFatherwork() {
        return fatherwork;
    }

    public void setFatherwork(String fatherwork) {
        this.fatherwork = fatherwork;
    }

    public String getGrandmatherwork() {
        return grandmatherwork;
    }

    public void setGrandmatherwork(String grandmatherwork) {
        this.grandmatherwork = grandmatherwork;
    }

    public String getGrandfatherwork() {
        return grandfatherwork;
    }

    public void setGrandfatherwork(String grandfatherwork) {
        this.grandfatherwork = grandfatherwork;
    }

    public String getHomestatus() {
        return homestatus;
    }

    public void setHomestatus(String homestatus) {
        this.homestatus = homestatus;
    }

    public String getChildqty() {
        return childqty;
    }

    public void setChildqty(String childqty) {
        this.childqty = childqty;
    }

    public ParentBean getParent() {
        return parent;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }

    public List<HomelistBean> getHomelist() {
        return homelist;
    }

    public void setHomelist(List<HomelistBean> homelist) {
        this.homelist = homelist;
    }

    public static class ParentBean {

        /**
         * total is set separately from parentlist, and nothing keeps it equal to
         * parentlist.size(). A total of 2 can sit beside a null list or a three-item list.
         */
        private int total;
        private List<ParentlistBean> parentlist;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ParentlistBean> getParentlist() {
            return parentlist;
        }

        public void setParentlist(List<ParentlistBean> parentlist) {
            this.parentlist = parentlist;
        }

        /**
         * Reached through getParent().getParentlist(), which throws NullPointerException while
         * parent is still null.
         */
        public static class ParentlistBean {

            private String CategoryName;
            private String name;
            /**
             * Kept as raw text; no date format is checked or parsed here.
             */
            private String birthday;
            private String parentrelatype;
            private String study;
            private String job;
            private String parentinfoID;

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                // this. is required because the parameter has exactly the same name, CategoryName.
                // Without it the line would assign the parameter to itself and leave the field
                // null.
                this.CategoryName = CategoryName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getParentrelatype() {
                return parentrelatype;
            }

            public void setParentrelatype(String parentrelatype) {
                this.parentrelatype = parentrelatype;
            }

            public String getStudy() {
                return study;
            }

            public void setStudy(String study) {
                this.study = study;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public String getParentinfoID() {
                return parentinfoID;
            }

            public void setParentinfoID(String parentinfoID) {
                this.parentinfoID = parentinfoID;
            }
        }
    }

    /**
     * A separate type from ParentlistBean that holds only a CategoryName and an id, both Strings.
     */
    public static class HomelistBean {

        private String CategoryName;
        private String id;

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            // The same exact-name shadowing as in ParentlistBean applies, so this. is what selects
            // the field.
            this.CategoryName = CategoryName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
