/*
 * Wraps a layout under a constraint layout root, which is the only view this binding exposes,
 * through its field and through getRoot.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    public SimpleBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView text) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
