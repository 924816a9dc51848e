package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ViewBindings.ViewBinding;

/**
 * Binding with only a root ConstraintLayout and no child references.
 */
public final class EmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public EmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
