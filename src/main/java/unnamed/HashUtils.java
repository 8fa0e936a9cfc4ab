/*
 * Accepts one to 128 letters, digits, underscores or hyphens. Null, an empty string, dots and
 * slashes all fail, so values such as ".." or "a/b" are rejected.
 */
package unnamed;

import java.util.regex.Pattern;

/** Version hashes name directories, so only plain names are valid. */
public final class HashUtils {
    private static final Pattern VALID = Pattern.compile("[A-Za-z0-9_-]{1,128}");

    private HashUtils() {
    }

    public static boolean isValidHash(String hash) {
        return hash != null && VALID.matcher(hash).matches();
    }
}
