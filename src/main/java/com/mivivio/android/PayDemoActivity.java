/*
 * Shows a layout and, from test, builds a WeChat app-pay request from fixed values and sends it
 * through the WeChat open SDK. Nothing about the payment outcome is read back in this class.
 */
package com.mivivio.android;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.SortedMap;
import java.util.TreeMap;

public class PayDemoActivity extends FragmentActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_pay_demo );
    }

    /**
     * A public void method with a single View parameter, which is the form a layout onClick
     * attribute can bind to.
     */
    public void test( View v ) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI( this, "YOUR_WECHAT_APP_ID", true ); // 初始化一个WXAPI实例
        // Registers the app id with the WeChat client before any request is sent through this
        // instance.
        iwxapi.registerApp( "YOUR_WECHAT_APP_ID" );

        SortedMap< String, String > resultUnifiedOrderMap = new TreeMap<>();
        resultUnifiedOrderMap.put( "prepayid", "wx19104436417694dbfcca68543606772937" );
        resultUnifiedOrderMap.put( "noncestr", "ouuodMeDoKektVT3" );
        resultUnifiedOrderMap.put( "timestamp", "1531968276" );

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_PARTNER_ID";
        request.prepayId = "wx2521104797072139f42edc533067808121";
        request.nonceStr = "XowNbMQwQLnhqkqP";
        request.timeStamp = "1532524248";
        // "Sign=WXPay" is the fixed package value the SDK uses for app payments.
        request.packageValue = "Sign=WXPay";
        request.sign = "YOUR_PAY_SIGN";
        // extData travels with the request and is handed back in the pay response, so order
        // details can ride along as a JSON string.
        request.extData = "{\"body\":\"购买小学学业情况测评\",\"total_fee\":1,\"out_trade_no\":\"18072521250805\"," +
                "\"product_id\":\"1\",\"trade_type\":\"APP\"}";
        iwxapi.sendReq( request );
    }
}
