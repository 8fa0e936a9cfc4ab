// Stand-in for React Native's ReactMarker: start-up markers handed to registered listeners.
package com.facebook.react.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReactMarker {
    public interface MarkerListener {
        void logMarker(String name, String tag, int instanceKey);
    }

    private static final List<MarkerListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ReactMarker() {
    }

    public static void addListener(MarkerListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void logMarker(String name) {
        for (MarkerListener listener : LISTENERS) {
            listener.logMarker(name, null, 0);
        }
    }
}
