/*
 * Runs one download on whatever thread executes it. fetch streams the HTTP body into file through
 * OkHttp and Okio; when a hash is given, the file is then installed into dir and deleted. The
 * volatile cancelled flag and the call field are shared with the canceller, and both cancel checks
 * and the call assignment happen under this task's monitor. The listener receives exactly one
 * callback: failure for any Throwable, or completion with dir or file.
 */
package unnamed;

import cn.velrezo.modules.update.InstallRecord;
import cn.velrezo.modules.update.NativeSyncHandler;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads url to file. With a hash, the package is unpacked into dir. A cancel prevents or
 * cancels the call; the caller cancels at its deadline.
 */
public final class DownloadTask implements Runnable {
    public volatile boolean cancelled;
    public volatile Call call;
    private final String url;
    private final File file;
    private final DownloadListener listener;
    private final String hash;
    private final File dir;

    public DownloadTask(String url, File file, DownloadListener listener, String hash, File dir) {
        this.url = url;
        this.file = file;
        this.listener = listener;
        this.hash = hash;
        this.dir = dir;
    }

    @Override
    public void run() {
        try {
            fetch();
            if (hash != null) {
                synchronized (this) {
                    if (cancelled) {
                        throw new FileOperationException("download cancelled", null);
                    }
                }
                InstallRecord.install(file, dir, hash);
            }
        } catch (Throwable e) {
            listener.onDownloadFailed(e);
            return;
        } finally {
            if (hash != null) {
                // With a hash, the downloaded file is only an intermediate, so it is removed on
                // success and on failure alike.
                file.delete();
            }
        }
        listener.onDownloadComplete(new DownloadResult(hash != null ? dir : file));
    }

    private void fetch() throws IOException {
        try {
            Request request = new Request.Builder().url(url).build();
            // No call timeout: a package may take longer than a check.
            Call newCall = NativeSyncHandler.httpClient.newBuilder().callTimeout(0L, TimeUnit.MILLISECONDS).build().newCall(request);
            synchronized (this) {
                if (cancelled) {
                    throw new IOException("download cancelled");
                }
                // The call is set under the same lock that guards the cancel check, so a cancel
                // either stops the call here or finds it published.
                call = newCall;
            }
            try (Response response = newCall.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                try (BufferedSink out = Okio.buffer(Okio.sink(file))) {
                    out.writeAll(response.body().source());
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // A malformed url makes Request.Builder.url throw IllegalArgumentException; that error
            // and the cancel above both leave fetch as a DownloadNetworkException.
            throw new DownloadNetworkException("download failed: " + url, e);
        }
    }
}
