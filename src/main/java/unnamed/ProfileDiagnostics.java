/*
 * A listener with two events: profile compression and an int-coded result.
 */
package unnamed;

/** Receives the profile installer's diagnostics and results. */
public interface ProfileDiagnostics {
   void onProfileCompressed();

   void onResultReceived(int code, Object data);
}
