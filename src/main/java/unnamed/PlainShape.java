package unnamed;

/** A type without arguments. */
public final class PlainShape extends TypeShape {}
