// Stand-in for React Native's ReadableMap: a map read from the JS side.
package com.facebook.react.bridge;

public interface ReadableMap {
    String getString(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    ReadableType getType(String name);

    ReadableMapKeySetIterator keySetIterator();
}
