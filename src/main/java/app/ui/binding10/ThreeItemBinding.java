/*
 * Groups three RankItemBinding instances under one ConstraintLayout root, so each repeated item's
 * views are reached through its own nested binding. The constructor fixes all references, and
 * getRoot returns the outer root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RankItemBinding firstItem;

    @NonNull
    public final RankItemBinding secondItem;

    @NonNull
    public final RankItemBinding thirdItem;

    /**
     * All three items share one type, so argument order alone decides which is first, second and
     * third.
     */
    public ThreeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RankItemBinding firstItem, @NonNull RankItemBinding secondItem,
            @NonNull RankItemBinding thirdItem) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
