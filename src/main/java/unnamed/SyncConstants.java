/*
 * A log tag and a key that native sync writes into version hash info.
 */
package unnamed;

public final class SyncConstants {
    public static final String TAG = "NativeSync";
    /** Set true in a version's hash info when the crash hold or JS activated it after its download. */
    public static final String ACTIVATED_KEY = "nativeActivated";

    private SyncConstants() {
    }
}
