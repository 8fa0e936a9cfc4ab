// Stand-in for CameraX's IncorrectJpegMetadataQuirk (a device quirk marker).
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk {
}
