/*
 * A plain View that carries a React Native EventDispatcher in a public field, for callers to set
 * and read back.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.facebook.react.uimanager.events.EventDispatcher;

public class ReactEventView extends View {
    public EventDispatcher eventDispatcher;

    public ReactEventView(Context context) {
        super(context);
    }

    /** This view's dispatcher, or null while it has none. */
    public EventDispatcher getReactEventDispatcher() {
        return eventDispatcher;
    }
}
