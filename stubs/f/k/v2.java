// Stand-in, under its compiled name, for the image-cropper library's entry point.
package f.k;

import android.net.Uri;

import f.n.a.a.e_2;

public final class v2 {
    private v2() {
    }

    public static e_2 a(Uri source) {
        return new e_2(source);
    }
}
