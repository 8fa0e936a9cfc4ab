/*
 * Returns an immutable one-element list holding a new QuabeliaPackage on every call, so callers
 * cannot add packages to it.
 */
package unnamed;

import com.facebook.react.ReactPackage;
import com.quabelia.yiling910.QuabeliaPackage;

import java.util.Collections;
import java.util.List;

/**
 * The app's React packages.
 */
public final class PackageRegistry {
    private PackageRegistry() {
    }

    public static List<ReactPackage> packages() {
        return Collections.singletonList(new QuabeliaPackage());
    }
}
