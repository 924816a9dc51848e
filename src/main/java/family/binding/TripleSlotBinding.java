package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Nests three rank card bindings; each slot holds its own views, and only the outer constraint
 * layout is returned as root.
 */
public final class TripleSlotBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RankCardBinding firstSlot;

    @NonNull
    public final RankCardBinding secondSlot;

    @NonNull
    public final RankCardBinding thirdSlot;

    public TripleSlotBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RankCardBinding firstSlot,
            @NonNull RankCardBinding secondSlot,
            @NonNull RankCardBinding thirdSlot
    ) {
        this.rootLayout = rootLayout;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
