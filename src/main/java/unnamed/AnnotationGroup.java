/*
 * Wraps an annotation list for iteration and emptiness checks; the given list is stored as is.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** The annotations of a type, in order. */
public class AnnotationGroup implements Iterable {
   /**
    * Shared empty group, returned by AttributeAnnotations when a type has no annotations
    * attribute.
    */
   public static final AnnotationGroup EMPTY = new AnnotationGroup(Collections.emptyList());
   final List annotations;

   public AnnotationGroup(List annotations) {
      this.annotations = annotations;
   }

   public boolean isEmpty() {
      return annotations.isEmpty();
   }

   @Override
   public Iterator iterator() {
      return annotations.iterator();
   }
}
