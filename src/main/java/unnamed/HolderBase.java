/*
 * Abstract base that stores the HolderSource it was built with.
 */
package unnamed;

public abstract class HolderBase {
    public final HolderSource holder;

    public HolderBase(HolderSource holder) {
        this.holder = holder;
    }
}
