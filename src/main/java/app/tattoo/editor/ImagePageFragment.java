/*
 * newInstance stores the path in the fragment's arguments, which the system keeps when it
 * re-creates the fragment through the no-argument constructor; onCreateView reads the path back.
 */
package app.tattoo.editor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * One page of the full-image viewer: the image file given as "path".
 */
public class ImagePageFragment extends Fragment {
    public static ImagePageFragment newInstance(String path) {
        ImagePageFragment fragment = new ImagePageFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // requireArguments throws for a fragment made without newInstance. decodeFile returns null
        // for an unreadable file, which leaves the page empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(requireArguments().getString("path")));
        return imageView;
    }
}
