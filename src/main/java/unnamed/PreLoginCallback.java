/*
 * A pre-login callback that settles a React Native promise. Success resolves a map holding a fixed
 * provider name and the stored clientFlowId; failure rejects with MOBILE_AUTH_PRELOGIN_FAILED.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;

/**
 * Kind 3: warmup's pre-login callback, settling the warmup promise; it never touches AuthState.
 * Kind 16: the disk-cache store's callback slot, which needs no behaviour of its own.
 */
public final class PreLoginCallback implements GyCallBack {
    /**
     * Shared with LoginCallback; the SDK's response code is appended after it in parentheses.
     */
    static final String FAILED = "当前网络暂不支持号码认证，请稍后重试。";
    public final int kind;
    public final Promise promise;
    public final String clientFlowId;

    public PreLoginCallback(int kind) {
        // Leaves both promise and clientFlowId null.
        this(kind, null, null);
    }

    public PreLoginCallback(int kind, Promise promise, String clientFlowId) {
        this.kind = kind;
        this.promise = promise;
        this.clientFlowId = clientFlowId;
    }

    @Override
    public void onSuccess(GYResponse response) {
        WritableMap result = Arguments.createMap();
        result.putString("provider", "getui");
        // Echoed back exactly as it was given to the constructor, and it may be null.
        result.putString("clientFlowId", clientFlowId);
        promise.resolve(result);
    }

    @Override
    public void onFailed(GYResponse response) {
        promise.reject("MOBILE_AUTH_PRELOGIN_FAILED", FAILED + "(" + response.getCode() + ")");
    }
}
