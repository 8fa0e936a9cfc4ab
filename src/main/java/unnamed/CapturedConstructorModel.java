/*
 * The type constructor of a captured type. It holds the captured projection, which
 * ClassicTypeOps.capturedProjection reads back, and passes null and an empty list to its base.
 */
package unnamed;

import java.util.Collections;

public final class CapturedConstructorModel extends TypeConstructorModel implements CapturedConstructorMarker {
   final TypeProjectionModel projection;

   public CapturedConstructorModel(TypeProjectionModel projection) {
      super(null, Collections.emptyList());
      this.projection = projection;
   }
}
