// Stand-in for the ad network's SDK (not served here): the listener of a full-screen ad.
package com.facebook.ads;

/**
 * Lacks the SDK's displayed and dismissed callbacks.
 */
public interface InterstitialAdListener extends AdListener {
}
