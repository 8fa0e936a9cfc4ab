/*
 * Holds one process-wide quirk collection; the first get() call creates an empty one if none has
 * been assigned.
 */
package unnamed;

import java.util.ArrayList;

public final class DeviceQuirkRegistry {
    /** This device's quirks; none are known until some are set. */
    public static QuirkCollection quirks;

    private DeviceQuirkRegistry() {
    }

    public static QuirkCollection get() {
        if (quirks == null) quirks = new QuirkCollection(new ArrayList<>());
        return quirks;
    }
}
