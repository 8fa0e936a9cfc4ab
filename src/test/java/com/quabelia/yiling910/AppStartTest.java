/*
 * Checks app start-up under Robolectric: what MainApplication set up at creation, the React host
 * and its modules, lifecycle listener dispatch, and how MainActivity picks a display mode, holds
 * the splash and handles back. The tests write static fields such as
 * LifecycleListenerCache.listeners and SplashController.ready directly, and the listener list is
 * restored afterwards because later tests read it.
 */
package com.quabelia.yiling910;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.Display;
import android.view.View;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop;
import com.facebook.react.views.view.EdgeToEdge;
import com.facebook.soloader.SoLoader;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowDisplayManager;

import unnamed.AppReactHost;
import unnamed.ApplicationLifecycleListener;
import unnamed.DefaultFeatureFlags;
import unnamed.LifecycleListenerCache;
import unnamed.SplashController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndItsHostHoldsTheModules() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Application creation installed the default feature flags, loaded the appmodules library,
        // turned edge-to-edge on and left no cached lifecycle listeners.
        assertTrue(ReactNativeFeatureFlagsCxxInterop.provider instanceof DefaultFeatureFlags);
        assertTrue(SoLoader.loaded.contains("appmodules"));
        assertTrue(EdgeToEdge.isEdgeToEdgeFeatureFlagOn());
        assertFalse(LifecycleListenerCache.listeners.iterator().hasNext());

        AppReactHost host = app.getReactHost();
        // getReactHost returns the same host on every call.
        assertSame(host, app.getReactHost());
        assertTrue(host.getCurrentReactContext().hasActiveReactInstance());
        // Each of the seven listed names resolves to a module reporting that same name.
        for (String name : new String[] {"QuabeliaAlipay", "QuabeliaWechatPay", "QuabeliaSocialAuth",
                "QuabeliaGetuiPush", "QuabeliaLocation", "QuabeliaMobileAuth", "UpdateModule"}) {
            assertEquals(name, host.getNativeModule(name).getName());
        }

        // A package's lifecycle listeners hear of the creation and of each configuration change.
        ApplicationLifecycleListener listener = mock(ApplicationLifecycleListener.class);
        // The static list is swapped for the mock and restored in finally, so a failure cannot
        // leak it into later tests.
        LifecycleListenerCache.listeners = Collections.singletonList(listener);
        Configuration config = app.getResources().getConfiguration();
        try {
            // onCreate is called again after start-up so the mock, installed only now, sees the
            // creation event.
            app.onCreate();
            app.onConfigurationChanged(config);
        } finally {
            LifecycleListenerCache.listeners = Collections.emptyList();
        }
        // verify checks exactly one call each, with the application and the same Configuration
        // object.
        verify(listener).onCreate(app);
        verify(listener).onConfigurationChanged(config);
    }

    @Test
    public void mainScreenPicksFastestModeHoldsSplashAndBacksOut() {
        // Besides the current mode the display offers 120 Hz and 90 Hz at the current size and 144
        // Hz at double size; expecting id + 1 means the fastest mode at the current resolution
        // wins and the 144 Hz mode is passed over for its size.
        Display.Mode current = ShadowDisplay.getDefaultDisplay().getMode();
        int id = current.getModeId(), w = current.getPhysicalWidth(), h = current.getPhysicalHeight();
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, current,
                new Display.Mode(id + 1, w, h, 120f), new Display.Mode(id + 2, w, h, 90f),
                new Display.Mode(id + 3, w * 2, h * 2, 144f));
        // ready is static; set false here so the first pre-draw below is cancelled.
        SplashController.ready = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertEquals(id + 1, activity.getWindow().getAttributes().preferredDisplayModeId);
        View content = activity.findViewById(android.R.id.content);
        // The splash cancels the first frame until the React content appears.
        assertTrue(content.getViewTreeObserver().dispatchOnPreDraw());

        // Once started, resumed and visible, pre-draw no longer cancels, and the host's context
        // reports this activity as current.
        controller.start().resume().visible();
        assertFalse(content.getViewTreeObserver().dispatchOnPreDraw());
        MainApplication app = (MainApplication) activity.getApplication();
        assertSame(activity, app.getReactHost().getCurrentReactContext().getCurrentActivity());

        // Back finishes the activity rather than moving its task to the background.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
    }
}
