// Stand-in for React Native's NativeModule: a native object the JS side reaches by name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void invalidate();
}
