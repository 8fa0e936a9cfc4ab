/*
 * A TypeShape that holds its type arguments, in order, as a list of nested shapes.
 */
package unnamed;

import java.util.List;

/** A type with type arguments. */
public final class GenericShape extends TypeShape {
    public final List<TypeShape> arguments;

    public GenericShape(List<TypeShape> arguments) {
        this.arguments = arguments;
    }
}
