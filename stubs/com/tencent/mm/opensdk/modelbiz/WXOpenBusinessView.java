// Stand-in for WeChat OpenSDK's WXOpenBusinessView: the business-view request and its response.
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXOpenBusinessView {
    private WXOpenBusinessView() {
    }

    public static class Req extends BaseReq {
        public String businessType;
        public String query;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW;
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString("businessType", businessType);
            b.putString("query", query);
        }
    }

    public static class Resp extends BaseResp {
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW;
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString("extMsg", extMsg);
        }

        @Override
        public void fromBundle(Bundle b) {
            super.fromBundle(b);
            extMsg = b.getString("extMsg");
        }
    }
}
