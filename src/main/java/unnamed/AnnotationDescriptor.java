/*
 * Describes one annotation by its qualified class name and its argument values.
 */
package unnamed;

import java.util.Map;

public interface AnnotationDescriptor {
   FqName getFqName();

   /** Constant values by parameter name. */
   Map getAllValueArguments();
}
