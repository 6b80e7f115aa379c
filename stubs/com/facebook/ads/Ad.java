// Stand-in for the ad network's SDK (not served here): the ad types share this interface.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
