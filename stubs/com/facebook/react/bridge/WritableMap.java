// Stand-in for React Native's WritableMap: a map native code fills for the JS side.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putMap(String key, ReadableMap value);

    void putDouble(String key, double value);
}
