/*
 * Wraps a layout whose only bound view is its ConstraintLayout root; the constructor stores that
 * root and getRoot returns it, with nothing looked up or created.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public SingleRootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
