/*
 * Packs several unrelated jobs into one class. Each constructor fixes kind and fills the three
 * untyped slots, and each method casts the slots to the types its own kind stores, so a method is
 * only meaningful on a holder of that kind. Kind 4 stages a downloaded APK into a package
 * installer session and leaves its promise in InstallRegistry.PENDING for the status broadcast.
 * Kind 5 resolves models from a store by key, kind 2 reads styled attributes until recycle, and
 * kind 3 builds a TransportCore. Kinds 7 and 8 keep two handler maps: register adds a type to the
 * first and drops it from the second.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import cn.velrezo.modules.update.PackageInstallerStatusReceiver;
import cn.velrezo.modules.update.UpdateModule;

import com.facebook.react.bridge.Promise;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Multi-purpose holder; what the three slots contain depends on {@link #kind}.
 */
public final class SlotHolder implements DownloadListener, InstanceProvider, HandlerRegistry {
    /**
     * Tags what the three slots hold: 1 flow owner, 2 context and TypedArray, 3 transport
     * providers, 4 APK install, 5 model store, 6 URL connection config, 7 and 8 handler maps.
     */
    public int kind;
    /**
     * Holds the URL for kinds 4 and 6, the context for kind 2, the model store for kind 5, the
     * scheduler provider for kind 3, the flow owner for kind 1, and the first handler map for the
     * map kinds.
     */
    public Object primary;
    /**
     * Holds the promise for kind 4, the body for kind 6, the TypedArray for kind 2, the factory
     * for kind 5, the uploader provider for kind 3, the shared flow for kind 1, and the second
     * handler map.
     */
    public Object secondary;
    /**
     * Holds the update module for kind 4, the headers for kind 6, a TypedValue created on first
     * use for kind 2, the base extras for kind 5, the WorkSetup for kind 3, the state flow for
     * kind 1, and the fallback handlers.
     */
    public Object tertiary;

    /**
     * Every kind passed here, not only 7 and 8, gets two fresh empty maps, so holders never share
     * handler registrations.
     */
    public SlotHolder(int kind) {
        this.kind = kind;
        // Kind 8 differs from the other handler-map kinds only in the fallback it places in the
        // third slot.
        switch (kind) {
            case 8:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                tertiary = DefaultHandlers.DEFAULT_SECONDARY;
                return;
            default:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                tertiary = DefaultHandlers.DEFAULT;
                return;
        }
    }

