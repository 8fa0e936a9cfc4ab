/*
 * An empty handle class that CallbackHost implementations receive through attach.
 */
package unnamed;

public class CallbackHandle {
}
