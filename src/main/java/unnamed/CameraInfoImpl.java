/*
 * A camera view that exposes its encoder profiles, a flag for whether they are present, and its
 * set of supported dynamic ranges.
 */
package unnamed;

import java.util.Set;

/** A camera: its encoder profiles and its dynamic ranges (Capability). */
public interface CameraInfoImpl extends CameraProvider {
    Profiles getProfiles();

    boolean hasProfiles();

    Set getCapabilities();
}
