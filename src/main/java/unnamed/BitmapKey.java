/*
 * A cache key whose equality and hash come from one fixed-order list of its six parts, so two keys
 * match only when every slot holds equal values.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Cache key of a decoded bitmap: equal when all six parts are equal. */
public final class BitmapKey {
   private final List<Object> parts;

   public BitmapKey(String source, Object resizeOptions, Object rotationOptions, Object decodeOptions, PostprocessorKey postprocessorKey, String postprocessorName) {
      // Arrays.asList keeps nulls and the slot order, so a null part equals only a null in the
      // same slot, and hashCode stays consistent with equals.
      parts = Arrays.asList(source, resizeOptions, rotationOptions, decodeOptions, postprocessorKey, postprocessorName);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof BitmapKey && parts.equals(((BitmapKey) other).parts);
   }

   @Override
   public int hashCode() {
      return parts.hashCode();
   }
}
