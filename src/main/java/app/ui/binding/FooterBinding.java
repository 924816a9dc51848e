/*
 * Keeps two references into a laid-out view tree, a ConstraintLayout root and a plain View, and
 * exposes the root through getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FooterBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final View dividerView;

    /**
     * Nothing here checks the arguments; the NonNull annotations are the only guard, and the
     * caller must honour them.
     */
    public FooterBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppCompatImageView iconView,
            @androidx.annotation.NonNull AppCompatTextView labelView,
            @androidx.annotation.NonNull View dividerView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
