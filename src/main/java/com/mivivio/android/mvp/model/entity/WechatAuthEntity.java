package com.mivivio.android.mvp.model.entity;

/**
 * Answer of the WeChat login: needBind is 1 when the WeChat account still has to be bound to a phone.
 */
public class WechatAuthEntity extends BaseEntity {

    private int needBind;

    public int getNeedBind() {
        return needBind;
    }
}
