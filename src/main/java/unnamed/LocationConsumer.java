/*
 * A single-method callback that receives a Location.
 */
package unnamed;

import android.location.Location;

public interface LocationConsumer {
    void accept(Location location);
}
