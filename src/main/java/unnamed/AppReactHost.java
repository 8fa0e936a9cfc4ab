package unnamed;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.runtime.ReactHostImpl;

import java.util.List;

/**
 * The app's React host.
 */
public final class AppReactHost extends ReactHostImpl {
    public AppReactHost(Context context, List<ReactPackage> packages) {
        super(context, packages);
    }
}
