/*
 * Wraps a layout whose only referenced view is its constraint layout root; getRoot returns that
 * same object, and the binding has no other fields.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyBinding3 implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    public EmptyBinding3(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
