package app.ui.binding3;

import S5sSsS.S55ss5ssS_2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps only a root layout; no child views are exposed.
 */
public final class EmptyBinding3 implements S55ss5ssS_2 {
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
