/*
 * Deferred task that runs one of two jobs, chosen by the constructor used. The camera form
 * resolves encoder profiles for a camera, layers wrappers over them and returns a ProfilesResult.
 * The Promise form passes its request code, promise and string to a static warmupPreLogin call and
 * returns that call's result. The fields target and data hold different types for each kind and
 * are cast back in invoke, so kind must match the constructor that set it.
 */
package unnamed;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.quabelia.yiling910.QuabeliaMobileAuthModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class EncoderProfilesTask implements Task {
    public final int kind;
    public final int requestCode;
    public final Object target;
    public final Object data;

    public EncoderProfilesTask(CameraProvider provider, int requestCode, ProfileRequest request) {
        kind = 0;
        this.target = provider;
        this.requestCode = requestCode;
        this.data = request;
    }

    public EncoderProfilesTask(int requestCode, Promise target, String data) {
        kind = 1;
        this.requestCode = requestCode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
        case 0: {
            CameraProvider provider = (CameraProvider)this.target;
            int requestCode = this.requestCode;
            ProfileRequest request = (ProfileRequest)this.data;
            // The provider must be a CameraInfoImpl, or this cast throws ClassCastException.
            CameraInfoImpl cameraInfo = (CameraInfoImpl)provider;
            int cameraMode;
            // Request code 2 selects mode 2 and every other code selects mode 1. Mode 2 skips
            // quality probing and keeps the camera's profiles, or Profiles.EMPTY when the camera
            // has none.
            if (requestCode == 2) {
                cameraMode = 2;
            } else {
                cameraMode = 1;
            }
            Profiles profiles = cameraInfo.getProfiles();
            if (cameraMode == 2) {
                if (!cameraInfo.hasProfiles()) {
                    profiles = Profiles.EMPTY;
                }
            } else {
                LinkedHashMap profilesByQuality = new LinkedHashMap();
                TreeMap qualityByResolution = new TreeMap(new SizeAreaComparator(false));
                ConstantQuality defaultQuality = Quality.FHD;

                // Qualities are probed over a copy of ALL_ORDERED, in that order, and each is
                // looked up by its value for the current mode. A quality with no profiles, or with
                // no video profiles, is skipped.
                for (Quality quality : new ArrayList<Quality>(Quality.ALL_ORDERED)) {
                    Checks.checkArgument(
                            "Currently only support ConstantQuality",
                            quality instanceof ConstantQuality);
                    VideoProfiles videoProfiles = profiles.getVideoProfiles(((ConstantQuality)quality).getValue(cameraMode));
                    if (videoProfiles == null) {
                        continue;
                    }
                    Log.i(
                            "CapabilitiesByQuality",
                            "profiles = " + videoProfiles);
                    boolean empty = videoProfiles.getVideoProfiles().isEmpty();
                    AudioProfile defaultAudioProfile = null;
                    EncoderProfiles encoderProfiles = null;
                    if (!empty) {
                        int durationSeconds = videoProfiles.getDurationSeconds();
                        int fileFormat = videoProfiles.getFileFormat();
                        List audioProfileList = videoProfiles.getAudioProfiles();
                        List videoProfileList = videoProfiles.getVideoProfiles();
                        Checks.checkState("Should contain at least one VideoProfile.", !videoProfileList.isEmpty());
                        // The first video profile becomes the default. The first audio profile is
                        // the default only if one exists, so defaultAudioProfile may stay null.
                        VideoProfile defaultVideoProfile = (VideoProfile)videoProfileList.get(0);
                        if (!audioProfileList.isEmpty()) {
                            defaultAudioProfile = (AudioProfile)audioProfileList.get(0);
                        }
                        // The lists are copied and made unmodifiable, so later changes to the
                        // source lists don't reach the EncoderProfiles.
                        encoderProfiles = new EncoderProfiles(durationSeconds, fileFormat,
                                Collections.unmodifiableList(new ArrayList<>(audioProfileList)),
                                Collections.unmodifiableList(new ArrayList<>(videoProfileList)),
                                defaultAudioProfile, defaultVideoProfile);
                    }
                    if (encoderProfiles == null) {
                        Log.w(
                                "CapabilitiesByQuality",
                                "EncoderProfiles of quality " + quality + " has no video validated profiles.");
                        continue;
                    }
                    // Resolutions are ordered by SizeAreaComparator(false). A quality whose
                    // default resolution compares equal to an earlier one replaces it in that map.
                    qualityByResolution.put(encoderProfiles.defaultVideoProfile.getResolution(), quality);
                    profilesByQuality.put(quality, encoderProfiles);
                }
                if (profilesByQuality.isEmpty()) {
                    Log.e("CapabilitiesByQuality", "No supported EncoderProfiles");
                }
                // When no quality produced profiles, the camera's profiles are replaced by
                // FallbackProfiles over SD, HD and FHD.
                if (new ArrayList<>(profilesByQuality.keySet()).isEmpty()) {
                    Log.w(
                            "EncoderProfilesResolver",
                            "Camera EncoderProfilesProvider doesn't contain any supported Quality.");
                    List fallbackQualities = ListUtils.listOfAll(new Quality[]{Quality.SD, Quality.HD, Quality.FHD});
                    profiles = new FallbackProfiles(cameraInfo, fallbackQualities, request);
                }
                Executor executor = DirectExecutor.INSTANCE;
                Objects.requireNonNull(executor);
                // The profiles are layered with each layer wrapping the previous one: wrapper,
                // holder, an optional second holder, then ProfilesSelector. All layers share the
                // same direct executor.
                ProfilesWrapper wrapper = new ProfilesWrapper(profiles, executor, cameraInfo, request);
                ProfilesHolder holder = new ProfilesHolder(wrapper, executor);
                Set capabilities = cameraInfo.getCapabilities();
                Objects.requireNonNull(capabilities);
                if (!capabilities.isEmpty()) {
                    // wrap once more if any capability has encoding 3 and bit depth 10
                    for (Object item : capabilities) {
                        Capability capability = (Capability)item;
                        if (capability.encoding == 3 && capability.bitDepth == 10) {
                            // At most one extra layer is added. The break stops at the first
                            // capability with encoding 3 and bit depth 10.
                            holder = new ProfilesHolder(holder, request);
                            break;
                        }
                    }
                }
                profiles = new ProfilesSelector(holder, cameraInfo, executor);
            }

            // Both modes return the chosen profiles together with the mode and the camera
            // capabilities, which must be non-null.
            return new ProfilesResult(profiles, cameraMode, Objects.requireNonNull(cameraInfo.getCapabilities()));
        }
        default:
            // Kind 1 returns the result of warmupPreLogin as the task's value.
            return QuabeliaMobileAuthModule.warmupPreLogin(this.requestCode, (Promise)this.target, (String)this.data);
        }
    }
}
