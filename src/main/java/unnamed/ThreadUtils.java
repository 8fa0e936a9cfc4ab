/*
 * Names, prioritises and starts one thread per call, then returns it.
 */
package unnamed;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Starts task on a new daemon thread. */
    public static Thread start(String name, int priority, Runnable task) {
        Thread thread = new Thread(task, name);
        thread.setPriority(priority);
        // Daemon threads do not keep the JVM alive, so the task may be cut off when the process
        // exits.
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
