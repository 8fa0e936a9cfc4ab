/*
 * Merges several annotation groups into one by copying their annotations, in group order, into a
 * new list handed to the base.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The annotations of several groups, group by group. */
public final class CompositeAnnotationGroup extends AnnotationGroup {
   public CompositeAnnotationGroup(AnnotationGroup[] groups) {
      super(flatten(groups));
   }

   /**
    * Duplicates across groups are kept, and an empty array yields an empty group.
    */
   private static List flatten(AnnotationGroup[] groups) {
      List all = new ArrayList();
      for (AnnotationGroup group : groups) {
         all.addAll(group.annotations);
      }
      return all;
   }
}
