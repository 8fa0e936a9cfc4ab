/*
 * Tests whether a type model unwraps to an ErrorTypeModel.
 */
package unnamed;

public final class ErrorChecks {
   public static boolean isError(TypeModel type) {
      return type.unwrap() instanceof ErrorTypeModel;
   }
}
