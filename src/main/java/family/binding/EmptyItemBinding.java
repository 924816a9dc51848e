package family.binding;

import S5sSsS.S55ss5ssS_2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds only a root layout with no child references.
 */
public final class EmptyItemBinding implements S55ss5ssS_2 {
    @NonNull
    public final ConstraintLayout rootView;

    public EmptyItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
