package unnamed;

/** A fresh value for each supplier call. */
public final class SuppliedValue {
}
