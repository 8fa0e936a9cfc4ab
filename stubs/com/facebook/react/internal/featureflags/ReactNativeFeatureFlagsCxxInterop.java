// Stand-in for React Native's native feature-flag bridge: keeps the provider that overrides the defaults.
package com.facebook.react.internal.featureflags;

public final class ReactNativeFeatureFlagsCxxInterop {
    public static volatile Object provider;

    private ReactNativeFeatureFlagsCxxInterop() {
    }

    public static void override(Object provider) {
        ReactNativeFeatureFlagsCxxInterop.provider = provider;
    }
}
