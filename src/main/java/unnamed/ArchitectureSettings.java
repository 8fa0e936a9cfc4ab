/*
 * Process-wide setting, volatile so a channel set on one thread is seen on others; it starts at
 * STABLE.
 */
package unnamed;

/**
 * The release channel the React architecture runs on.
 */
public final class ArchitectureSettings {
    public static volatile ReleaseChannel releaseChannel = ReleaseChannel.STABLE;

    private ArchitectureSettings() {
    }
}
