/*
 * Records and checks installed update versions on disk: install unpacks a zip package into a
 * version directory, checks that it holds index.android.bundle and only then writes a marker file
 * with the hash. isInstalled trusts a directory only when that marker's whole content equals the
 * hash, so an interrupted or failed install reads as not installed.
 */
package cn.velrezo.modules.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import unnamed.FileOperationException;

/** An installed version is its unpacked directory holding a marker with its hash, written last. */
public final class InstallRecord {
    private static final String MARKER = ".installed";

    private InstallRecord() {
    }

    public static boolean isInstalled(File dir, String hash) {
        try (BufferedSource in = Okio.buffer(Okio.source(new File(dir, MARKER)))) {
            // Any read failure, such as a missing marker, counts as not installed.
            return hash.equals(in.readUtf8());
        } catch (IOException e) {
            return false;
        }
    }

    /** Unpacks the zip into dir, then writes the marker if it holds the bundle. */
    public static void install(File zip, File dir, String hash) throws FileOperationException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            dir.mkdirs();
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (BufferedSink sink = Okio.buffer(Okio.sink(out))) {
                    // writeAll stops at the end of the current entry; the wrapping source is left
                    // open, since closing it would close the zip stream.
                    sink.writeAll(Okio.source(in));
                }
            }
            // A package without the bundle fails here, before the marker is written, so its
            // directory never reads as installed.
            if (!new File(dir, "index.android.bundle").isFile()) {
                throw new IOException("no index.android.bundle in the package");
            }
            try (BufferedSink marker = Okio.buffer(Okio.sink(new File(dir, MARKER)))) {
                marker.writeUtf8(hash);
            }
        } catch (IOException e) {
            throw new FileOperationException("unable to install " + hash, e);
        }
    }
}
