/*
 * Drives the native update sync, the crash hold and APK installs end to end against a local
 * MockWebServer under Robolectric. setUp builds a fresh UpdateContext, publishes it as
 * NativeSyncHandler.currentContext and wraps it in an UpdateModule; sync then writes the endpoint
 * config and runs one sync. The server answers requests in the order responses were queued, so
 * each test enqueues the check answer before the download body. NativeSyncHandler, CrashGuard and
 * InstallRegistry are driven through static fields, so setUp resets the flags a test depends on.
 */
package cn.velrezo.modules.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppReactHost;
import unnamed.CrashGuard;
import unnamed.CrashGuardHandler;
import unnamed.InstallRegistry;
import unnamed.ReactHostInitializer;
import unnamed.SyncConstants;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
    private final MockWebServer server = new MockWebServer();
    private UpdateContext ctx;
    private UpdateModule module;

    @Before
    public void setUp() throws Exception {
        // Binds to loopback on a free port; server.url then puts that port into every URL the
        // tests enqueue.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The sync runs once per process: each test drives runSync itself.
        NativeSyncHandler.started.set(true);
        // crashHold is static, so it is reset here before every test.
        NativeSyncHandler.crashHold = false;
        // ctx is both the handler's current context and the source of the module's application
        // context, so the prefs and rootDir asserted below are those the sync wrote.
        ctx = NativeSyncHandler.currentContext = new UpdateContext(RuntimeEnvironment.getApplication());
        module = new UpdateModule(new ReactApplicationContext(ctx.context));
    }

    @After
    public void tearDown() throws Exception {
        // Shutting the server gives each test its own queue and port.
        server.shutdown();
    }

    private void sync(String extraConfig) {
        // The config is the endpoint followed by the raw extra text, so extraConfig must start
        // with a comma, e.g. ",\"activate\":true" gives {"endpoint":".../check","activate":true}.
        module.setNativeConfig("{\"endpoint\":\"" + server.url("/check") + "\"" + extraConfig + "}");
        // syncRunning is cleared first, then runSync runs on this thread; the assertions right
        // after each sync rely on it having finished when it returns.
        NativeSyncHandler.syncRunning.set(false);
        NativeSyncHandler.runSync(0L);
    }

    private static long logged(String text) {
        // Counts log lines under SyncConstants.TAG whose message contains text, so a test can
        // assert that an event was logged exactly once.
        return ShadowLog.getLogsForTag(SyncConstants.TAG).stream().filter(l -> l.msg.contains(text)).count();
    }

    /** Answers the next check with version hash, whose package holds a bundle reading hash. */
    private void enqueueVersion(String hash) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the stream through try-with-resources before toByteArray writes the central
        // directory, so the bytes form a complete archive.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.android.bundle"));
            out.write(hash.getBytes());
        }
        // The first response answers the check with hash, name and a full URL on this server; the
        // second is the archive fetched from that URL.
        server.enqueue(new MockResponse().setBody("{\"hash\":\"" + hash + "\",\"name\":\"" + hash + "\",\"full\":\"" + server.url("/" + hash + ".zip") + "\"}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
    }

    /** A new launch: the app's host initializer, as MainApplication runs it. */
    private static AppReactHost launch() {
        // Each call builds a new host from the application, so its loads show what that launch
        // chose to run.
        return (AppReactHost) new ReactHostInitializer(23, RuntimeEnvironment.getApplication()).invoke();
    }

    @Test
    public void syncDownloadsAndCommitsThenCrashHoldActivatesIt() throws Exception {
        // The first sync downloads v2 but leaves it pending; a crash right after install then
        // activates it, and a later check with the same hash downloads nothing.
        String hash = "v2";
        enqueueVersion(hash);
        sync("");

        // The check request's body is JSON carrying a bundleHash field.
        assertTrue(new JSONObject(server.takeRequest().getBody().readUtf8()).has("bundleHash"));
        // The archive was unpacked under rootDir/v2, its bundle holding the text enqueueVersion
        // wrote.
        assertEquals("v2", new String(Files.readAllBytes(new File(ctx.rootDir, hash + "/index.android.bundle").toPath())));
        assertEquals("v2", new JSONObject(ctx.prefs.getString("hash_" + hash, null)).getString("name"));
        // Not activated: left pending for JS or the crash hold.
        assertNull(ctx.prefs.getString("currentVersion", null));
        assertEquals(hash, NativeSyncHandler.pendingHash);

        // Stamps the install time with the current uptime just before the simulated crash.
        CrashGuard.installedAt = SystemClock.elapsedRealtime();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        RuntimeException crash = new RuntimeException();
        // The guard still passes the very same throwable on to the wrapped handler.
        new CrashGuardHandler((t, e) -> handedOn.set(e)).uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn.get());
        // After the crash the pending version is current and its record is flagged as activated.
        assertEquals(hash, ctx.prefs.getString("currentVersion", null));
        assertTrue(new JSONObject(ctx.prefs.getString("hash_" + hash, null)).getBoolean(SyncConstants.ACTIVATED_KEY));

        // Up to date: nothing is downloaded, the answer is kept for JS.
        server.enqueue(new MockResponse().setBody("{\"hash\":\"" + hash + "\"}"));
        sync("");
        // Three requests in all: check, download, check; the second check asked for no download.
        assertEquals(3, server.getRequestCount());
        assertTrue(ctx.prefs.getString("nativeCheckCache", null).contains(hash));
        assertEquals(1, logged("upToDate"));
    }

    @Test
    public void nextLaunchRunsTheVersionSetForIt() throws Exception {
        // The first launch runs the packaged bundle; a sync with activate true then makes the next
        // launch load the downloaded file.
        assertEquals(Arrays.asList("assets:assets://index.android.bundle"), launch().reactInstance.loads);
        enqueueVersion("v3");
        sync(",\"activate\":true");
        String file = new File(ctx.rootDir, "v3/index.android.bundle").getPath();
        // The expected entry is "file:" and the bundle path, a space, then the same path again.
        assertEquals(Arrays.asList("file:" + file + " " + file), launch().reactInstance.loads);

        // A package without the bundle (here no zip at all) is never installed nor set.
        server.enqueue(new MockResponse().setBody("{\"hash\":\"bad\",\"full\":\"" + server.url("/bad.zip") + "\"}"));
        // Served as the download body, this text is not an archive, so no bundle can be unpacked
        // from it.
        server.enqueue(new MockResponse().setBody("not a zip"));
        sync(",\"activate\":true");
        // No install record exists for bad under rootDir, and the next launch still loads v3.
        assertFalse(InstallRecord.isInstalled(new File(ctx.rootDir, "bad"), "bad"));
        assertEquals(Arrays.asList("file:" + file + " " + file), launch().reactInstance.loads);
    }

    @Test
    public void jsActivatesAPendingDownloadUnlessResetSince() throws Exception {
        // Downloads v5 and activates it from JS, then downloads v6 but sets the config again
        // before activating, after which activation is refused.
        enqueueVersion("v5");
        sync("");
        PromiseImpl left = new PromiseImpl();
        // The sync result exposes both the pending hash and the cached check answer.
        module.getNativeSyncResult(left);
        assertEquals("v5", ((ReadableMap) left.getValue()).getString("pendingHash"));
        assertTrue(((ReadableMap) left.getValue()).getString("checkCache").contains("v5"));
        PromiseImpl activated = new PromiseImpl();
        module.activatePendingUpdate(activated);
        assertEquals(true, activated.getValue());
        assertEquals("v5", ctx.prefs.getString("currentVersion", null));

        enqueueVersion("v6");
        sync("");
        // Setting the config anew, even to an empty object, makes the next activatePendingUpdate
        // resolve false and leaves v5 current.
        module.setNativeConfig("{}");
        PromiseImpl refused = new PromiseImpl();
        module.activatePendingUpdate(refused);
        assertEquals(false, refused.getValue());
        assertEquals("v5", ctx.prefs.getString("currentVersion", null));
    }

    @Test
    public void downloadTimesOut() {
        server.enqueue(new MockResponse().setBody("{\"hash\":\"abc\",\"full\":\"" + server.url("/slow.zip") + "\"}"));
        // NO_RESPONSE keeps the download socket open without sending anything, so only the 300 ms
        // downloadTimeoutMs ends it; the timeout is logged once and no hash_abc record is written.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        sync(",\"downloadTimeoutMs\":300");
        assertEquals(1, logged("timeout (download)"));
        assertNull(ctx.prefs.getString("hash_abc", null));
    }

    @Test
    public void failedOrOversizedCheckAnswerIsIgnored() {
        // Both bodies would read as "no update" if they were accepted.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        sync("");
        // The body is 8 + 1,048,576 + 2 = 1,048,586 bytes, just over 1 MiB, sent chunked in 64 KiB
        // pieces so no Content-Length announces its size.
        server.enqueue(new MockResponse().setChunkedBody("{\"pad\":\"" + "x".repeat(1_048_576) + "\"}", 65536));
        sync("");
        // Both answers are logged as network failures, and neither reaches nativeCheckCache.
        assertEquals(2, logged("failed (network)"));
        assertNull(ctx.prefs.getString("nativeCheckCache", null));
    }

    private PromiseImpl install(String apk) {
        // The queued body becomes the APK bytes fetched from /app.apk; an empty string gives a
        // zero-length download.
        server.enqueue(new MockResponse().setBody(apk));
        PromiseImpl promise = new PromiseImpl();
        module.downloadAndInstallApk(server.url("/app.apk").toString(), promise);
        return promise;
    }

    /** Sends the installer's status to the session's receiver (Robolectric's commit sends none). */
    private void settle(int status, String message) throws Exception {
        // The install registers its session off this thread, so this polls up to 500 times 10 ms,
        // about 5 s, for PENDING to fill.
        for (int i = 0; i < 500 && InstallRegistry.PENDING.isEmpty(); i++) {
            Thread.sleep(10);
        }
        Context app = ctx.context;
        // Takes the first pending session id; with one install at a time it is the one just
        // started.
        int session = InstallRegistry.PENDING.keys().nextElement();
        // FLAG_NO_CREATE returns only the broadcast already created for this session id and
        // receiver, or null so the test fails; FLAG_MUTABLE lets send merge the status extras into
        // it.
        PendingIntent.getBroadcast(app, session, new Intent(app, PackageInstallerStatusReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE).send(app, 0,
                new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status).putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message));
        // Running the main looper delivers the broadcast, so the receiver settles the promise
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void apkInstallSettlesByTheSessionStatus() throws Exception {
        // Success resolves; a conflict rejects with the installer's message and removes the
        // session from PENDING; an empty APK fails with APK_INSTALL_FAILED without any status
        // being sent.
        PromiseImpl installed = install("apk");
        settle(PackageInstaller.STATUS_SUCCESS, null);
        assertTrue(installed.isResolved());

        PromiseImpl refused = install("apk");
        settle(PackageInstaller.STATUS_FAILURE_CONFLICT, "conflict");
        assertEquals("conflict", refused.getMessage());
        assertTrue(InstallRegistry.PENDING.isEmpty());

        PromiseImpl empty = install("");
        assertTrue(empty.await(5000));
        assertEquals("APK_INSTALL_FAILED", empty.getCode());
    }
}
