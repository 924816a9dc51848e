/*
 * PAGImageView whose measured size is computed by its VideoSizeMeasurer. A scale type change
 * requests a new layout, and a rotation change rotates the view and makes the measurer swap its
 * width and height specs.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.libtcpag.PAGImageView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;

/**
 * 支持缩放的 ImageView
 */
public class ScalingImageView extends PAGImageView {

    public final VideoSizeMeasurer sizer = new VideoSizeMeasurer();

    public ScalingImageView(Context context) {
        this(context, null);
    }

    public ScalingImageView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public ScalingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizer combines the specs with its video size, rotation and scale type, and its
        // result is reported unchanged as this view's size.
        sizer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(sizer.measuredWidth, sizer.measuredHeight);
    }

    public void setScaleType(TCEffectPlayerConstant.ScaleType scaleType) {
        // Layout is requested only on a real change, so repeated calls with the same type cost
        // nothing.
        if (sizer.scaleType != scaleType) {
            sizer.scaleType = scaleType;
            requestLayout();
        }
    }

    public void setVideoRotation(int rotation) {
        // Rotation goes to the sizer, for spec swapping at 90 and 270, and to the view itself for
        // drawing.
        if (sizer.rotation != rotation) {
            sizer.rotation = rotation;
            setRotation(rotation);
        }
    }
}
