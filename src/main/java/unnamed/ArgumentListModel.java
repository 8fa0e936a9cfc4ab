package unnamed;

import java.util.ArrayList;

/** Type arguments held apart from a type. */
public final class ArgumentListModel extends ArrayList implements ArgumentListMarker {
}
