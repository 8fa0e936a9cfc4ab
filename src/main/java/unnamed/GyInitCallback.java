/*
 * Both callbacks only log, under the same tag: success logs the SDK's gyuid, and failure logs its
 * code and message.
 */
package unnamed;

import android.util.Log;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;

/**
 * Kind 15: the one-tap SDK's init callback, which only logs the outcome.
 */
public final class GyInitCallback implements GyCallBack {
    public final int kind;

    public GyInitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(GYResponse response) {
        Log.i("QuabeliaMobileAuth", "SDK init ok, gyuid " + response.getGyuid());
    }

    @Override
    public void onFailed(GYResponse response) {
        Log.w("QuabeliaMobileAuth", "SDK init failed " + response.getCode() + ": " + response.getMsg());
    }
}
