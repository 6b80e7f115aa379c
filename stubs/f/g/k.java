// Stand-in, under its compiled name, for the ad network SDK's setting that holds the app id.
package f.g;

public final class k {
    public static String c;

    private k() {
    }
}
