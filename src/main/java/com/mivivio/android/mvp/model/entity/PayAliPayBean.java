package com.mivivio.android.mvp.model.entity;

/**
 * Answer of Home_Alipay_StartPlay: orderString is the signed order handed to the Alipay SDK. An empty
 * instance is also posted on the bus once Alipay reports success.
 */
public class PayAliPayBean extends BaseEntity {

    private String orderString;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
