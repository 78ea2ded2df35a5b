/*
 * Starts payment flows for an order already described by a bean. aliPay hands the order string to
 * AliPayHelper, and on success shows a message and passes a new empty PayAliPayBean to a_2.a().a,
 * while failure only shows the error text. wechatPay registers the app id with the WeChat SDK,
 * checks that the app is installed and recent enough, and sends a PayReq filled from the
 * PayWechatBean fields.
 */
package com.mivivio.android.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.c.a_2;
import com.mivivio.android.mvp.model.entity.PayAliPayBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;
import com.mivivio.android.utils.alipay.AliPayCallback;
import com.mivivio.android.utils.alipay.AliPayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtils {
    public static void aliPay(final Activity activity, PayAliPayBean aliPayInfo) {
        AliPayHelper.pay(activity, aliPayInfo.getOrderString(), new AliPayCallback() {
            @Override
            public void onSuccess(String result) {
                a_2.a(activity, "支付成功");
                com.elbbbird.android.socialsdk.a.a_2.a().a(new PayAliPayBean());
            }

            @Override
            public void onFailure(String errorMsg) {
                a_2.a(activity,errorMsg);
            }
        });
    }

    public static void wechatPay( Context context, PayWechatBean wxInfo) {
        // The same appid creates the API, registers it and fills the request, so all three agree.
        IWXAPI api = WXAPIFactory.createWXAPI(context,wxInfo.getAppid(),true);
        api.registerApp(wxInfo.getAppid());
        if(isWechatSupported(api)){
            PayReq request = new PayReq();
            request.appId = wxInfo.getAppid();
            request.partnerId = wxInfo.getPartnerId();
            request.prepayId= wxInfo.getPrepay_id();
            request.nonceStr= wxInfo.getNonce_str();
            // PayReq fields are strings, so the timestamp is concatenated into text.
            request.timeStamp= wxInfo.getTimeStamp()+"";
            request.packageValue = "Sign=WXPay";
            request.sign = wxInfo.getSign();
            // The order info is serialised to JSON and carried in extData with the request.
            request.extData = new Gson().toJson(wxInfo.getOrderInfo());
            api.sendReq(request);
        }else{
            a_2.a(context,"微信未安装或版本过低!");
        }
    }

    private static boolean isWechatSupported(IWXAPI api){
        // Both checks must pass: the app must be installed and report a support level at or above
        // the fixed threshold.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x22000001;
    }
}
