/*
 * Carries a configuration mask and a tint color in public mutable fields.
 * getChangingConfigurations reports the mask, and newDrawable builds a new zak from this same
 * state object.
 */
package drawable.state;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zak;

/**
 * {@link zak} 的状态
 *
 */
public final class TintedDrawableState extends Drawable.ConstantState {

    public int changingConfigs;
    public int tintColor;

    @Override
    public final int getChangingConfigurations() {
        return changingConfigs;
    }

    @Override
    public final Drawable newDrawable() {
        return new zak(this);
    }
}
