package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps a layout that exposes no child views, only its ConstraintLayout root.
 */
public final class RootOnlyBinding implements BindingSupport.RootBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootOnlyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the single wrapped view.
     */
    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
