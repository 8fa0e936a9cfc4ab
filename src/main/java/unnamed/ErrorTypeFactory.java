/*
 * Static factory that wraps the ErrorTypeModel constructor and takes the details as varargs.
 */
package unnamed;

public final class ErrorTypeFactory {
   public static ErrorTypeModel createErrorType(ErrorKind kind, String... details) {
      return new ErrorTypeModel(kind, details);
   }
}
