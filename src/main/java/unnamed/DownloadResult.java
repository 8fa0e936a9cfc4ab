/*
 * Immutable holder passed to onDownloadComplete; it points at the downloaded file or the unpacked
 * directory.
 */
package unnamed;

import java.io.File;

/** What a download produced: the file, or the directory a package was unpacked into. */
public final class DownloadResult {
    public final File file;

    public DownloadResult(File file) {
        this.file = file;
    }
}
