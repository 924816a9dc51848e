package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ViewBindings.ViewBinding;

/**
 * Binding for a layout with no child views. Only the root can be reached.
 */
public final class RootLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
