/*
 * Writes into the viewer's public currentPath field. position indexes the viewer's imageFiles, so
 * the pager's pages must follow that list's order and the list must not shrink under the pager.
 */
package app.tattoo.editor;

import androidx.viewpager.widget.ViewPager;

import com.telleTro.sTattosIncPIC.Avyayaya_FullImageViewActivity_AA;

/**
 * Keeps the viewer's currentPath on the page shown.
 */
public class FullImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final Avyayaya_FullImageViewActivity_AA activity;

    public FullImagePageChangeListener(Avyayaya_FullImageViewActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPath = activity.imageFiles.get(position).getAbsolutePath();
    }
}
