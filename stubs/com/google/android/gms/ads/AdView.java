// Stand-in for the second ad network's SDK (not served here): a banner that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Empty here, unlike the SDK's lifecycle calls.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
