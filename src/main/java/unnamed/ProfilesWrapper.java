/*
 * A Profiles decorator that carries an executor, a camera and a request with its inner source.
 * getVideoProfiles forwards the quality to inner and returns its result, including null when inner
 * has no profiles.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ProfilesWrapper implements Profiles {
    public final Profiles inner;
    public final Executor executor;
    public final CameraInfoImpl camera;
    public final ProfileRequest request;

    public ProfilesWrapper(Profiles inner, Executor executor, CameraInfoImpl camera, ProfileRequest request) {
        this.inner = inner;
        this.executor = executor;
        this.camera = camera;
        this.request = request;
    }

    @Override
    public VideoProfiles getVideoProfiles(int quality) {
        return inner.getVideoProfiles(quality);
    }
}
