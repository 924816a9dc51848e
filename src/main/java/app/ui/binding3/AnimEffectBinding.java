/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with an
 * animation view and a network image view placed on it. Callers build it with the constructor,
 * passing views they have already found, and getRoot hands back the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class AnimEffectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView animView;

    @NonNull
    public final NetworkImageView imageView;

    /**
     * Only stores the three references; no lookup, cast or null check happens here, so the
     * non-null annotations depend on what the caller passes.
     */
    public AnimEffectBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView,
                              @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.animView = animView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
