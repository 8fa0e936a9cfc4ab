package unnamed;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Starts r on a new daemon thread. */
    public static Thread start(String name, int priority, Runnable r) {
        Thread thread = new Thread(r, name);
        thread.setPriority(priority);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
