/*
 * Sets its height from the width it is offered, scaled by widthRatio / heightRatio and passed as
 * an exact size; with widthRatio 3 and heightRatio 4, a 400 px width gives a 300 px height.
 */
package com.telleTro.sTattosIncPIC.Avyayaya_Custom_AA;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Avyayaya_TattoRelativeLayout_AA extends RelativeLayout {
    public float widthRatio = 1.0f;
    public float heightRatio = 1.0f;

    public Avyayaya_TattoRelativeLayout_AA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (originalWidth * (this.widthRatio / this.heightRatio)), MeasureSpec.EXACTLY));
    }
}
