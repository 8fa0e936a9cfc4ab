/*
 * Starts the app once under Robolectric and prints what came up rather than asserting it: the
 * activity's view tree, the React host's native modules and the bundles its instance loaded. The
 * test passes unless a step throws, so its value lies in the printed output. print walks the decor
 * view depth first, one line per view.
 */
package com.quabelia.yiling910;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.NativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric creates MainApplication from the manifest, then starts
 * MainActivity; this prints the screen's view tree, the native modules the React host registered and
 * the bundle its instance loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // setup drives MainActivity through create, start and resume until visible, so the printed
        // tree is the shown screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder out = new StringBuilder("MainActivity screen:\n");
        print(activity.getWindow().getDecorView(), "  ", out);
        out.append("Native modules:\n");
        for (NativeModule module : app.getReactHost().getNativeModules()) {
            out.append("  ").append(module.getName()).append(" (").append(module.getClass().getName()).append(")\n");
        }
        out.append("Bundle loaded: ").append(app.getReactHost().reactInstance.loads).append('\n');
        System.out.print(out);
    }

    private static void print(View view, String indent, StringBuilder out) {
        // Each line is the class name, width x height, and " (hidden)" for any visibility other
        // than VISIBLE, e.g. a gone 100 by 50 view prints "name 100x50 (hidden)".
        out.append(indent).append(view.getClass().getName()).append(' ').append(view.getWidth()).append('x').append(view.getHeight())
                .append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children recurse with two more spaces of indent, so depth shows as indentation.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
