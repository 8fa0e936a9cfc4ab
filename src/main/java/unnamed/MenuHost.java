/*
 * A mutable holder linking a window callback with a decor whose toolbar may still be null.
 */
package unnamed;

import android.view.Window;

public class MenuHost {
    public interface MenuToolbar {
        boolean isMenuShowing();
    }

    public static final class Decor {
        public MenuToolbar toolbar;
    }

    public final Decor decor = new Decor();
    public Window.Callback windowCallback;
}
