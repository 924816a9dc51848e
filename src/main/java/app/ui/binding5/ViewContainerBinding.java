/*
 * Binds a ConstraintLayout root and a single divider view, the only child this binding exposes.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    /**
     * Both views are stored as passed, in field order, with no lookup or check.
     */
    public ViewContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
