/*
 * Pairs a ConstraintLayout root with a single effectView, so callers can start or stop the overlay
 * animation and attach the root through getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;

import androidx.viewbinding.ViewBinding;

public final class AnimOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView effectView;

    public AnimOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView effectView) {
        this.rootView = rootView;
        this.effectView = effectView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
