package unnamed;

import android.view.View;

public final class PoolCounter {
    public int count;
    public int numBytes;

    public PoolCounter(int i, int i2) {
        this.count = i;
        this.numBytes = i2;
    }

    public PoolCounter() {
    }

    public void decrement(int i) {
        int i2;
        int i3 = this.numBytes;
        // The decrement applies only with enough bytes and at least one item. Otherwise both
        // fields stay unchanged and a warning is logged.
        if (i3 >= i && (i2 = this.count) > 0) {
            this.count = i2 - 1;
            this.numBytes = i3 - i;
            return;
        }
        PoolLog.warn("com.facebook.imagepipeline.memory.BasePool.Counter", "Unexpected decrement of %d. Current numBytes = %d, count = %d", Integer.valueOf(i), Integer.valueOf(this.numBytes), Integer.valueOf(this.count));
    }

    /**
     * Reuses count and numBytes to hold the view's left and top. Right and bottom are read but
     * discarded.
     */
    public void recordBounds(ItemHolder viewHolder) {
        View view = viewHolder.itemView;
        this.count = view.getLeft();
        this.numBytes = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
