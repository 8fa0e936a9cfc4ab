/*
 * Keeps a numeric code alongside the message so that handlers can branch on it.
 */
package unnamed;

/** A checked failure carrying a numeric error code. */
public class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(String message, int code) {
        super(message);
        this.code = code;
    }
}
