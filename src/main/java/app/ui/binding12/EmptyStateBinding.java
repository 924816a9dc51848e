/*
 * Wraps a lone ConstraintLayout with no child views bound, so getRoot is all a caller can reach;
 * there is no inflate or bind here.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyStateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public EmptyStateBinding(@NonNull ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
