/*
 * Fully qualified annotation names, built once as constants, that a function type can carry; the
 * arity annotation takes StandardNameIds.COUNT_NAME as its parameter.
 */
package unnamed;

/** The standard library annotations that function types carry. */
public final class StandardNames {
   /** Counts the leading parameter types of a function type. */
   public static final FqName ARITY_ANNOTATION = new FqName("kotlin.ContextFunctionTypeParams");
   public static final FqName EXTENSION_FUNCTION_ANNOTATION = new FqName("kotlin.ExtensionFunctionType");
   public static final FqName PARAMETER_NAME_ANNOTATION = new FqName("kotlin.ParameterName");
}
