/*
 * A single-method interface that is handed an Android Bundle to act on.
 */
package unnamed;

import android.os.Bundle;

public interface BundleResolver {
    void resolve(Bundle bundle);
}
