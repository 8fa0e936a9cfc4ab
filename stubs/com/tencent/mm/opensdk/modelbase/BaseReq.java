// Stand-in for WeChat OpenSDK's BaseReq: a request to WeChat, written into the Intent that starts it.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

public abstract class BaseReq {
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(ConstantsAPI.EXTRA_TYPE, getType());
    }
}
