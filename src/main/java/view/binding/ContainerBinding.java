/*
 * Wraps a single ConstraintLayout as a view binding: the constructor stores it and getRoot returns
 * that same layout, so the binding holds no child views.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ContainerBinding(
            @NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
