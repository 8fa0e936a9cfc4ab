/*
 * Applies one bulk operation to a list of React Native view managers when invoked, chosen by kind:
 * 0 invalidates every manager and any other value trims each one's memory.
 */
package unnamed;

import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;

import kotlin.Unit;

public final class ViewManagerAction implements Task {
    public final int kind;
    public final ArrayList managers;

    public ViewManagerAction(int kind, ArrayList managers) {
        this.kind = kind;
        this.managers = managers;
    }

    @Override
    public final Object invoke() {
        // Only 0 is singled out; every other kind, negative values included, falls to the
        // trim-memory branch, and both branches return Unit.
        switch (this.kind) {
            case 0:
                for (ViewManager manager : (ArrayList<ViewManager>) this.managers) {
                    manager.invalidate();
                }
                return Unit.INSTANCE;
            default:
                for (ViewManager manager : (ArrayList<ViewManager>) this.managers) {
                    manager.trimMemory();
                }
                return Unit.INSTANCE;
        }
    }
}
