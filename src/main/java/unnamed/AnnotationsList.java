/*
 * Annotations backed by a list; the default lookups of Annotations iterate it in list order.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class AnnotationsList implements Annotations {
   private final List<AnnotationDescriptor> annotations;

   public AnnotationsList(List annotations) {
      this.annotations = annotations;
   }

   @Override
   public Iterator<AnnotationDescriptor> iterator() {
      return annotations.iterator();
   }
}
