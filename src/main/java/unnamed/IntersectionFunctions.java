/*
 * Builds the intersection of simple types. It first drops duplicates while keeping first-seen
 * order, then either returns the lone type or wraps the distinct types as supertypes of a fresh
 * constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class IntersectionFunctions {
   public static final IntersectionFunctions INSTANCE = new IntersectionFunctions();

   /**
    * Duplicates are dropped. One type is returned as is; more give a type that is not denotable,
    * whose supertypes are the types, nullable only if all of them are.
    */
   public SimpleTypeModel intersect(List types) {
      List distinct = new ArrayList(new LinkedHashSet(types));
      // An empty list has no single element, so it falls through to an intersection with no
      // supertypes that is nullable, because the loop never clears the flag.
      if (distinct.size() == 1) {
         return (SimpleTypeModel) distinct.get(0);
      }
      boolean nullable = true;
      for (Object type : distinct) {
         // For example, String? and Int give false, while String? and Int? give true.
         nullable &= ((SimpleTypeModel) type).nullable;
      }
      TypeConstructorModel constructor = new TypeConstructorModel(null, Collections.emptyList());
      constructor.supertypes = distinct;
      constructor.denotable = false;
      return new SimpleTypeModel(TypeSystemBridge.FIRST, TypeAttributeSet.EMPTY, constructor, Collections.emptyList(), nullable);
   }
}
