/*
 * Holds one version record as eight String fields on top of BaseEntity. The getters and setters
 * here store and return values without parsing them.
 */
package com.mivivio.android.mvp.model.entity;

public class VersionInfo extends BaseEntity {

    private String versionName;
    /**
     * versionCode and forced are Strings, so callers must parse them before comparing or testing
     * them. Compared as text, "10" sorts before "9".
     */
    private String versionCode;
    private String created;
    private String describe;
    private String device;
    private String forced;
    private String ID;
    private String url;

    public String getCreated() {
        return created;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDevice() {
        return device;
    }

    public String getForced() {
        return forced;
    }

    public String getID() {
        return ID;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setForced(String forced) {
        this.forced = forced;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
