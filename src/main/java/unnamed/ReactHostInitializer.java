/*
 * A no-argument function whose invoke builds a fresh UpdateContext and a new AppReactHost from the
 * registered packages each time it is called.
 */
package unnamed;

import android.app.Application;

import cn.velrezo.modules.update.UpdateContext;

import kotlin.jvm.functions.Function0;

/**
 * Builds the app's React host (kind 23) from the registered packages.
 */
public final class ReactHostInitializer implements Function0<Object> {
    public final int kind;
    public final Application application;

    public ReactHostInitializer(int kind, Application application) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public Object invoke() {
        // The hot-update context starts the native sync before the host loads the bundle it names.
        UpdateContext update = new UpdateContext(application);
        // The bundle file comes from the update context, so the host loads whatever bundle that
        // context names. Each call creates a separate host.
        return new AppReactHost(application, PackageRegistry.packages(), update.jsBundleFile);
    }
}
