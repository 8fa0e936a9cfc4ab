/*
 * A single-method callback taking a Location, shaped like LocationConsumer.
 */
package unnamed;

import android.location.Location;

public interface LocationCallbackBridge {
    void accept(Location location);
}
