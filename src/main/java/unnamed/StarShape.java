/*
 * The private constructor leaves INSTANCE as the only star projection object.
 */
package unnamed;

/** A star projection. */
public final class StarShape extends TypeShape {
    public static final StarShape INSTANCE = new StarShape();

    private StarShape() {
    }
}
