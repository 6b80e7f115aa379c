/*
 * Holds only static fields in a class that cannot be instantiated. The strings stay null and the
 * counts stay 0 until something assigns them, and the values last as long as the process.
 */
package app.effects.core.config;

/**
 * Ad settings shared by every screen. The splash fills them from the remote configuration; every
 * screen raises adsCount once it is created and asks for an interstitial past adsCountShow.
 */
public final class AdConfig {
    public static String facebookAppId;
    public static String facebookBannerId;
    public static String facebookInterstitialId;
    public static String startAppDeveloperId;
    public static String startAppAppId;
    public static String pushProjectNumber;
    public static String pushAppId;
    public static String admobAppId;
    public static String admobBannerId;
    public static String admobInterstitialId;
    /**
     * Being static, it keeps one running count across all screens rather than one per screen.
     */
    public static int adsCount;
    public static int adsCountShow;

    private AdConfig() {
    }
}
