// Stand-in, under its compiled names, for the push-notification service's SDK (not served here):
// it keeps the settings it is given and starts no connection to any server.
package f.k;

import android.content.Context;

public final class f2 {
    public static Context appContext;
    public static String projectNumber;
    public static String appId;
    public static g_2 options;

    private f2() {
    }

    /** Receives the service's events; the stand-in sends none. */
    public interface q {
    }

    /** Start-up options, applied by b(). */
    public static final class g_2 {
        public final Context context;
        public q listener;
        public boolean autoPrompt;

        g_2(Context context) {
            this.context = context;
        }

        public g_2 c(q listener) {
            this.listener = listener;
            return this;
        }

        public g_2 a(boolean autoPrompt) {
            this.autoPrompt = autoPrompt;
            return this;
        }

        public void b() {
            options = this;
        }
    }

    public static g_2 I(Context context) {
        appContext = context.getApplicationContext();
        return new g_2(appContext);
    }

    /**
     * Both handler arguments are ignored here, whereas the push SDK calls them when a notification
     * is opened or received.
     */
    public static void v(Context context, String projectNumber, String appId, Object openedHandler, Object receivedHandler) {
        appContext = context.getApplicationContext();
        f2.projectNumber = projectNumber;
        f2.appId = appId;
    }
}
