/*
 * IOException subtype that DownloadTask.fetch wraps each network or HTTP failure in, keeping the
 * cause.
 */
package unnamed;

import java.io.IOException;

/** A download that failed on the network or the server's answer. */
public class DownloadNetworkException extends IOException {
    public DownloadNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
