/*
 * A single method that resumes a target with Kotlin's Unit.
 */
package unnamed;

import kotlin.Unit;

/** Resumes a suspended continuation with a value. */
public interface ContinuationHandle {
    void resume(ResumeTarget target, Unit value);
}
