/*
 * Reads the annotations attribute from a TypeAttributeSet by its registry id.
 */
package unnamed;

public final class AttributeAnnotations {
   /** The group of the annotations attribute, or an empty group. */
   public static AnnotationGroup annotationsOf(TypeAttributeSet attributes) {
      // A missing attribute yields the shared empty group rather than null.
      AnnotationsAttribute attribute = (AnnotationsAttribute) attributes.values.get(TypeAttributeSet.REGISTRY.idOf(AnnotationsAttribute.class));
      return attribute != null ? attribute.annotations : AnnotationGroup.EMPTY;
   }
}
