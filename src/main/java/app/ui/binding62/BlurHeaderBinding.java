/*
 * Binds a blur view and a blur target under a constraint layout root, and also holds a nested
 * UserProfileBinding for the profile views.
 */
package app.ui.binding62;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class BlurHeaderBinding implements ViewBinding {
    @NonNull
    public final UserProfileBinding innerBinding;
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final BlurTarget blurTarget;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The nested binding is taken last and stored as given; its own root is separate from
     * rootView, which is what getRoot returns.
     */
    public BlurHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull BlurTarget blurTarget, @NonNull BlurView blurView, @NonNull UserProfileBinding innerBinding) {
        this.rootView = rootView;
        this.innerBinding = innerBinding;
        this.blurView = blurView;
        this.blurTarget = blurTarget;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
