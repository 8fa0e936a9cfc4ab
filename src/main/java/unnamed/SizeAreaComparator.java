/*
 * A comparator over android.util.Size areas, with a flag that flips the order for largest-first
 * sorting.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

/** Orders resolutions by area, ascending unless reversed. */
public final class SizeAreaComparator implements Comparator<Size> {
    public final boolean reverse;

    public SizeAreaComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(Size a, Size b) {
        // Areas are multiplied as long because 50000 x 50000 overflows an int; equal areas such as
        // 1920x1080 and 1080x1920 compare as 0.
        int order = Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());
        return reverse ? -order : order;
    }
}
