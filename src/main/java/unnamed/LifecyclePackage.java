/*
 * Contract for packages that return their lifecycle listeners when given the application's
 * Context.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;

/**
 * A package that may contribute application lifecycle listeners, each an ApplicationLifecycleListener.
 */
public interface LifecyclePackage {
    Collection<?> createApplicationLifecycleListeners(Context context);
}
