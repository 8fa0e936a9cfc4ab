/*
 * Each kind holds a String.format pattern whose %s placeholder is filled with error details.
 */
package unnamed;

public enum ErrorKind {
   RECURSIVE_TYPE_ALIAS("Recursive type alias: %s"), INTERSECTION_OF_ERROR_TYPES("Intersection of error types: %s");

   final String format;

   ErrorKind(String format) {
      this.format = format;
   }
}
