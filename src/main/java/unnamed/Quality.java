package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class Quality {
    public static final ConstantQuality SD = new ConstantQuality("SD", 4, 2004);
    public static final ConstantQuality HD = new ConstantQuality("HD", 5, 2005);
    public static final ConstantQuality FHD = new ConstantQuality("FHD", 6, 2006);
    /** From the highest quality to the lowest. */
    public static final Collection<Quality> ALL_ORDERED = List.of(FHD, HD, SD);
}
