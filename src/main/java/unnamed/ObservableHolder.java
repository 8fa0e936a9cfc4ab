/*
 * A mutable holder for a LiveValue source, which is null until assigned.
 */
package unnamed;

public class ObservableHolder {
    public LiveValue source;
}
