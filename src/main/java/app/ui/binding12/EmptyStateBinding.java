package app.ui.binding12;

import S5sSsS.S55ss5ssS_2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding whose only view is the root ConstraintLayout, returned by getRoot.
 */
public final class EmptyStateBinding implements S55ss5ssS_2 {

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
