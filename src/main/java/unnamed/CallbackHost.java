/*
 * Something that a CallbackHandle can be attached to through its one method.
 */
package unnamed;

public interface CallbackHost {
    void attach(CallbackHandle handle);
}
