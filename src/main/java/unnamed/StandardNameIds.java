/*
 * Holds the name of the arity annotation's count parameter.
 */
package unnamed;

public final class StandardNameIds {
   /** The parameter of the arity annotation. */
   public static final Name COUNT_NAME = Name.identifier("count");
}
