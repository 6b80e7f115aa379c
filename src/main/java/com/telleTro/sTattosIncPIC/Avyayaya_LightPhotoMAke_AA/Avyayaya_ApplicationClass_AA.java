/*
 * Prepares multidex and the ad SDKs once per process, before any activity runs. attachBaseContext
 * installs MultiDex first. onCreate then resets the VM policy, starts Audience Network, configures
 * f2 through the options object it returns, and switches multiprocess support off outside the ads
 * process.
 */
package com.telleTro.sTattosIncPIC.Avyayaya_LightPhotoMAke_AA;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDex;

import f.k.f2;

public class Avyayaya_ApplicationClass_AA extends Application {

  public class SdkInitListener implements f2.q {
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A VmPolicy built with no detect calls turns on no VM checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        AudienceNetworkAds.initialize(this);
        f2.g_2 options = f2.I(this);
        options.c(new SdkInitListener());
        options.a(true);
        options.b();
        if (!AudienceNetworkAds.isInAdsProcess(this)) {
            AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
        }
    }
}
