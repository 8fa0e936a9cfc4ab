/*
 * Checks which profiles EncoderProfilesTask returns for a mocked camera. The resolve helper stubs
 * the camera's profiles, availability flag and capability set, then invokes the task with a mode
 * code and one shared request. Code 2 returns the camera's own profiles, or Profiles.EMPTY when
 * the camera reports none. Any other code returns a selector wrapping a holder around a wrapper,
 * adds a second holder when capabilities are present, and substitutes a fallback when the profile
 * found has no video entries.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.util.Size;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncoderProfilesTaskTest {
    /**
     * A single instance, so identity asserts can confirm that the task hands this same request to
     * holders and fallbacks.
     */
    final ProfileRequest request = new ProfileRequest() { };

    ProfilesResult resolve(Profiles profiles, boolean has, Set caps, int code) {
        // A fresh mock per call keeps stubs from leaking between cases inside one test method.
        CameraInfoImpl camera = mock(CameraInfoImpl.class);
        when(camera.getProfiles()).thenReturn(profiles);
        when(camera.hasProfiles()).thenReturn(has);
        when(camera.getCapabilities()).thenReturn(caps);
        return (ProfilesResult) new EncoderProfilesTask(camera, code, request).invoke();
    }

    @Test
    public void code2KeepsCameraProfilesOrEmpty() {
        Profiles own = q -> null;
        ProfilesResult r = resolve(own, true, Set.of(), 2);
        assertSame(own, r.profiles);
        assertEquals(2, r.mode);
        // When hasProfiles is false, the shared EMPTY sentinel is returned even though the
        // camera's profiles are stubbed.
        assertSame(Profiles.EMPTY, resolve(own, false, Set.of(), 2).profiles);
    }

    @Test
    public void otherCodesWrapProfilesOrFallBack() {
        EncoderProfiles fhd = new EncoderProfiles(30, 2, List.of(), List.of(new VideoProfile(new Size(1920, 1080))), null, null);
        // Only quality 6 yields a profile, with one 1920x1080 video entry; every other query
        // yields null.
        Profiles own = q -> q == 6 ? fhd : null;
        ProfilesResult r = resolve(own, true, Set.of(), 1);
        assertEquals(1, r.mode);
        // The unwrapping order is selector, then holder, then wrapper, whose inner is the camera's
        // own object.
        ProfilesHolder holder = (ProfilesHolder) ((ProfilesSelector) r.profiles).inner;
        assertSame(own, ((ProfilesWrapper) holder.inner).inner);
        Set caps = new HashSet(List.of(new Capability(3, 10), new Capability(3, 10)));
        // A non-empty capability set inserts an extra holder carrying the request between the
        // selector and the original holder.
        ProfilesHolder backup = (ProfilesHolder) ((ProfilesSelector) resolve(own, true, caps, 1).profiles).inner;
        assertSame(request, backup.request);
        assertTrue(((ProfilesHolder) backup.inner).inner instanceof ProfilesWrapper);
        // A profile with no video entries makes the wrapper hold FallbackProfiles over SD, HD and
        // FHD, in that order.
        EncoderProfiles empty = new EncoderProfiles(30, 2, List.of(), List.of(), null, null);
        r = resolve(q -> empty, true, Set.of(), 1);
        holder = (ProfilesHolder) ((ProfilesSelector) r.profiles).inner;
        FallbackProfiles fallback = (FallbackProfiles) ((ProfilesWrapper) holder.inner).inner;
        assertEquals(List.of(Quality.SD, Quality.HD, Quality.FHD), fallback.qualities);
        assertSame(request, fallback.request);
        // With code 1 a null capability set is not accepted and fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> resolve(q -> null, true, null, 1));
    }
}
