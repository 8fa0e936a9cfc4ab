/*
 * A quality with a display name and two fixed profile values, one of which is chosen by the
 * recording mode.
 */
package unnamed;

/** A quality with fixed CamcorderProfile values for regular and high-speed recording. */
public final class ConstantQuality extends Quality {
    public final String name;
    public final int value;
    public final int highSpeedValue;

    public ConstantQuality(String name, int value, int highSpeedValue) {
        this.name = name;
        this.value = value;
        this.highSpeedValue = highSpeedValue;
    }

    /** Mode 2 is high-speed recording. */
    public int getValue(int mode) {
        // Any mode other than 2 returns the regular value: mode 2 gives highSpeedValue, and 0 or 1
        // give value.
        return mode == 2 ? highSpeedValue : value;
    }

    @Override
    public String toString() {
        return name;
    }
}
