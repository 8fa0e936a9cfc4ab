// Stand-in for WeChat OpenSDK's BaseResp: WeChat's answer, carried in the extras of the Intent it sends back.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    /**
     * Only errCode here; the OpenSDK's BaseResp also has errStr, transaction and openId.
     */
    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(ConstantsAPI.EXTRA_TYPE, getType());
        bundle.putInt("errCode", errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("errCode");
    }
}
