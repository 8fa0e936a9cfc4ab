// Stand-in for Alipay's AuthTask: there is no Alipay here, so a sign-in ends unauthorized unless a test sets answer.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** The result every authV2 returns; tests may set another. */
    public static volatile Map<String, String> answer = Collections.singletonMap("resultStatus", "4000");

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // Returns a copy of answer and ignores both arguments.
        return new HashMap<>(answer);
    }
}
