/*
 * Holds two mutable ints. As a pool counter they track an item count and a byte total, and
 * recordBounds reuses them for a view's left and top.
 */
package unnamed;

import android.view.View;

public final class PoolCounter {
    public int count;
    public int numBytes;

    public PoolCounter(int count, int numBytes) {
        this.count = count;
        this.numBytes = numBytes;
    }

    public PoolCounter() {
    }

    /**
     * Decrements only when numBytes covers the request and count is positive. Otherwise it logs
     * and leaves both fields unchanged, so count 2, numBytes 100, decrement(150) only warns.
     */
    public void decrement(int bytes) {
        int currentCount;
        int currentBytes = this.numBytes;
        if (currentBytes >= bytes && (currentCount = this.count) > 0) {
            this.count = currentCount - 1;
            this.numBytes = currentBytes - bytes;
            return;
        }
        PoolLog.warn("com.facebook.imagepipeline.memory.BasePool.Counter", "Unexpected decrement of %d. Current numBytes = %d, count = %d", Integer.valueOf(bytes), Integer.valueOf(this.numBytes), Integer.valueOf(this.count));
    }

    /**
     * count takes the view's left and numBytes takes its top.
     */
    public void recordBounds(ItemHolder viewHolder) {
        View view = viewHolder.itemView;
        this.count = view.getLeft();
        this.numBytes = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
