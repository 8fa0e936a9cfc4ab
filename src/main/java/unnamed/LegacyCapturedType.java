/*
 * A SimpleTypeModel built with the first bridge scope, empty attributes, no arguments and nullable
 * false. The capture status, lower type and projection flag are kept in package-private fields
 * beside it.
 */
package unnamed;

import java.util.Collections;

/** A captured type of the old inference: a captured projection, its status and lower type. */
public final class LegacyCapturedType extends SimpleTypeModel implements CapturedTypeModelMarker {
   final CaptureStatusKind status;
   final UnwrappedTypeModel lowerType;
   final boolean projectionNotNull;

   public LegacyCapturedType(CapturedConstructorModel constructor, CaptureStatusKind status, UnwrappedTypeModel lowerType, boolean projectionNotNull) {
      super(TypeSystemBridge.FIRST, TypeAttributeSet.EMPTY, constructor, Collections.emptyList(), false);
      this.status = status;
      this.lowerType = lowerType;
      this.projectionNotNull = projectionNotNull;
   }
}
