/*
 * Holds references to a constraint-layout root, a nested constraint layout and two member seat
 * views, so callers reach them through fields rather than by id lookups. All four are final, set
 * once in the constructor, and getRoot hands back the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.micseat.club.ClubMemberSeatView;

public final class ClubMemberSeatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ClubMemberSeatView leftSeat;

    @NonNull
    public final ClubMemberSeatView rightSeat;

    public ClubMemberSeatsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout layout, @NonNull ClubMemberSeatView leftSeat,
                                  @NonNull ClubMemberSeatView rightSeat) {
        this.rootView = rootView;
        this.layout = layout;
        this.leftSeat = leftSeat;
        this.rightSeat = rightSeat;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the constructor's rootView, not the nested layout field.
        return rootView;
    }

}
