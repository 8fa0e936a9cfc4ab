// Stand-in for React Native's WritableArray: an array native code fills for the JS side.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushDouble(double value);
}
