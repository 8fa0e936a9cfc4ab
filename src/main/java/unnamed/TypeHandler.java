package unnamed;

/** Encodes values of one registered type. */
public interface TypeHandler extends FieldEncoder {}
