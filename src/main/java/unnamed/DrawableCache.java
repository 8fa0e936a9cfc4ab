/*
 * Lazily created, process-wide cache of drawable constant states keyed by resource id. On a hit,
 * Manager.loadDrawable builds a fresh drawable from the cached state. On a miss it loads the
 * drawable through the context and caches its state when there is one. SparseArray is not
 * thread-safe, so callers serialise access by locking the DrawableCache instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/** The shared drawable cache; callers lock on the instance. */
public final class DrawableCache {
    private static DrawableCache instance;
    public final Manager manager = new Manager();

    public static synchronized DrawableCache get() {
        if (instance == null) {
            instance = new DrawableCache();
        }
        return instance;
    }

    public static final class Manager {
        private final SparseArray<Drawable.ConstantState> states = new SparseArray<>();

        /** A cached id gives a new drawable from its state; a missing resource gives null when onlyIfKnown. */
        public Drawable loadDrawable(Context context, int id, boolean onlyIfKnown) {
            Drawable.ConstantState state = states.get(id);
            if (state != null) {
                // Each hit returns a new Drawable object built from the cached state, resolved
                // against this context's resources.
                return state.newDrawable(context.getResources());
            }
            Drawable drawable;
            try {
                drawable = context.getDrawable(id);
            } catch (Resources.NotFoundException e) {
                if (onlyIfKnown) {
                    return null;
                }
                throw e;
            }
            // A drawable without a constant state cannot be cached, so it is returned and loaded
            // again on the next request.
            if (drawable != null && drawable.getConstantState() != null) {
                states.put(id, drawable.getConstantState());
            }
            return drawable;
        }
    }
}
