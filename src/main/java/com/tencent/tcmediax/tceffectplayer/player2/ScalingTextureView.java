/*
 * TextureView that shows the main video picture, sized by a VideoSizeMeasurer. Scale type changes
 * request a new layout. Rotation changes both rotate the view and make the measurer swap the width
 * and height specs at 90 or 270 degrees. Background errors from the base class are swallowed.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;

/**
 * 视频主画面显示容器
 */
public class ScalingTextureView extends TextureView {
    public VideoSizeMeasurer sizer;

    public ScalingTextureView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public ScalingTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizer();
    }

    /**
     * Called from the constructor so that sizer exists before the first onMeasure. Calling it
     * again replaces the sizer and drops its video size, rotation and scale type.
     */
    public final void initSizer() {
        sizer = new VideoSizeMeasurer();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Any throwable from the base setter is caught, so this call returns normally even when
        // the background is rejected.
        try {
            super.setBackgroundDrawable(background);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured size comes only from the sizer, which must already have the video size set for
        // aspect-based sizing to apply.
        sizer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(sizer.measuredWidth, sizer.measuredHeight);
    }

    public void setScaleType(TCEffectPlayerConstant.ScaleType scaleType) {
        if (sizer.scaleType != scaleType) {
            // Only a real change requests layout; equal values are ignored.
            sizer.scaleType = scaleType;
            requestLayout();
        }
    }

    public void setVideoRotation(int rotation) {
        if (sizer.rotation != rotation) {
            // The sizer needs the rotation to swap specs, and setRotation turns the drawn picture;
            // both must stay in step.
            sizer.rotation = rotation;
            setRotation(rotation);
        }
    }

    @Override
    public String toString() {
        return TextBuilder.createBuilder("TCEffectTextureView@").append(Integer.toHexString(this.hashCode())).toString();
    }
}
