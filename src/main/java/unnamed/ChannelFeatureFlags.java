/*
 * Holds only the channel kind passed to its constructor.
 */
package unnamed;

/**
 * The feature-flag provider of a pre-release channel: kind 0 experimental, 1 canary.
 */
public final class ChannelFeatureFlags {
    public final int kind;

    public ChannelFeatureFlags(int kind) {
        this.kind = kind;
    }
}
