/*
 * Completion listener for a media scanner request that only logs the scanned path under the tag
 * "TAG".
 */
package app.storage;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {


    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("TAG", "Finished scanning " + path);
    }

}
