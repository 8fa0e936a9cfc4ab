// Stand-in for React Native's Arguments: builds the maps passed to the JS side.
package com.facebook.react.bridge;

import java.util.Map;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        // Gives a JavaOnlyMap, not React Native's WritableNativeMap.
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableMap makeNativeMap(Map<String, Object> map) {
        JavaOnlyMap result = new JavaOnlyMap();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                result.put(entry.getKey(), entry.getValue() instanceof Map ? makeNativeMap((Map<String, Object>) entry.getValue()) : entry.getValue());
            }
        }
        return result;
    }
}
