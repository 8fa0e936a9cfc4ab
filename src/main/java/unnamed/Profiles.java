/*
 * EMPTY answers null for every quality, which matches the no-profiles case.
 */
package unnamed;

/** Encoder profiles by quality value; null when there are none. */
public interface Profiles {
    Profiles EMPTY = quality -> null;

    VideoProfiles getVideoProfiles(int quality);
}
