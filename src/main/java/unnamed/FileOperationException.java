/*
 * IOException subtype for local file failures; DownloadTask also throws it when a cancel arrives
 * before the install.
 */
package unnamed;

import java.io.IOException;

/** A download that failed on disk: writing, unpacking or patching. */
public class FileOperationException extends IOException {
    public FileOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
