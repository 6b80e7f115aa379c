/*
 * Splash screen that holds startup until the network check and the remote ad settings are done.
 * onCreate looks for any connected network; with none it shows a dialog that cannot be cancelled,
 * otherwise it starts ConfigLoadTask. That task fetches a JSON document on a worker thread and
 * copies its values into the static AdConfig fields, which other screens read later. Its
 * onPostExecute then starts the ad and push SDKs from those fields and, three seconds later, runs
 * SplashDelayRunnable; onDestroy cancels that pending run.
 */
package com.telleTro.sTattosIncPIC.Avyayaya_LightPhotoMAke_AA;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.telleTro.sTattosIncPIC.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import f.g.k;
import app.effects.core.config.AdConfig;
import app.effects.core.config.ConfigLoadFailedRunnable;
import app.effects.core.config.ConfigParseErrorRunnable;
import app.effects.core.config.NoNetworkDialogListener;
import app.effects.core.config.SplashDelayRunnable;
import f.k.f2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Avyayaya_SplashScreen_AA extends Activity {
    /**
     * Created only in onPostExecute, so it stays null when there was no network or the task has
     * not finished.
     */
    public Handler delayHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout-fullscreen flag lets the splash draw behind the status bar; it needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.avyayaya_activity_splash);
        // Starts false, so a null ConnectivityManager or network list counts as offline.
        boolean isConnected = false;
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] allNetworkInfo = connMgr.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo network : allNetworkInfo) {
                    if (network.getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        if (isConnected) {
            new ConfigLoadTask().execute(new Void[0]);
        }
        else
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getResources().getString(R.string.app_name));
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setMessage("Network Not Available! Please Check your Internet Connection!!");
            alertDialog.setPositiveButton("OK", new NoNetworkDialogListener(this));
            // Back cannot close the dialog, so the OK button's NoNetworkDialogListener is the only
            // way out.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    // Loads the remote ad configuration before the ad SDKs are started
    public class ConfigLoadTask extends AsyncTask<Void, Void, Void> {
        public ConfigLoadTask() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            String strUrl;
            try {
                // The address is kept Base64-encoded and decoded as UTF-8 here; if that fails the
                // task returns null and onPostExecute still starts the SDKs.
                strUrl = new String(Base64.decode("aHR0cHM6Ly9wYXN0ZWJpbi5jb20vcmF3L2dQYzg3ZFIx", Base64.DEFAULT), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
            String result;
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) new URL(strUrl).openConnection();
                urlConnection.setRequestMethod("GET");
                BufferedInputStream iStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(iStream));
                StringBuilder sb = new StringBuilder();
                // A read error keeps the lines gathered so far, so result can be a truncated
                // document that then fails parsing.
                try {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                        // readLine strips line ends, so the newline is added back.
                        sb.append('\n');
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        iStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                result = sb.toString();
            } catch (Exception e) {
                result = null;
            } finally {
                // urlConnection is null only when building the URL or opening the connection
                // threw.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            if (result != null) {
                try {
                    // Every key is required: a missing or mistyped one throws JSONException after
                    // the earlier fields were already set, leaving AdConfig partly updated.
                    JSONObject jsonObject = new JSONObject(result);
                    AdConfig.facebookAppId = jsonObject.getString("Tattvaya_FAppid");
                    AdConfig.facebookBannerId = jsonObject.getString("Tattvaya_Fbanner");
                    AdConfig.facebookInterstitialId = jsonObject.getString("Tattvaya_Ffull");
                    AdConfig.startAppDeveloperId = jsonObject.getString("Tattvaya_SDeveloper");
                    AdConfig.startAppAppId = jsonObject.getString("Tattvaya_SAppid");
                    AdConfig.pushProjectNumber = jsonObject.getString("Tattvaya_PNumber");
                    AdConfig.pushAppId = jsonObject.getString("Tattvaya_OS_ID");
                    AdConfig.adsCount = jsonObject.getInt("Tattvaya_AdsCount");
                    AdConfig.adsCountShow = jsonObject.getInt("Tattvaya_AdsCountShow");
                    AdConfig.admobAppId = jsonObject.getString("Tattvaya_AAppid");
                    AdConfig.admobBannerId = jsonObject.getString("Tattvaya_ABanner");
                    AdConfig.admobInterstitialId = jsonObject.getString("Tattvaya_AFull");
                } catch (JSONException e) {
                    // doInBackground runs off the main thread, so error handling is posted to the
                    // UI thread.
                    runOnUiThread(new ConfigParseErrorRunnable(Avyayaya_SplashScreen_AA.this));
                }
            } else {
                runOnUiThread(new ConfigLoadFailedRunnable(Avyayaya_SplashScreen_AA.this));
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs after every doInBackground outcome, including load and parse failures, so the
            // SDKs may start with earlier or default AdConfig values.
            MobileAds.initialize(Avyayaya_SplashScreen_AA.this.getApplicationContext(), AdConfig.admobAppId);
            k.c = AdConfig.facebookAppId;
            StartAppSDK.init(Avyayaya_SplashScreen_AA.this, AdConfig.startAppDeveloperId, AdConfig.startAppAppId);
            f2.v(Avyayaya_SplashScreen_AA.this.getApplicationContext(), AdConfig.pushProjectNumber, AdConfig.pushAppId, null, null);
            Avyayaya_SplashScreen_AA.this.delayHandler = new Handler();
            // After 3000 ms SplashDelayRunnable runs, unless onDestroy removes it first.
            Avyayaya_SplashScreen_AA.this.delayHandler.postDelayed(new SplashDelayRunnable(Avyayaya_SplashScreen_AA.this), 3000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // A splash closed before the delay ends opens no home screen.
    @Override
    public void onDestroy() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
