/*
 * Per-view holder with an adapter position and a bit mask of flags: the value 8 marks the view
 * removed and 128 marks it ignored. addFlags only sets bits. offsetPosition shifts the position;
 * for example, 5 offset by -2 gives 3.
 */
package unnamed;

import android.view.View;

public class ItemHolder {
    public final View itemView;
    public int position;
    int flags;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public boolean isRemoved() {
        return (flags & 8) != 0;
    }

    public boolean isIgnored() {
        return (flags & 128) != 0;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public void offsetPosition(int offset, boolean preLayout) {
        position += offset;
    }
}
