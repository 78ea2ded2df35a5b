// Stand-in for ESSocialSDK's SocialShareScene, written from this app's calls.
package com.elbbbird.android.socialsdk.model;

import java.io.Serializable;

/** What to share: the page (title, description, thumbnail URL, link) and where it goes. */
public class SocialShareScene implements Serializable {

    private final int id;
    private final String appName;
    private final int type;
    private final String title;
    private final String desc;
    private final String thumbnail;
    private final String url;

    public SocialShareScene(int id, String appName, int type, String title, String desc, String thumbnail, String url) {
        this.id = id;
        this.appName = appName;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    @Override
    public String toString() {
        return appName + " share #" + id + " (type " + type + "): " + title + " - " + desc + " " + url + " [" + thumbnail + "]";
    }
}