    /**
     * Passes 0 as the default style resource, so only the attribute set and the theme's
     * defStyleAttr supply values; the resulting kind 2 holder keeps the TypedArray open until
     * recycle.
     */
    public static SlotHolder obtainStyledAttributes(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        return new SlotHolder(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    /**
     * Throws rather than returning false, so callers need no version check of their own before
     * using pre-29 behaviour.
     */
    public static void ensureBelowApi29() {
        // Q is API level 29, so every device at 29 or newer throws here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * Stages the downloaded APK in a package installer session and commits it;
     * the promise is settled later by the status receiver. The APK file is always deleted afterwards.
     */
    @Override
    public void onDownloadComplete(DownloadResult result) {
        // Reads the kind 4 slots, whose order differs from the constructor's parameters: URL
        // first, promise second, module third.
        Context context = UpdateModule.contextOf((UpdateModule) tertiary);
        File apk = result.file;
        String originatingUrl = (String) primary;
        Promise promise = (Promise) secondary;
        // Maps session id to promise; the commit path adds to it, and the failure path takes the
        // entry out again.
        ConcurrentHashMap pending = InstallRegistry.PENDING;
        PackageInstaller installer = null;
        // committed and sessionId record how far staging got, and the catch block picks its
        // cleanup from them.
        boolean committed = false;
        int sessionId = -1;
        try {
            // Rejects before a session exists. The finally block still removes any leftover file.
            if (!apk.isFile() || apk.length() <= 0L) {
                promise.reject("APK_INSTALL_FAILED", "Downloaded APK is empty or missing");
                return;
            }
            installer = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params =
                    new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // Names this app's own package as the one the session installs.
            params.setAppPackageName(context.getPackageName());
            // Declares the total size up front, which the installer uses to check for enough space
            // before the bytes are written.
            params.setSize(apk.length());
            // An empty URL leaves the originating URI unset instead of parsing an empty string.
            if (!originatingUrl.isEmpty()) {
                params.setOriginatingUri(Uri.parse(originatingUrl));
            }
            // Records this process's uid as the origin of the install.
            params.setOriginatingUid(android.os.Process.myUid());
            int sdk = Build.VERSION.SDK_INT;
            // The two version helpers stack: API 26 and up gets the first, and API 31 and up gets
            // both.
            if (sdk >= Build.VERSION_CODES.O) {
                SessionParamsApi26.apply(params);
            }
            if (sdk >= Build.VERSION_CODES.S) {
                SessionParamsApi31.apply(params);
            }
            // Stored before anything else can fail, so the catch block can find and abandon this
            // session. -1 means no session was created.
            sessionId = installer.createSession(params);
            // The session handle is closed on every path by try-with-resources; the session itself
            // lasts until it is committed or abandoned.
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (FileInputStream input = new FileInputStream(apk);
                     OutputStream output = session.openWrite("base.apk", 0L, apk.length())) {
                    // Copies in 64 KiB chunks. A 150 000-byte APK takes three reads of 65 536, 65
                    // 536 and 18 928 bytes.
                    byte[] buffer = new byte[65536];
                    while (true) {
                        int read = input.read(buffer);
                        // InputStream.read with a non-empty buffer returns at least one byte or
                        // -1, so the loop always advances and ends only at end of file.
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    // Flushes the written bytes to disk before the streams close and the session
                    // is committed.
                    session.fsync(output);
                }
                // An explicit intent, so the status broadcast is delivered only to
                // PackageInstallerStatusReceiver.
                Intent intent = new Intent(context, PackageInstallerStatusReceiver.class);
                // The session id is both the extra and the request code. Each session then gets
                // its own PendingIntent, and FLAG_UPDATE_CURRENT cannot overwrite another
                // session's extras.
                intent.putExtra(InstallRegistry.EXTRA_SESSION_ID, sessionId);
                // The installer fills in the status extras, so the intent must be mutable from API 31 on.
                PendingIntent broadcast = PendingIntent.getBroadcast(context, sessionId, intent,
                        sdk >= Build.VERSION_CODES.S
                                ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                : PendingIntent.FLAG_UPDATE_CURRENT);
                // Registered before commit, so the entry already exists when a status broadcast
                // for this session can arrive.
                pending.put(sessionId, promise);
                // The result arrives later through the PendingIntent and not from this call.
                session.commit(broadcast.getIntentSender());
                // Set only after commit returns, so an exception thrown by commit itself still
                // takes the abandon-and-reject path.
                committed = true;
            }
        } catch (Throwable e) {
            // Once committed, the promise belongs to the pending entry. A later error is only
            // logged, so the promise is never settled twice.
            if (committed) {
                Log.w(UpdateConstants.TAG, "Install session reported an error after commit", e);
            } else {
                // -1 means createSession never returned, so there is neither a session to abandon
                // nor a map entry to remove.
                if (sessionId != -1) {
                    // Drops the entry added just before commit, so the map keeps no promise for a
                    // session that was never committed.
                    pending.remove(Integer.valueOf(sessionId));
                    if (installer != null) {
                        // A failure to abandon is only logged, so the promise below is still
                        // rejected.
                        try {
                            installer.abandonSession(sessionId);
                        } catch (Throwable abandonError) {
                            Log.w(UpdateConstants.TAG, "Unable to abandon failed install session", abandonError);
                        }
                    }
                }
                // Reaching here means the promise was never handed to the map, so this rejection
                // is the only settlement.
                promise.reject("APK_INSTALL_FAILED", "Unable to stage APK installation", e);
            }
        } finally {
            // Deletion is safe even after commit because the bytes were already copied into the
            // session.
            if (apk.exists() && !apk.delete()) {
                Log.w(UpdateConstants.TAG, "Unable to delete staged APK " + apk);
            }
        }
    }

    /**
     * Keys are the prefix plus the canonical name. Local and anonymous classes have no canonical
     * name and are refused.
     */
    public ScopedModel getModel(Class modelClass) {
        // For a class a.b.Counter the key is the prefix followed by a.b.Counter, so repeated calls
        // for the same class on one store return one shared model.
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName != null) {
            return getModelForKey(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        }
        Checks.fail("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Both branches behave the same. Adding a type to the first map drops its entry from the
     * second, and returning this allows chaining.
     */
    @Override
    public HandlerRegistry register(Class type, TypeHandler handler) {
        switch (kind) {
            case 7:
                {
                    ((HashMap) primary).put(type, handler);
                    ((HashMap) secondary).remove(type);
                    return this;
                }
            default:
                {
                    ((HashMap) primary).put(type, handler);
                    ((HashMap) secondary).remove(type);
                    return this;
                }
        }
    }

    /**
     * Returns the stored model for the key when it has the requested class,
     * otherwise creates one with the factory and replaces (and clears) the previous one.
     */
    public ScopedModel getModelForKey(Class modelClass, String key) {
        // Reads the kind 5 slots; the store's insertion-ordered map holds at most one model per
        // key.
        ModelFactory factory = (ModelFactory) secondary;
        ModelStore store = (ModelStore) primary;
        LinkedHashMap models = store.models;
        // A missing key yields null, which isInstance rejects, so a first request always goes on
        // to creation.
        ScopedModel existing = (ScopedModel) models.get(key);
        // A stored model of another class falls through here and is replaced below.
        if (modelClass.isInstance(existing)) {
            StateRestoringFactory restoring;
            if (factory instanceof StateRestoringFactory) {
                restoring = (StateRestoringFactory) factory;
            } else {
                restoring = null;
            }
            // Saved state is reattached only when the factory carries a non-null lifecycle.
            if (restoring != null) {
                androidx.lifecycle.Lifecycle lifecycle = restoring.lifecycle;
                if (lifecycle != null) {
                    StateRegistry registry = restoring.stateRegistry;
                    StateAttacher.attach(existing, registry, lifecycle);
                }
            }
            return existing;
        }
        // A fresh copy of the base extras gets the key, so the shared extras are never modified.
        ExtrasMap extras = new ExtrasMap((BaseExtras) tertiary);
        extras.values.put(ExtraKey.MODEL_KEY, key);
        ScopedModel created;
        try {
            // A factory class lacking a createWithExtras implementation raises AbstractMethodError
            // here, and the plain create without extras is the fallback.
            created = factory.createWithExtras(modelClass, extras);
        } catch (AbstractMethodError e) {
            created = factory.create(modelClass);
        }
        // A replaced model is cleared so it releases its resources. When nothing was stored under
        // the key, nothing is cleared.
        ScopedModel previous = (ScopedModel) models.put(key, created);
        if (previous != null) {
            previous.clear();
        }
        return created;
    }

    public final ColorStateList getColorStateList(int index) {
        TypedArray array = (TypedArray) secondary;
        // A resource reference is resolved through the helper first. Inline values, or a null
        // result, fall back to the TypedArray.
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = PermissionUtil.getColorStateList((Context) primary, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        TypedArray array = (TypedArray) secondary;
        // Resource references go through DrawableLoader. Anything else is read straight from the
        // TypedArray.
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                // Unlike getColorStateList, a null from the loader is returned as is and not
                // replaced by the TypedArray's own value.
                return DrawableLoader.load((Context) primary, resourceId);
            }
        }
        return array.getDrawable(index);
    }

    public final Drawable getCachedDrawable(int index) {
        // Returns null for a missing attribute or one without a resource id, such as an inline
        // color.
        if (((TypedArray) secondary).hasValue(index)) {
            int resourceId = ((TypedArray) secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableCache cache = DrawableCache.get();
                Context context = (Context) primary;
                Drawable drawable;
                // The shared cache is used under its own lock.
                synchronized (cache) {
                    drawable = cache.manager.loadDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public final Typeface getFont(int index, int style, TypefaceCallback callback) {
        // Returns null when the attribute has no resource id or the context is restricted.
        int resourceId = ((TypedArray) secondary).getResourceId(index, 0);
        if (resourceId != 0) {
            // The TypedValue is created once and reused for later lookups.
            if (tertiary == null) {
                tertiary = new TypedValue();
            }
            Context context = (Context) primary;
            TypedValue value = (TypedValue) tertiary;
            if (!context.isRestricted()) {
                // Every call on this holder passes the same TypedValue instance, so it is shared
                // scratch space between calls.
                return FontLoader.loadFont(context, resourceId, value, style, callback, true, false);
            }
        }
        return null;
    }

    /**
     * Builds a new TransportCore on every call from fresh time sources and the current provider
     * results.
     */
    @Override
    public Object get() {
        EventTimeSource eventTime = new EventTimeSource(19);
        UptimeSource uptime = new UptimeSource(19);
        WorkScheduler scheduler = (WorkScheduler) ((WorkSchedulerProvider) primary).get();
        EventUploader uploader = (EventUploader) ((EventUploaderProvider) secondary).get();
        // The third slot is both the declared WorkSetup and, through its own get, the source of
        // the value handed to the core.
        WorkSetup setup = (WorkSetup) ((WorkSetup) tertiary).get();
        return new TransportCore(eventTime, uptime, scheduler, uploader, setup);
    }

    /**
     * The TypedArray must not be read after this call.
     */
    public final void recycle() {
        ((TypedArray) secondary).recycle();
    }

    /**
     * Rejects the kind 4 promise with the download error; unlike onDownloadComplete, no file is
     * deleted here.
     */
    @Override
    public void onDownloadFailed(Throwable e) {
        ((Promise) secondary).reject("DOWNLOAD_FAILED", e);
    }

    @Override
    public String toString() {
        // Only kind 6 has its own form. For url x and headers {a=b} it prints
        // <UrlConnectionConfigure url=x headers={a=b}>.
        switch (kind) {
            case 6:
                // The body in the second slot is left out of the text.
                return String.format("<UrlConnectionConfigure url=%s headers=%s>", (String) primary, (Map) tertiary);
            default:
                return super.toString();
        }
    }

    /**
     * Leaves all three slots null.
     */
    public SlotHolder(int kind, boolean ignored) {
        this.kind = kind;
    }

    /**
     * Stores the body in the second slot and the headers in the third, which is where toString
     * looks for the headers.
     */
    public SlotHolder(String url, Map headers, byte[] body) {
        kind = 6;
        this.primary = url;
        this.secondary = body;
        this.tertiary = headers;
    }

    /**
     * Builds kind 3: get queries both providers and the setup on each call, not once here.
     */
    public SlotHolder(WorkSchedulerProvider schedulerProvider, EventUploaderProvider uploaderProvider, WorkSetup setup) {
        kind = 3;
        this.primary = schedulerProvider;
        this.secondary = uploaderProvider;
        this.tertiary = setup;
    }

    /**
     * Kind 1 starts with a shared flow built with argument 1 and a state flow starting from
     * InitialState.DEFAULT.
     */
    public SlotHolder(FlowOwner owner) {
        kind = 1;
        this.primary = owner;
        secondary = FlowFactory.createShared(1);
        tertiary = FlowFactory.createState(InitialState.DEFAULT);
    }

    public SlotHolder(ModelStore store, ModelFactory factory, BaseExtras extras) {
        kind = 5;
        this.primary = store;
        this.secondary = factory;
        this.tertiary = extras;
    }

    /**
     * Uses EmptyExtras.INSTANCE as the base extras that getModelForKey copies before adding the
     * key.
     */
    public SlotHolder(ModelStore store, ModelFactory factory) {
        this(store, factory, EmptyExtras.INSTANCE);
    }

    public SlotHolder(Context context, TypedArray array) {
        kind = 2;
        this.primary = context;
        this.secondary = array;
    }

    /**
     * Takes the owner's store, plus its own factory and extras when it is a DefaultsOwner;
     * otherwise it takes the shared BasicFactory and EmptyExtras.INSTANCE.
     */
    public SlotHolder(ModelStoreOwner owner) {
        this(owner.getModelStore(), defaultFactoryOf(owner), defaultExtrasOf(owner));
    }

    private static ModelFactory defaultFactoryOf(ModelStoreOwner owner) {
        if (owner instanceof DefaultsOwner) {
            return ((DefaultsOwner) owner).getDefaultFactory();
        }
        // Created on first use and shared by every owner that supplies no defaults.
        if (BasicFactory.shared == null) {
            BasicFactory.shared = new BasicFactory(2);
        }
        return BasicFactory.shared;
    }

    private static BaseExtras defaultExtrasOf(ModelStoreOwner owner) {
        return owner instanceof DefaultsOwner ? ((DefaultsOwner) owner).getDefaultExtras() : EmptyExtras.INSTANCE;
    }

    /**
     * One holder per download, so onDownloadComplete or onDownloadFailed settles exactly this
     * promise.
     */
    public SlotHolder(UpdateModule module, String originatingUrl, Promise promise) {
        kind = 4;
        this.tertiary = module;
        this.primary = originatingUrl;
        this.secondary = promise;
    }
}
