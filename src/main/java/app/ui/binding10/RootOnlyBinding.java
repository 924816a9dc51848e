/*
 * Wraps a single ConstraintLayout root, set once by the constructor and returned unchanged by
 * getRoot; no child views are referenced.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootOnlyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
