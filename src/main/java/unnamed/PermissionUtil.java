/*
 * Thin static wrappers over two Context lookups.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Process;

/** Permission and resource lookups against a context. */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static int checkPermission(Context context, String permission) {
        // Checks against this process's own pid and uid, returning
        // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
