// Stand-in for WeChat OpenSDK's PayReq: a payment request.
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    @Override
    public void toBundle(Bundle b) {
        super.toBundle(b);
        b.putString("appId", appId);
        b.putString("partnerId", partnerId);
        b.putString("prepayId", prepayId);
        b.putString("nonceStr", nonceStr);
        b.putString("timeStamp", timeStamp);
        b.putString("packageValue", packageValue);
        b.putString("sign", sign);
    }
}
