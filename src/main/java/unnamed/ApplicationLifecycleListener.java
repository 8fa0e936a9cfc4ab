/*
 * Callback interface a package implements to hear the application's onCreate and its configuration
 * changes.
 */
package unnamed;

import android.app.Application;
import android.content.res.Configuration;

/**
 * A listener that a package supplies for the application's creation and configuration changes.
 */
public interface ApplicationLifecycleListener {
    void onCreate(Application application);

    void onConfigurationChanged(Configuration newConfig);
}
