/*
 * Holds a card's root layout, its effect view and a badge image, and returns the root as the
 * binding's root view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;

import androidx.viewbinding.ViewBinding;

public final class EffectCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EffectView effect;

    @NonNull
    public final ImageView badge;

    /**
     * Only stores the three views; it does no lookup or null check at runtime.
     */
    public EffectCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull EffectView effect,
            @NonNull ImageView badge) {
        this.root = root;
        this.effect = effect;
        this.badge = badge;
    }


    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
