// Stand-in for AndroidX RecyclerView: the members the app's fragments use.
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

        /**
         * Takes only the range and records it; RecyclerView's LayoutManager also receives the
         * RecyclerView and does nothing by default.
         */
        public void onItemsAdded(int start, int count) {
            calls.add("add " + start + " " + count);
        }

        public void onItemsRemoved(int start, int count) {
            calls.add("remove " + start + " " + count);
        }

        public void onItemsUpdated(int start, int count) {
            calls.add("update " + start + " " + count);
        }

        public void onItemsMoved(int from, int to) {
            calls.add("move " + from + " " + to);
        }
    }

    public static class State {
        public boolean mStructureChanged;
    }

    public final ChildTracker mChildHelper = new ChildTracker(this);
    public final ViewRecycler mRecycler = new ViewRecycler();
    public LayoutManager mLayout = new LayoutManager();
    public final State mState = new State();
    public boolean mItemsAddedOrRemoved;
    public boolean mItemsChanged;

    public RecyclerView(Context context) {
        super(context);
    }

    /** The child's holder, or null. */
    public static ItemHolder getChildViewHolderInt(View child) {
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
