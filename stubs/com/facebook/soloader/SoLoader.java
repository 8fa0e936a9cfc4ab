// Stand-in for SoLoader: nothing native loads here; it records the libraries asked for.
package com.facebook.soloader;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SoLoader {
    /** The merged-library mapping. */
    public static volatile Object externalSoMapping;
    public static final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private static volatile Context context;

    private SoLoader() {
    }

    /**
     * Ignores flags, which the real SoLoader reads to decide how it finds and unpacks libraries.
     */
    public static void init(Context context, int flags) {
        SoLoader.context = context;
    }

    /** Returns whether the library is newly loaded. */
    public static boolean loadLibrary(String name) {
        if (context == null) throw new IllegalStateException("SoLoader.init() not yet called");
        return loaded.add(name);
    }
}
