/*
 * Gate in front of the camera's profile source. A quality is served only if some listed
 * ConstantQuality reports it as value 1 or value 2; otherwise getVideoProfiles returns null.
 */
package unnamed;

import java.util.List;

/** Serves only the listed qualities, from the camera's profiles. */
public final class FallbackProfiles implements Profiles {
    public final CameraInfoImpl camera;
    public final List qualities;
    public final ProfileRequest request;

    public FallbackProfiles(CameraInfoImpl camera, List qualities, ProfileRequest request) {
        this.camera = camera;
        this.qualities = qualities;
        this.request = request;
    }

    @Override
    public VideoProfiles getVideoProfiles(int quality) {
        // Linear scan over the list; an empty list makes every lookup return null.
        for (Object item : qualities) {
            ConstantQuality listed = (ConstantQuality) item;
            if (listed.getValue(1) == quality || listed.getValue(2) == quality) {
                return camera.getProfiles().getVideoProfiles(quality);
            }
        }
        return null;
    }
}
