/*
 * Finds and creates the app's storage folders: private folders under the app files directory,
 * public save folders on external storage, and asset URL strings. getInstance makes the single
 * instance and first stores the application context in a static field. getInternalDir reads that
 * field, so it must be set before the constructor runs.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import app.SaveType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageHelper {
    public static Context appContext;
    public static StorageHelper instance;

    /**
     * The private "Light Photo Editor" folder is made only when external storage is mounted,
     * readable and writable.
     */
    public StorageHelper() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.getExternalStorageDirectory().canWrite() && Environment.getExternalStorageDirectory().canRead()) {
            getInternalDir("Light Photo Editor");
            getInternalDir("Light Photo Editor");
        }
    }


    /**
     * Double-checked creation. The application context is stored before construction because the
     * constructor's getInternalDir call needs it. Any context passed on later calls is ignored.
     */
    public static StorageHelper getInstance(Context appContext) {
        if (instance == null) {
            synchronized (StorageHelper.class) {
                if (instance == null) {
                    StorageHelper.appContext = appContext.getApplicationContext();
                    instance = new StorageHelper();
                }
            }
        }
        return instance;
    }

    public static List<String> listAssetFiles(Activity activity, String path) {
        List<String> files = new ArrayList<>();
        try {
            files.addAll(Arrays.asList(activity.getAssets().list(path)));
            for (int i = 0; i < files.size(); i++)
                files.set(i, "file:///android_asset/" + path + File.separator + files.get(i));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }

    public File getInternalDir(String dirName) {
        String dirPath = appContext.getFilesDir().getAbsolutePath();
        dirPath += "/";
        dirPath += dirName;
        File dir = new File(dirPath);
        // The mkdirs result is ignored, so the File is returned whether or not the folder exists.
        dir.mkdirs();
        return dir;

    }

    public File createTempFile(SaveType saveType, String prefix, String fileType) throws IOException {
        File result;

        // The name is the prefix, then the current milliseconds, then fileType, so fileType must
        // carry its own dot, as in ".png". Two calls with the same prefix in the same millisecond
        // name the same file.
        result = new File(getSaveDirectory(saveType) + File.separator + prefix + System.currentTimeMillis() + fileType);
        result.createNewFile();

        return result;
    }

    public String getSaveDirectory(SaveType saveType) {
        String saveDirectoryAdd;
        StringBuilder saveDirectoryBuilder = new StringBuilder();

        File LightDirectoryFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Light Photo Editor");
        if (!LightDirectoryFile.exists())
            LightDirectoryFile.mkdirs();

        // CAMERA saves into "Camera Dir"; every other type saves into a nested "Light Photo
        // Editor" folder.
        if (saveType == SaveType.CAMERA) {
            saveDirectoryAdd = saveDirectoryBuilder.append(LightDirectoryFile.getAbsolutePath()).append(File.separator).append("Camera Dir").toString();
        } else {
            saveDirectoryAdd = saveDirectoryBuilder.append(LightDirectoryFile.getAbsolutePath()).append(File.separator).append("Light Photo Editor").toString();
        }

        File saveDirectoryFile = new File(saveDirectoryAdd);
        if (!saveDirectoryFile.exists()) {
            saveDirectoryFile.mkdirs();

            if (saveType == SaveType.TEXT) {
                saveDirectoryAdd = saveDirectoryFile.getAbsolutePath();
                File file = new File(saveDirectoryAdd);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        return saveDirectoryFile.getAbsolutePath();
    }


}
