/*
 * Wraps one java.lang.annotation.Annotation instance in an immutable field.
 */
package unnamed;

/** A Java annotation found on an annotated element. */
public final class Annotation {
   public final java.lang.annotation.Annotation type;

   public Annotation(java.lang.annotation.Annotation type) {
      this.type = type;
   }
}
