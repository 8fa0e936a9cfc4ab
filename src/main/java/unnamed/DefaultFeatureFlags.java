/*
 * Holds only the kind passed to its constructor.
 */
package unnamed;

/**
 * The feature-flag provider of the stable channel (kind 0).
 */
public final class DefaultFeatureFlags {
    public final int kind;

    public DefaultFeatureFlags(int kind) {
        this.kind = kind;
    }
}
