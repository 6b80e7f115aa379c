// Stand-in, under its compiled name, for the image-cropper library's parcelable crop result.
package f.n.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class f_2 extends CropImageView.b implements Parcelable {
    /**
     * Holds only uri and error; the cropper library's result also carries crop rectangle and
     * rotation.
     */
    public f_2(Uri uri, Exception error) {
        b = uri;
        c = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(b, flags);
        dest.writeSerializable(c);
    }

    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            return new f_2(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };
}
