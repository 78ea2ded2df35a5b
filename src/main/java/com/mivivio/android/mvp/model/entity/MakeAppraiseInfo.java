package com.mivivio.android.mvp.model.entity;

/**
 * An appointment's rating: the four scores (report, reading, communication, service) as text.
 */
public class MakeAppraiseInfo {

    private String baogao;

    public String getBaogao() {
        return baogao;
    }

    private String jiedu;

    public String getJiedu() {
        return jiedu;
    }

    private String goutong;

    public String getGoutong() {
        return goutong;
    }

    private String fuwu;

    public String getFuwu() {
        return fuwu;
    }
}
