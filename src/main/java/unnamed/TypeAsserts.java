/*
 * Example: a type with two arguments whose constructor declares one parameter fails the check,
 * with the type in the message.
 */
package unnamed;

public final class TypeAsserts {
   /** Fails when a type has not one argument for each parameter of its constructor. */
   public static void verify(TypeModel type) {
      Checks.checkState("Type arguments do not match the parameters: " + type, type.getArguments().size() == type.getConstructor().getParameters().size());
   }
}
