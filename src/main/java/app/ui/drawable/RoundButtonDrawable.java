/*
 * Builds a GradientDrawable from styled attributes. fromAttributes reads background, border and
 * radius values, then sets up fill, stroke and corners. The border width and color are kept so
 * that onStateChange can reapply the stroke with the color for the current state, and isStateful
 * reports true when that border list varies by state. When radiusAdjustBounds is set,
 * onBoundsChange sets the corner radius to half the shorter side.
 */
package app.ui.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.lanlatix.frame.commonui.R;

public final class RoundButtonDrawable extends GradientDrawable {
    /**
     * Kept alongside the stroke so onStateChange can pick a color for each state. When it is null,
     * the stroke is left as fromAttributes set it.
     */
    public ColorStateList borderColor;
    /**
     * Stroke width in pixels, reused each time the stroke is reapplied for a new state.
     */
    public int borderWidth = 0;
    /**
     * This defaults to true for a drawable built with new, but fromAttributes always overwrites it
     * with the computed flag.
     */
    public boolean radiusAdjustBounds = true;

    public static RoundButtonDrawable fromAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Values come from the XML set, then from the default style attribute, with no default
        // style resource. recycle is called only after every read is done.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.QMUIRoundButton, defStyleAttr, 0);
        ColorStateList backgroundColor = typedArray.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor);
        ColorStateList strokeColor = typedArray.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor);
        int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0);
        boolean isRadiusAdjustBounds = typedArray.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, false);
        int radius = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, 0);
        int radiusTopLeft = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusTopLeft, 0);
        int radiusTopRight = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusTopRight, 0);
        int radiusBottomLeft = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusBottomLeft, 0);
        int radiusBottomRight = typedArray.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusBottomRight, 0);
        typedArray.recycle();
        RoundButtonDrawable roundButtonDrawable = new RoundButtonDrawable();
        roundButtonDrawable.setColor(backgroundColor);
        roundButtonDrawable.borderWidth = strokeWidth;
        roundButtonDrawable.borderColor = strokeColor;
        roundButtonDrawable.setStroke(strokeWidth, strokeColor);
        // This stays false unless no radius of any kind is positive and isRadiusAdjustBounds is
        // true.
        boolean adjustBounds = false;
        // If any single corner has a positive radius, per-corner mode is used. Only when all four
        // are zero or negative does the single radius apply.
        if (radiusTopLeft <= 0 && radiusTopRight <= 0 && radiusBottomLeft <= 0 && radiusBottomRight <= 0) {
            roundButtonDrawable.setCornerRadius(radius);
            // Without an explicit radius the corners may follow the bounds
            if (radius <= 0) {
                adjustBounds = isRadiusAdjustBounds;
            }
        } else {
            float topLeft = radiusTopLeft;
            float topRight = radiusTopRight;
            float bottomRight = radiusBottomRight;
            float bottomLeft = radiusBottomLeft;
            // setCornerRadii takes an x and a y radius per corner in the order top-left,
            // top-right, bottom-right, bottom-left, so each value appears twice. For example,
            // topLeft 8 with the rest 0 gives {8,8,0,0,0,0,0,0}, and the unset corners stay
            // square.
            roundButtonDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        }
        roundButtonDrawable.radiusAdjustBounds = adjustBounds;
        return roundButtonDrawable;
    }

    @Override // android.graphics.drawable.Drawable
    public boolean isStateful() {
        ColorStateList colorStateList = this.borderColor;
        // This returns true if the border list varies by state or if the gradient itself does, so
        // that state changes reach onStateChange.
        return (colorStateList != null && colorStateList.isStateful()) || super.isStateful();
    }

    @Override // android.graphics.drawable.GradientDrawable, android.graphics.drawable.Drawable
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        if (this.radiusAdjustBounds) {
            // This uses integer division: bounds of 100 by 41 give min 41 and a radius of 20,
            // which makes the short ends fully round.
            setCornerRadius(Math.min(rect.width(), rect.height()) / 2);
        }
    }

    @Override // android.graphics.drawable.GradientDrawable, android.graphics.drawable.Drawable
    public boolean onStateChange(int[] stateSet) {
        boolean onStateChange = super.onStateChange(stateSet);
        ColorStateList colorStateList = this.borderColor;
        if (colorStateList != null) {
            // The stroke is reapplied with the border color for the new state, falling back to 0
            // when the list has no entry for it. The method returns true whenever a border list
            // exists, even if the color did not change.
            setStroke(this.borderWidth, colorStateList.getColorForState(stateSet, 0));
            return true;
        }
        return onStateChange;
    }
}
