/*
 * Holds an update context and the rolled-back version; clearIncompleteMark removes the
 * nativeCheckIncomplete preference, writing it in the background through apply.
 */
package unnamed;

import cn.velrezo.modules.update.UpdateContext;

/** One native sync run: its update context and the version rolled back on this launch. */
public final class SyncTask {
    public final Object context;
    public final Object rolledBackVersion;

    /**
     * context must be an UpdateContext, since clearIncompleteMark casts it; kind is not stored.
     */
    public SyncTask(int kind, Object context, Object rolledBackVersion) {
        this.context = context;
        this.rolledBackVersion = rolledBackVersion;
    }

    public void clearIncompleteMark() {
        ((UpdateContext) context).prefs.edit().remove("nativeCheckIncomplete").apply();
    }
}
