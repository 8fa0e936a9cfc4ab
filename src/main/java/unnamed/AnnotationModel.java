/*
 * Interface for an annotation that can report its qualified name.
 */
package unnamed;

public interface AnnotationModel {
   FqName qualifiedName();
}
