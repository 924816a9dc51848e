/*
 * Renders a mix item's text into a new ARGB_8888 bitmap of the item's width and height. When a
 * positive text size is given on the item or its textInfo, text wraps with StaticLayout and is
 * centred vertically. Otherwise one line is drawn on a Canvas, starting at 80% of the height and
 * shrinking until it fits the width. In both paths set textInfo fields override the item's text,
 * weight, alignment and color. Both return null when the bitmap cannot be allocated.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText;
import com.tencent.tcmediax.tceffectplayer.mix.MixItem;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

public class TextBitmapUtil {
    private static final String TAG = "TCEffect.BitmapUtil";
    /**
     * 生成文字bitmap
     */
    public static Bitmap createTextBitmap(MixItem mixItem) {
        Bitmap bitmap;
        // textInfo.fontSize counts only when positive; e.g. item textSize 0 with fontSize 24 still
        // takes the StaticLayout path.
        if (mixItem.textSize > 0 || (mixItem.textInfo != null && mixItem.textInfo.fontSize > 0)) {
            bitmap = createTxtBitmapByStaticLayout(mixItem);
        } else {
            bitmap = createTxtBitmapByCanvas(mixItem);
        }
        return bitmap;
    }

    private static Bitmap createTxtBitmapByStaticLayout(MixItem mixItem) {
        Bitmap bitmap = null;
        try {
            // A non-positive size or lack of memory throws here; the error is logged and null is
            // returned.
            bitmap = Bitmap.createBitmap(mixItem.width, mixItem.height, Bitmap.Config.ARGB_8888);
        } catch (Throwable t) {
            Log.e(TAG, TextBuilder.createBuilder("[createTxtBitmapByStaticLayout] error: ")
                    .append(Log.getStackTrace(t)).toString());
            return bitmap;
        }

        TextPaint textPaint = null;
        Layout.Alignment layoutAlignment = null;

        String txt = mixItem.text != null ? mixItem.text : "";
        // The item marks bold with "b", textInfo with the word "bold". A non-empty textInfo style
        // replaces the item's choice, so any other word such as "italic" turns bold off.
        boolean hasBoldStyle = "b".equals(mixItem.fontWeight);
        int alignment = mixItem.alignment;
        int textColor = mixItem.color;
        float textSize = mixItem.textSize;
        if (mixItem.textInfo != null) {
            if (mixItem.textInfo.text != null) {
                txt = mixItem.textInfo.text;
            }
            if (!TextUtils.isEmpty(mixItem.textInfo.fontStyle)) {
                hasBoldStyle = "bold".equals(mixItem.textInfo.fontStyle);
            }
            // -1 alignment and 0 color mean "unset" in textInfo, so fully transparent black can't
            // be chosen through it.
            if (mixItem.textInfo.alignment != -1) {
                alignment = mixItem.textInfo.alignment;
            }
            if (mixItem.textInfo.color != 0) {
                textColor = mixItem.textInfo.color;
            }
            if (mixItem.textInfo.fontSize > 0) {
                textSize = mixItem.textInfo.fontSize;
            }
        }
        // 0 maps to normal (left in left-to-right text), 2 to opposite, and any other value to
        // centre.
        if (alignment == 0) {
            layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (alignment == 2) {
            layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            layoutAlignment = Layout.Alignment.ALIGN_CENTER;
        }

        Canvas canvas = new Canvas(bitmap);

        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, hasBoldStyle ? Typeface.BOLD : Typeface.NORMAL));
        textPaint.setColor(textColor);

        // Lines wrap at the bitmap width with line spacing multiplier 1 and no extra spacing.
        StaticLayout staticLayout = new StaticLayout(txt, 0, txt.length(),
                textPaint, mixItem.width, layoutAlignment, 1f, 0f, false);
        int centerY = mixItem.height;
        // Example: height 100 and a 40-pixel layout give offset 30. A layout taller than the
        // bitmap gets offset 0 and is cut off at the bottom.
        int offsetY = Math.max(0, (centerY - staticLayout.getHeight()) / 2);
        canvas.save();
        canvas.translate(0, offsetY);
        staticLayout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    private static Bitmap createTxtBitmapByCanvas(MixItem mixItem) {
        int width = mixItem.width;
        int height = mixItem.height;
        final Bitmap emptyBitmap;
        try {
            emptyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            Log.e(TAG, TextBuilder.createBuilder("[createEmptyBitmap] error: ").append(Log.getStackTrace(e)).toString());
            return null;
        }
        Rect bound = new Rect(0, 0, width, height);

        boolean boldFontStyle = "b".equals(mixItem.fontWeight);
        String text = mixItem.text != null ? mixItem.text : "";
        // x is the anchor for Paint.Align: the middle by default (integer-halved, e.g. width 101
        // gives 50), 0 for left, the full width for right.
        float x = emptyBitmap.getWidth() / 2;
        int alignment = mixItem.alignment;
        Paint.Align cAlign = Paint.Align.CENTER;
        int fontColor = mixItem.color;

        if (mixItem.textInfo != null) {
            if (mixItem.textInfo.text != null) {
                text = mixItem.textInfo.text;
            }
            if (!TextUtils.isEmpty(mixItem.textInfo.fontStyle)) {
                boldFontStyle = "bold".equals(mixItem.textInfo.fontStyle);
            }
            if (mixItem.textInfo.alignment != -1) {
                alignment = mixItem.textInfo.alignment;
            }
            if (mixItem.textInfo.color != 0) {
                fontColor = mixItem.textInfo.color;
            }
        }

        if (alignment == 0) {
            cAlign = Paint.Align.LEFT;
            x = 0;
        } else if (alignment == 2) {
            cAlign = Paint.Align.RIGHT;
            x = emptyBitmap.getWidth();
        }

        Canvas canvas = new Canvas(emptyBitmap);
        TextPaint p = new TextPaint();
        p.setTextSize(0.8f * height);
        p.setTextAlign(cAlign);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setTypeface(Typeface.create(Typeface.DEFAULT, boldFontStyle ? Typeface.BOLD : Typeface.NORMAL));
        p.setColor(fontColor);

        // shrink the text size step by step until the text fits the width
        float ratio = 0.8f;
        // Each pass lowers the size by a tenth of the height, e.g. height 50 tries 40, 35, 30 and
        // so on. It stops when the bounds fit or the ratio nears 0.1, so very long text can still
        // overflow.
        while (ratio > 0.1f) {
            Rect outRect = new Rect();
            p.getTextBounds(text, 0, text.length(), outRect);
            if (outRect.width() > bound.width()) {
                ratio -= 0.1f;
                p.setTextSize(ratio * height);
            } else {
                break;
            }
        }

        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // top is negative and bottom positive, so this centres the glyph box on the bitmap centre.
        // Example: centerY 50, top -40, bottom 10 gives baseline 50 + 20 - 5 = 65.
        int baseline = bound.centerY() - fm.top / 2 - fm.bottom / 2;
        canvas.drawText(text, x, baseline, p);
        return emptyBitmap;
    }
}
