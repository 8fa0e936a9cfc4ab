/*
 * A single-method callback that receives an Android Bundle as its result.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onBundleResult(Bundle bundle);
}
