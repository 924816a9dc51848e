/*
 * Wraps a root constraint layout as a view binding, so code that expects a binding can reach the
 * layout's top view through getRoot. The constructor also takes an image view and three text
 * views.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public SimpleLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView image,
        @NonNull AppCompatTextView title,
        @NonNull AppCompatTextView button,
        @NonNull AppCompatTextView minor) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
