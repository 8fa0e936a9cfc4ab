/*
 * Delegates every lookup to inner. The two constructors leave exactly one of executor and request
 * set, with the other null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ProfilesHolder implements Profiles {
    public final Profiles inner;
    public final Executor executor;
    /** Set for the HLG 10-bit backup layer. */
    public final ProfileRequest request;

    public ProfilesHolder(Profiles inner, Executor executor) {
        this.inner = inner;
        this.executor = executor;
        this.request = null;
    }

    public ProfilesHolder(Profiles inner, ProfileRequest request) {
        this.inner = inner;
        this.executor = null;
        this.request = request;
    }

    @Override
    public VideoProfiles getVideoProfiles(int quality) {
        // Answers come from inner alone, whichever constructor was used.
        return inner.getVideoProfiles(quality);
    }
}
