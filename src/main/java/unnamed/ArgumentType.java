/*
 * Immutable pair of a type shape and the ArgumentProvider that locates where the type came from.
 */
package unnamed;

/** A parameter type: its shape and where it comes from. */
public final class ArgumentType {
    public final TypeShape shape;
    public final ArgumentProvider provider;

    public ArgumentType(TypeShape shape, ArgumentProvider provider) {
        this.shape = shape;
        this.provider = provider;
    }
}
