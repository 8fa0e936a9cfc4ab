/*
 * Static map reference that starts as an immutable empty map, so it must be replaced, not edited.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The parameters of the latest startLogin (flow id, legal documents, social providers), read by
 * the auth screen; empty until the first login.
 */
public final class AuthParams {
    public static Map<String, String> values = Collections.emptyMap();

    private AuthParams() {
    }
}
