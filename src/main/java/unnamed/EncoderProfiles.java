/*
 * Value object that exposes one quality's duration, file format, and audio and video profile lists
 * through the VideoProfiles getters. The default audio and video profiles are available only as
 * public fields. The lists are stored by reference, as given, so the object stays unchanged only
 * while callers leave those lists alone.
 */
package unnamed;

import java.util.List;

/** Immutable profiles of one quality with their defaults. */
public final class EncoderProfiles implements VideoProfiles {
    public final int durationSeconds;
    public final int fileFormat;
    public final List audioProfiles;
    public final List videoProfiles;
    public final AudioProfile defaultAudioProfile;
    public final VideoProfile defaultVideoProfile;

    public EncoderProfiles(int durationSeconds, int fileFormat, List audioProfiles, List videoProfiles, AudioProfile defaultAudioProfile, VideoProfile defaultVideoProfile) {
        this.durationSeconds = durationSeconds;
        this.fileFormat = fileFormat;
        this.audioProfiles = audioProfiles;
        this.videoProfiles = videoProfiles;
        this.defaultAudioProfile = defaultAudioProfile;
        this.defaultVideoProfile = defaultVideoProfile;
    }

    @Override
    public List getVideoProfiles() {
        return videoProfiles;
    }

    @Override
    public int getDurationSeconds() {
        return durationSeconds;
    }

    @Override
    public int getFileFormat() {
        return fileFormat;
    }

    @Override
    public List getAudioProfiles() {
        return audioProfiles;
    }
}
