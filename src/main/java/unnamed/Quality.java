/*
 * Defines three constant video qualities, each tied to a CamcorderProfile quality and an int
 * value.
 */
package unnamed;

import android.media.CamcorderProfile;

import java.util.Collection;
import java.util.List;

public abstract class Quality {
    public static final ConstantQuality SD = new ConstantQuality("SD", CamcorderProfile.QUALITY_480P, 2004);
    public static final ConstantQuality HD = new ConstantQuality("HD", CamcorderProfile.QUALITY_720P, 2005);
    public static final ConstantQuality FHD = new ConstantQuality("FHD", CamcorderProfile.QUALITY_1080P, 2006);
    /** From the highest quality to the lowest. */
    public static final Collection<Quality> ALL_ORDERED = List.of(FHD, HD, SD);
}
