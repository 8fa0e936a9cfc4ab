/*
 * Immutable pointer from a parameter to one type argument of its parent ArgumentType, with an
 * extra kind value.
 */
package unnamed;

/** Points at the index-th type argument of the parent type. */
public final class ArgumentProvider {
    public final ArgumentType parent;
    public final int index;
    public final int kind;

    public ArgumentProvider(ArgumentType parent, int index, int kind) {
        this.parent = parent;
        this.index = index;
        this.kind = kind;
    }
}
