// Stand-in for AndroidX RecyclerView: the obfuscated members the app's fragments use.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChildTracker;
import unnamed.ItemHolder;
import unnamed.ItemLayoutParams;
import unnamed.ViewRecycler;

public class RecyclerView extends ViewGroup {
    /** Records the adapter changes it is told of, e.g. "add 3 2". */
    public static class LayoutManager {
        public final List<String> calls = new ArrayList<>();

        public void X(int start, int count) {
            calls.add("add " + start + " " + count);
        }

        public void a0(int start, int count) {
            calls.add("remove " + start + " " + count);
        }

        public void b0(int start, int count) {
            calls.add("update " + start + " " + count);
        }

        public void Z(int from, int to) {
            calls.add("move " + from + " " + to);
        }
    }

    public static class State {
        /** The structure changed. */
        public boolean f;
    }

    public final ChildTracker e = new ChildTracker(this);
    public final ViewRecycler b = new ViewRecycler();
    public LayoutManager l = new LayoutManager();
    public final State b1 = new State();
    /** Items were added or removed. */
    public boolean e1;
    /** Items changed. */
    public boolean f1;

    public RecyclerView(Context context) {
        super(context);
    }

    /** The child's holder, or null. */
    public static ItemHolder I(View child) {
        LayoutParams params = child.getLayoutParams();
        return params instanceof ItemLayoutParams ? ((ItemLayoutParams) params).holder : null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
