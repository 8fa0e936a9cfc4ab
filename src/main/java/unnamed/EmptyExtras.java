/*
 * One shared BaseExtras subclass instance that adds no members of its own.
 */
package unnamed;

public final class EmptyExtras extends BaseExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();
}
