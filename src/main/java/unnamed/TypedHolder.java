/*
 * Pairs a holder source, passed to the base class, with a Class.
 */
package unnamed;

public final class TypedHolder extends HolderBase {

    public final Class type;

    public TypedHolder(HolderSource holder, Class type) {
        super(holder);
        this.type = type;
    }
}
