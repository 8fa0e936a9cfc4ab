/*
 * A Profiles decorator that records a camera and an executor alongside the inner source.
 * getVideoProfiles returns inner's answer for the same quality unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ProfilesSelector implements Profiles {
    public final Profiles inner;
    public final CameraInfoImpl camera;
    public final Executor executor;

    public ProfilesSelector(Profiles inner, CameraInfoImpl camera, Executor executor) {
        this.inner = inner;
        this.camera = camera;
        this.executor = executor;
    }

    @Override
    public VideoProfiles getVideoProfiles(int quality) {
        return inner.getVideoProfiles(quality);
    }
}
