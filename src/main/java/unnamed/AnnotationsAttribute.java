/*
 * Type attribute stored in a TypeAttributeSet and read back by AttributeAnnotations.annotationsOf.
 */
package unnamed;

/** The attribute holding a type's annotations. */
public final class AnnotationsAttribute {
   public final AnnotationGroup annotations;

   public AnnotationsAttribute(AnnotationGroup annotations) {
      this.annotations = annotations;
   }
}
