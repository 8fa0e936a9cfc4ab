// Stand-in for React Native's ReadableArray: an array read from the JS side.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
