/*
 * Holds a directory, a maximum size, an action and a callback as public fields.
 */
package unnamed;

import java.io.File;

public class SizedDiskStore implements DiskStore {
    public CodeAction action;
    public File directory;
    public long maxSize;
    public PreLoginCallback callback;
}
