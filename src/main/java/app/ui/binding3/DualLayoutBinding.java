/*
 * Holds a root constraint layout and a second constraint layout named content, so callers reach
 * the inner container directly.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualLayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout content;
    public DualLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content) {
        this.root = root;
        this.content = content;
    }

    /**
     * Returns the outer layout, not content.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
