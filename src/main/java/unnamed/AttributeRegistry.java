/*
 * Hands out small integer ids per attribute class; TypeAttributeSet uses them as map keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Gives each attribute class an id, in the order of first use. */
public final class AttributeRegistry {
   public final ConcurrentHashMap<Class, Integer> idsByType = new ConcurrentHashMap<>();

   /**
    * Keys each attribute by its class id, so a later attribute of the same class replaces an
    * earlier one.
    */
   public static TypeAttributeSet create(List attributes) {
      Map<Integer, Object> values = new HashMap<>();
      for (Object attribute : attributes) {
         values.put(TypeAttributeSet.REGISTRY.idOf(attribute.getClass()), attribute);
      }
      return new TypeAttributeSet(values);
   }

   /**
    * Synchronized so the size read and the put happen together: the first class gets 0, the next
    * 1, and two threads cannot take the same id.
    */
   synchronized int idOf(Class type) {
      Integer id = idsByType.get(type);
      if (id == null) {
         id = idsByType.size();
         idsByType.put(type, id);
      }
      return id;
   }
}
