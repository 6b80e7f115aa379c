/*
 * Sets its own height from the width it is offered: height = width × heightRatio / widthRatio,
 * passed to RelativeLayout as an exact size, so with both ratios at 1.0 a 300 px width gives a 300
 * px square.
 */
package com.telleTro.sTattosIncPIC.Avyayaya_Custom_AA;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Avyayaya_SquareRelativeLayout_AA extends RelativeLayout {
    public float heightRatio = 1.0f;
    public float widthRatio = 1.0f;

    public Avyayaya_SquareRelativeLayout_AA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * (this.heightRatio / this.widthRatio)), MeasureSpec.EXACTLY));
    }
}
