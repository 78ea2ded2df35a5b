/*
 * Holds the WeChat pay parameters as plain fields, each with one getter and one setter. It adds no
 * checks of its own, so a value the reply leaves out stays null, or 0 for timeStamp.
 */
package com.mivivio.android.mvp.model.entity;

/**
 * Answer of paybyweixincoding: the fields a WeChat PayReq is filled from. orderInfo is untyped and is
 * passed on as JSON in the request's extData.
 */
public class PayWechatBean extends BaseEntity {

    private String appid;
    private String partnerId;
    private String prepay_id;
    private String nonce_str;
    /**
     * timeStamp is the only numeric field, so a missing value reads as 0 rather than null.
     */
    private long timeStamp;
    private String sign;
    /**
     * orderInfo is typed as Object, so whatever JSON shape the reply holds is kept as given.
     */
    private Object orderInfo;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Object getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(Object orderInfo) {
        this.orderInfo = orderInfo;
    }
}
