/*
 * Computes a view's measured width and height from the video size, the scale type and the parent's
 * measure specs, swapping the two specs when rotation is 90 or 270. FIT_XY, or a video size that
 * is still zero, keeps View.getDefaultSize results. Otherwise the branch depends on the
 * combination of spec modes. Callers set videoWidth, videoHeight, rotation and scaleType, call
 * measure, then read measuredWidth and measuredHeight.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import android.view.View;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;

/**
 * 视频大小测量器
 */
public final class VideoSizeMeasurer {
    public int videoWidth;
    public int videoHeight;
    public int measuredWidth;
    public int measuredHeight;
    public int rotation;
    public TCEffectPlayerConstant.ScaleType scaleType = TCEffectPlayerConstant.ScaleType.FIT_CENTER;

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = 0;
        int viewHeight = 0;
        int widthSize = 0;
        int heightSize = 0;

        // At 90 or 270 degrees the view is turned, so its own width is limited by the parent's
        // height spec and vice versa.
        if (rotation == 90 || rotation == 270) {
            viewWidth = heightMeasureSpec;
            viewHeight = widthMeasureSpec;
        } else {
            viewWidth = widthMeasureSpec;
            viewHeight = heightMeasureSpec;
        }
        // An UNSPECIFIED spec falls back to the video size, any other mode to the spec size; this
        // is the final result for FIT_XY or an unknown video size.
        widthSize = View.getDefaultSize(videoWidth, viewWidth);
        heightSize = View.getDefaultSize(videoHeight, viewHeight);

        if (scaleType != TCEffectPlayerConstant.ScaleType.FIT_XY) {
            if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(viewWidth);
                widthSize = View.MeasureSpec.getSize(viewWidth);
                int heightSpecMode = View.MeasureSpec.getMode(viewHeight);
                heightSize = View.MeasureSpec.getSize(viewHeight);
                // Example for FIT_CENTER: 1000x1000 limits and a 1920x1080 video give a ratio of
                // about 1.78, which is above 1, so height becomes 1000 / 1.78 = 562 and the video
                // fits inside.
                if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                    float specAspectRatio = (float) widthSize / (float) heightSize;
                    float displayAspectRatio = (float) videoWidth / (float) videoHeight;
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                    switch (scaleType) {
                        case FIT_CENTER:
                            if (shouldBeWider) {
                                // too wide, fit to width
                                heightSize = (int) (widthSize / displayAspectRatio);
                            } else {
                                // too tall, fit to height
                                widthSize = (int) (heightSize * displayAspectRatio);
                            }
                            break;
                        // Grows the other side past the limit so the video covers the box; e.g.
                        // 1000x1000 with 16:9 gives width 1777.
                        case CENTER_CROP:
                            if (shouldBeWider) {
                                widthSize = (int) (heightSize * displayAspectRatio);
                            } else {
                                heightSize = (int) (widthSize / displayAspectRatio);
                            }
                            break;
                        // Other scale types never enlarge: the limiting side is capped at the
                        // video's own size. Example: a 1000x1000 limit and a 640x360 video give
                        // 640x360.
                        default:
                            if (shouldBeWider) {
                                // too wide, decrease to fit in width
                                widthSize = Math.min(videoWidth, widthSize);
                                heightSize = (int) (widthSize / displayAspectRatio);
                            } else {
                                // too tall, decrease to fit in height
                                heightSize = Math.min(videoHeight, heightSize);
                                widthSize = (int) (heightSize * displayAspectRatio);
                            }
                            break;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // Compares aspect ratios by cross-multiplying in integers and shrinks one
                    // side. Example: 1000x1000 spec and a 1920x1080 video give 1080000 against
                    // 1920000, so height = 1080000 / 1920 = 562.
                    int specAspectRatio = widthSize * videoHeight;
                    int displayAspectRatio = videoWidth * heightSize;
                    if (displayAspectRatio < specAspectRatio) {
                        widthSize = displayAspectRatio / videoHeight;
                    } else if (displayAspectRatio > specAspectRatio) {
                        heightSize = specAspectRatio / videoWidth;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    // Width is fixed and height follows the aspect ratio, unless an AT_MOST limit
                    // is smaller; then the limit is kept and the ratio is not preserved.
                    int newHeightSize = widthSize * videoHeight / videoWidth;
                    // keep the height limit when the result would be too high
                    if (heightSpecMode != View.MeasureSpec.AT_MOST || newHeightSize <= heightSize) {
                        heightSize = newHeightSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    int newWidthSize = heightSize * videoWidth / videoHeight;
                    // keep the width limit when the result would be too wide
                    if (widthSpecMode != View.MeasureSpec.AT_MOST || newWidthSize <= widthSize) {
                        widthSize = newWidthSize;
                    }
                } else {
                    // Neither spec is exact: start from the video size, shrink to an AT_MOST
                    // height first, then to an AT_MOST width. Example: 500 wide at most,
                    // unspecified height and a 1000x500 video give 500x250.
                    int newWidthSize;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && videoHeight > heightSize) {
                        // too high, decrease to fit in height
                        newWidthSize = heightSize * videoWidth / videoHeight;
                    } else {
                        newWidthSize = videoWidth;
                        heightSize = videoHeight;
                    }
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && newWidthSize > widthSize) {
                        // too wide, decrease to fit in width
                        heightSize = videoHeight * widthSize / videoWidth;
                    } else {
                        widthSize = newWidthSize;
                    }
                }
            }
        }
        measuredWidth = widthSize;
        measuredHeight = heightSize;
    }
}
