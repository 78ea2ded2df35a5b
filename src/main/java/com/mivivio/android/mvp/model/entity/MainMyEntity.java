/*
 * Holds the "mine" page payload on top of BaseEntity's status and info; menu is a two-level list
 * in which each MenuBean names a group and holds its SubMenuBean items.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

/**
 * "Mine" page data: the logged-in user, the "about us" entry and the menu groups with their items.
 */
public class MainMyEntity extends BaseEntity {

    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    private AboutusMenuBean aboutusMenu;

    public AboutusMenuBean getAboutusMenu() {
        return aboutusMenu;
    }

    /**
     * Null when the key is absent, and a MenuBean's subMenu may likewise be null, so both levels
     * need checks before iterating.
     */
    private List<MenuBean> menu;

    public List<MenuBean> getMenu() {
        return menu;
    }

    public static class AboutusMenuBean {

        private String appUrl;

        public String getAppUrl() {
            return appUrl;
        }
    }

    public static class MenuBean {

        private String menuName;

        public String getMenuName() {
            return menuName;
        }

        private List<SubMenuBean> subMenu;

        public List<SubMenuBean> getSubMenu() {
            return subMenu;
        }

        /**
         * Each item carries appImgName, menuName and appUrl as text; nothing in this class
         * resolves the image name or the url.
         */
        public static class SubMenuBean {

            private String appImgName;

            public String getAppImgName() {
                return appImgName;
            }

            private String menuName;

            public String getMenuName() {
                return menuName;
            }

            private String appUrl;

            public String getAppUrl() {
                return appUrl;
            }
        }
    }
}
