/*
 * Stateless apart from lastSavedBitmap, a static field that lives as long as the process; each
 * method works only on its arguments.
 */
package e.x;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

/**
 * Static helpers shared by the editor and the text sticker dialog.
 */
public final class EditorUtils {
    /** The image the editor saved last. */
    public static Bitmap lastSavedBitmap;

    private EditorUtils() {
    }

    /** Hides the soft keyboard from whichever view of the activity has the focus. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view's token still identifies the activity's window.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Effect 3: sepia. */
    public static void applySepia(ImageView imageView) {
        // Rows compute the new red, green and blue from the old ones, and alpha passes through
        // unchanged. A pure red pixel becomes about (100, 89, 69), and white clamps to (255, 255,
        // 239).
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** The colour wheel's renderer for a wheel type. */
    public static f.h.a.l.c_2 getWheelRenderer(f.h.a.c_2.b type) {
        // Only FLOWER gives true; every other type gives false.
        return new f.h.a.l.c_2(type == f.h.a.c_2.b.FLOWER);
    }

    /** Hex text of a colour: #AARRGGBB with alpha, else #RRGGBB. */
    public static String colorToHex(int color, boolean alpha) {
        // Example: 0x80FF0000 gives "#80FF0000" with alpha and "#FF0000" without; %X prints a
        // negative int as its unsigned hex digits.
        return alpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }

    /** The file path behind a file:// uri, or the media store's path of a content:// uri. */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Returns null when the query gives no cursor or no row. try-with-resources closes the
            // cursor and skips a null one.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
