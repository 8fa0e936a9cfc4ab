/*
 * Interface for elements whose annotations can be listed or looked up by qualified name.
 */
package unnamed;

import java.util.Collection;

/** Something that carries annotations. */
public interface Annotated {
   Collection getAnnotations();

   Annotation findAnnotation(FqName fqName);
}
