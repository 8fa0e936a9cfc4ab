// Stand-in for the Getui one-tap login SDK's init configuration and its builder.
package com.g.gysdk;

import android.content.Context;

public class GyConfig {
    final Context context;
    boolean preLoginUseCache;
    boolean debug;
    boolean eLoginDebug;
    String channel;
    GyCallBack callBack;

    private GyConfig(Context context) {
        this.context = context;
    }

    public static GyConfig with(Context context) {
        return new GyConfig(context);
    }

    public GyConfig preLoginUseCache(boolean useCache) {
        preLoginUseCache = useCache;
        return this;
    }

    public GyConfig debug(boolean on) {
        debug = on;
        return this;
    }

    public GyConfig eLoginDebug(boolean on) {
        eLoginDebug = on;
        return this;
    }

    public GyConfig channel(String name) {
        channel = name;
        return this;
    }

    public GyConfig callBack(GyCallBack callback) {
        callBack = callback;
        return this;
    }

    public GyConfig build() {
        return this;
    }
}
