// Stand-in for Alipay's PayTask: there is no Alipay here, so a payment ends unpaid unless a test sets answer.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The result every payV2 returns; tests may set another. */
    public static volatile Map<String, String> answer = Collections.singletonMap("resultStatus", "4000");

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Returns a copy of answer and ignores both arguments.
        return new HashMap<>(answer);
    }
}
