/*
 * Checks a finished HTTP response against the scheme of the URL first asked for.
 */
package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Response;

public final class ResponseValidator {
    private ResponseValidator() {
    }

    /** Refuses an answer that an https request received over plain http after a redirect. */
    public static void validate(String requestedUrl, Response response) throws IOException {
        // An unparsable URL gives null and skips the check; https to http fails, while http to
        // https passes.
        HttpUrl requested = HttpUrl.parse(requestedUrl);
        // response.request() is the last request in the redirect chain, so its scheme shows where
        // the answer actually came from.
        if (requested != null && requested.isHttps() && !response.request().url().isHttps()) {
            throw new IOException("https request redirected to " + response.request().url());
        }
    }
}
