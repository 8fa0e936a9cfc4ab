/*
 * Looks up the application's React host in onCreate, installs a plain FrameLayout as the root and
 * queues a content-appeared marker. After that it forwards its resume and pause to the current
 * React context. onCreate must run before the lifecycle callbacks use reactHost. Back presses
 * always go to invokeDefaultBack, which subclasses can override or call.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.views.view.EdgeToEdge;
import com.quabelia.yiling910.MainApplication;

/**
 * The activity that hosts the React surface and tells the React host which activity is current.
 */
public class HostActivity extends Activity {
    protected AppReactHost reactHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactHost = ((MainApplication) getApplication()).getReactHost();
        if (EdgeToEdge.isEdgeToEdgeFeatureFlagOn() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets content draw behind the system bars when edge-to-edge is on;
            // setDecorFitsSystemWindows exists only from API 30 (R), hence the version check.
            getWindow().setDecorFitsSystemWindows(false);
        }
        // The React root view; the JS renderer draws into it. Its content counts as appeared once
        // it is attached to the window.
        FrameLayout rootView = new FrameLayout(this);
        setContentView(rootView);
        rootView.post(() -> ReactMarker.logMarker("CONTENT_APPEARED"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactHost.getCurrentReactContext().onHostResume(this);
    }

    @Override
    protected void onPause() {
        // Pause reaches React before super.onPause, the reverse of the order used on resume.
        reactHost.getCurrentReactContext().onHostPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        invokeDefaultBack();
    }

    /** The default back handling, used when the React side does not handle back. */
    public void invokeDefaultBack() {
        super.onBackPressed();
    }
}
