/*
 * Enumerates capture statuses; FOR_SUBTYPING is the only one.
 */
package unnamed;

public enum CaptureStatusKind {
   FOR_SUBTYPING
}
