// Stand-in for React Native's ViewManager: base of the native view managers.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    /** Hook for a manager to release its views when the host goes away; none by default. */
    public void invalidate() {
    }

    /** Hook for a manager to drop caches on low memory; none by default. */
    public void trimMemory() {
    }
}
