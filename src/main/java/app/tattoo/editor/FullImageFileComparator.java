/*
 * Compares file2 to file1, which reverses the order: a file modified at 2000 ms sorts before one
 * modified at 1000 ms.
 */
package app.tattoo.editor;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/**
 * Newest first, as the gallery lists the same files.
 */
public class FullImageFileComparator implements Comparator<File> {
    public FullImageFileComparator(Context context) {
    }

    @Override
    public int compare(File file1, File file2) {
        // lastModified is 0 for a missing file, so such files sort last.
        return Long.compare(file2.lastModified(), file1.lastModified());
    }
}
