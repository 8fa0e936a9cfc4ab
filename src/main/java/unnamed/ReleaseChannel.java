/*
 * Three channels, STABLE, EXPERIMENTAL and CANARY, in declaration order.
 */
package unnamed;

/**
 * React release channels; the declaration order picks the feature flags.
 */
public enum ReleaseChannel {
    STABLE,
    EXPERIMENTAL,
    CANARY
}
