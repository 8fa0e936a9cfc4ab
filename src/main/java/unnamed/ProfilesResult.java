/*
 * A final-field bundle of a profiles source, an int mode and a capability set stored as given.
 */
package unnamed;

import java.util.Set;

public final class ProfilesResult {
    public final Profiles profiles;
    public final int mode;
    public final Set capabilities;

    public ProfilesResult(Profiles profiles, int mode, Set capabilities) {
        this.profiles = profiles;
        this.mode = mode;
        this.capabilities = capabilities;
    }
}
