/*
 * Pairs a deadline with a block; execute hands the block to a TaskHandler without checking the
 * deadline.
 */
package unnamed;

/** A task due at a deadline, run on the handler. */
public class DelayedTask {
    public final long deadline;
    public final Runnable block;

    public DelayedTask(long deadline, Runnable block) {
        this.deadline = deadline;
        this.block = block;
    }

    public void execute(TaskHandler handler) {
        handler.execute(block);
    }
}
