/*
 * Wraps a ConstraintLayout root and exposes it through getRoot; the root is the only view this
 * class keeps.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ImageTextBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView goImageView, @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
    }

    @Override
    public final @NonNull View getRoot() {
        // Returns the same instance that was passed to the constructor.
        return rootView;
    }

}
