// Stand-in for WeChat OpenSDK's WXAPIFactory: WeChat counts as installed when the package manager knows its package.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    private static final String WECHAT = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here; the OpenSDK uses it to verify the installed WeChat's signing
     * certificate before talking to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        private PackageInfo wechat() {
            try {
                return context.getPackageManager().getPackageInfo(WECHAT, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public boolean isWXAppInstalled() {
            return wechat() != null;
        }

        // The installed WeChat's version code stands for the API level it supports.
        @Override
        public int getWXAppSupportAPI() {
            PackageInfo info = wechat();
            return info == null ? 0 : info.versionCode;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return appId != null && !appId.isEmpty();
        }

        // Starts WeChat with the request in the Intent's extras.
        @Override
        public boolean sendReq(BaseReq req) {
            // The OpenSDK also validates the request with checkArgs and refuses an invalid one;
            // this stub sends any request.
            if (!isWXAppInstalled()) return false;
            Bundle extras = new Bundle();
            req.toBundle(extras);
            Intent intent = new Intent().setPackage(WECHAT).putExtras(extras).putExtra("appId", appId)
                .putExtra("callerPackage", context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        // Reads the response WeChat put in the extras (see BaseResp.toBundle) and hands it on.
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey(ConstantsAPI.EXTRA_TYPE)) return false;
            int type = extras.getInt(ConstantsAPI.EXTRA_TYPE);
            BaseResp resp = type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp()
                : type == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW ? new WXOpenBusinessView.Resp() : new PlainResp(type);
            resp.fromBundle(extras);
            // Every intent goes to onResp here; the OpenSDK's handleIntent also turns requests
            // from WeChat into onReq calls.
            handler.onResp(resp);
            return true;
        }
    }

    // A response with no fields beyond its type and error code, such as a payment's.
    private static final class PlainResp extends BaseResp {
        private final int type;

        PlainResp(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return type;
        }
    }
}
