// Stand-in for the ad network's SDK (not served here): keeps the chosen process mode.
package com.facebook.ads;

public final class AdSettings {
    public enum MultiprocessSupportMode { MULTIPROCESS_SUPPORT_MODE_OFF, MULTIPROCESS_SUPPORT_MODE_ON }

    public static MultiprocessSupportMode multiprocessSupportMode = MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_ON;

    private AdSettings() {
    }

    public static void setMultiprocessSupportMode(MultiprocessSupportMode mode) {
        multiprocessSupportMode = mode;
    }
}
