/*
 * Supplies a constant state whose newDrawable returns the shared DrawableHolder.instance on every
 * call and reports no changing configurations.
 */
package drawable.state;

import android.graphics.drawable.Drawable;

/**
 * [DrawableHolder] 的状态
 *
 */
public final class EmptyDrawableState extends Drawable.ConstantState {

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return DrawableHolder.instance;
    }
}
