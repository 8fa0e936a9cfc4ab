// Stand-in for reanimated's PseudoSelectorManager: keeps the pseudo state applied to each view.
package com.swmansion.reanimated.pseudoSelectors;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class PseudoSelectorManager {
    public static final Map<View, Object> states = new WeakHashMap<>();

    public static void setState(View view, Object state) {
        states.put(view, state);
    }
}
