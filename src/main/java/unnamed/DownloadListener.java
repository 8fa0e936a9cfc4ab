/*
 * The pair of callbacks that a DownloadTask reports its single outcome through.
 */
package unnamed;

/** Download callbacks; exactly one of them is called per download. */
public interface DownloadListener {
    void onDownloadComplete(DownloadResult result);

    void onDownloadFailed(Throwable e);
}
