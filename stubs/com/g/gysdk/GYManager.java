// Stand-in for the Getui one-tap login SDK: this device has no carrier pre-login, so pre-login and login end in onFailed unless a test sets an answer.
package com.g.gysdk;

import android.util.Log;

import java.util.UUID;

public class GYManager {
    /** Code of every failure here: no carrier answered. */
    public static final int NO_CARRIER = -20001;
    /** Set by tests only: the carrier that pre-login reaches (null: none). */
    public static GyPreloginResult carrier;
    /** Set by tests only: the carrier's answer to a login click; code 0 succeeds, any other fails (null: none). */
    public static GYResponse loginAnswer;
    private static final GYManager INSTANCE = new GYManager();
    private final String gyuid = UUID.randomUUID().toString().replace("-", "");
    private boolean debug;
    private GyPreloginResult preLoginResult;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean on) {
        debug = on;
    }

    /** Reports this install's SDK user id to its callback. */
    public void init(GyConfig config) {
        if (debug || config.debug) Log.d("GYManager", "init channel " + config.channel);
        if (config.callBack != null) config.callBack.onSuccess(new GYResponse(0, "{\"msg\":\"init\"}", gyuid));
    }

    /**
     * The timeout is ignored and the callback runs at once on the calling thread, while the real
     * SDK answers later, after asking the carrier's network.
     */
    public void ePreLogin(int timeoutMs, GyCallBack callback) {
        preLoginResult = carrier;
        if (preLoginResult == null) callback.onFailed(noCarrier());
        else callback.onSuccess(new GYResponse(0, "{\"msg\":\"pre-login\"}", gyuid));
    }

    public GyPreloginResult getPreLoginResult() {
        return preLoginResult;
    }

    /** Logs in when the given login button is clicked with the privacy box ticked. */
    public void eAccountLogin(EloginActivityParam param, int timeoutMs, GyCallBack callback) {
        if (preLoginResult == null) {
            callback.onFailed(noCarrier());
        } else if (param.loginButton == null || param.privacyCheckbox == null) {
            if (param.uiErrorListener != null) param.uiErrorListener.onError("login button or privacy checkbox missing");
        } else {
            param.loginButton.setOnClickListener(v -> {
                if (!param.privacyCheckbox.isChecked()) return;
                if (param.loginOnClickListener != null) param.loginOnClickListener.onClick(v);
                GYResponse answer = loginAnswer;
                if (answer != null && answer.getCode() == 0) callback.onSuccess(answer);
                else callback.onFailed(answer != null ? answer : noCarrier());
            });
        }
    }

    private static GYResponse noCarrier() {
        return new GYResponse(NO_CARRIER, "{\"msg\":\"no carrier pre-login on this device\"}", null);
    }
}
