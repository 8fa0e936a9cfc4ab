/*
 * Immutable record of one adapter change: its command, the first affected position and how many
 * items it covers.
 */
package unnamed;

/** An adapter change: command 1 add, 2 remove, 4 update, 8 move. */
public class AdapterOperation {
    public final int command;
    public final int positionStart;
    public final int itemCount;

    public AdapterOperation(int command, int positionStart, int itemCount) {
        this.command = command;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }
}
