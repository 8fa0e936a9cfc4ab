/*
 * Exposes video and audio profile lists plus duration and format as ints.
 */
package unnamed;

import java.util.List;

public interface VideoProfiles {
    List getVideoProfiles();

    int getDurationSeconds();

    int getFileFormat();

    List getAudioProfiles();
}
