/*
 * Handles the SDK's pre-login result. On success it caches the returned id in AuthState and hands
 * off to the module to show the auth screen.
 */
package unnamed;

import android.app.Activity;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.quabelia.yiling910.QuabeliaMobileAuthModule;

/**
 * startLogin's pre-login callback: while its flow is current, success opens the auth screen and
 * failure rejects the flow. The generation identifies the flow, so clientFlowId is not kept.
 */
public final class LoginCallback implements GyCallBack {
    public final Activity activity;
    public final long generation;
    public final QuabeliaMobileAuthModule module;

    public LoginCallback(Activity activity, long generation, QuabeliaMobileAuthModule module, String clientFlowId) {
        this.activity = activity;
        this.generation = generation;
        this.module = module;
    }

    @Override
    public void onSuccess(GYResponse response) {
        // A stale flow's success is ignored entirely, so neither the cached id nor the screen is
        // touched.
        if (AuthState.INSTANCE.isCurrentGeneration(generation)) {
            AuthState.cachedGyuid = response.getGyuid();
            module.launchAuthActivity(activity, generation);
        }
    }

    @Override
    public void onFailed(GYResponse response) {
        // No generation check is made here; the generation goes to AuthState.reject. The message
        // is PreLoginCallback.FAILED with the SDK code appended, so code 1 gives FAILED + "(1)".
        AuthState.reject(generation, "MOBILE_AUTH_PRELOGIN_FAILED", PreLoginCallback.FAILED + "(" + response.getCode() + ")");
    }
}
