/*
 * Holds the module's log tag; the private constructor prevents instances.
 */
package unnamed;

public final class UpdateConstants {
    public static final String TAG = "UpdateModule";

    private UpdateConstants() {
    }
}
