/*
 * Wraps a constraint-layout root together with an overlay view and a divider view, exposing them
 * as final fields, with getRoot returning the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;

public final class EffectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final View overlay;

    /**
     * The overlay argument comes before divider, the opposite of the field order, and both are
     * plain View, so a swap would still compile.
     */
    public EffectBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView effectView,
                         @NonNull AppCompatImageView icon,
                         @NonNull AppCompatImageView image, @NonNull View overlay,
                         @NonNull View divider) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
