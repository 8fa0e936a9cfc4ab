package unnamed;

import android.app.Activity;

/**
 * Base of the one-tap auth screen.
 */
public class AuthActivityBase extends Activity {
}
