/*
 * Default methods give any iterable of annotation descriptors a lookup by name.
 */
package unnamed;

/** Annotations found by the qualified name of their class. */
public interface Annotations extends Iterable<AnnotationDescriptor> {
   /**
    * Linear scan comparing names with equals; the first match wins and null means none, which
    * hasAnnotation turns into false.
    */
   default AnnotationDescriptor findAnnotation(FqName name) {
      for (AnnotationDescriptor annotation : this) {
         if (annotation.getFqName().equals(name)) {
            return annotation;
         }
      }
      return null;
   }

   default boolean hasAnnotation(FqName name) {
      return findAnnotation(name) != null;
   }
}
