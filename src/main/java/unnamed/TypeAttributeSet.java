/*
 * Attributes are keyed by integer ids from REGISTRY. EMPTY wraps Collections.emptyMap, so it
 * reports isEmpty and any put on its map throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** A type's attributes, each stored at its class's registry id. */
public final class TypeAttributeSet {
   public static final AttributeRegistry REGISTRY = new AttributeRegistry();
   public static final TypeAttributeSet EMPTY = new TypeAttributeSet(Collections.emptyMap());
   public final Map<Integer, Object> values;

   TypeAttributeSet(Map<Integer, Object> values) {
      this.values = values;
   }

   public boolean isEmpty() {
      return values.isEmpty();
   }
}
