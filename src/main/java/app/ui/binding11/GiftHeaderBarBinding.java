/*
 * Keeps two header bar views and their ConstraintLayout root together for direct field access. It
 * is built through its constructor, and `getRoot` hands back the root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.gift.header.RoomCustomizeGiftHeaderBar;

public final class GiftHeaderBarBinding implements ViewBinding {

    @NonNull
    public final RoomCustomizeGiftHeaderBar firstHeaderBar;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoomCustomizeGiftHeaderBar secondHeaderBar;

    /**
     * Both bar arguments have the same type, so passing them swapped swaps `firstHeaderBar` and
     * `secondHeaderBar` with no compile error.
     */
    public GiftHeaderBarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoomCustomizeGiftHeaderBar roomCustomizeGiftHeaderBar, @NonNull RoomCustomizeGiftHeaderBar roomCustomizeGiftHeaderBar2) {
        this.rootView = constraintLayout;
        this.firstHeaderBar = roomCustomizeGiftHeaderBar;
        this.secondHeaderBar = roomCustomizeGiftHeaderBar2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
