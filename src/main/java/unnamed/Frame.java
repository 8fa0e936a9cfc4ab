/*
 * Immutable float geometry: x and y give the origin, and width and height give the size.
 */
package unnamed;

/** A view's position and size. */
public final class Frame {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public Frame(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
