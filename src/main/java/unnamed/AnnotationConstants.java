/*
 * Shared empty Annotations instance backed by an empty list, for elements without annotations.
 */
package unnamed;

import java.util.Collections;

public final class AnnotationConstants {
   public static final Annotations EMPTY = new AnnotationsList(Collections.emptyList());
}
