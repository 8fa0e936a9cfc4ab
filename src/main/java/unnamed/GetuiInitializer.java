/*
 * Initialises the push service, registers the app's intent service for push messages and starts
 * the analytics SDK, then sets the push module's initialized flag. Because the method is
 * synchronized and checks the flag first, concurrent or repeated calls initialise only once.
 */
package unnamed;

import android.app.Application;
import com.getui.gs.sdk.GsManager;
import com.igexin.sdk.PushManager;
import com.quabelia.yiling910.QuabeliaGetuiIntentService;
import com.quabelia.yiling910.QuabeliaGetuiPushModule;

/** Starts the push and analytics SDKs once per process. */
public final class GetuiInitializer {
    private GetuiInitializer() {
    }

    public static synchronized void start(Application app) {
        if (QuabeliaGetuiPushModule.initialized) return;
        PushManager.getInstance().initialize(app);
        PushManager.getInstance().registerPushIntentService(app, QuabeliaGetuiIntentService.class);
        GsManager.getInstance().init(app);
        // The flag is set last, so a throw during initialisation leaves it false and a later call
        // tries again.
        QuabeliaGetuiPushModule.initialized = true;
    }
}
