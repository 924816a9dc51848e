/*
 * Bundles the seat views of one room seat layout so callers can reach each seat without a lookup:
 * twelve member seats numbered 1 to 12, one owner seat and a further member seat numbered 14. All
 * fourteen are set once in the constructor and never change, and getRoot exposes the enclosing
 * ConstraintLayout. The caller finds each view and passes it in, so this class does not touch the
 * layout's ids.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.micseat.defaults.DefaultMemberSeatView;
import com.lanlatix.weparty.room.micseat.defaults.DefaultOwnerSeatView;

public final class DefaultMicSeatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    // 房间麦位的默认麦位
    @NonNull
    public final DefaultMemberSeatView memberSeat1;
    @NonNull
    public final DefaultMemberSeatView memberSeat2;
    @NonNull
    public final DefaultMemberSeatView memberSeat3;
    @NonNull
    public final DefaultMemberSeatView memberSeat4;
    @NonNull
    public final DefaultMemberSeatView memberSeat5;
    @NonNull
    public final DefaultMemberSeatView memberSeat6;
    @NonNull
    public final DefaultMemberSeatView memberSeat7;
    @NonNull
    public final DefaultMemberSeatView memberSeat8;
    @NonNull
    public final DefaultMemberSeatView memberSeat9;
    @NonNull
    public final DefaultMemberSeatView memberSeat10;
    @NonNull
    public final DefaultMemberSeatView memberSeat11;
    @NonNull
    public final DefaultMemberSeatView memberSeat12;
    /**
     * The owner seat is a different view type from the member seats and sits between memberSeat12
     * and memberSeat14 in both the field list and the constructor, so no field carries the number
     * 13.
     */
    @NonNull
    public final DefaultOwnerSeatView ownerSeat;
    @NonNull
    public final DefaultMemberSeatView memberSeat14;


    /**
     * Parameters are positional and thirteen of them share one type, so swapping two member seats
     * compiles without error; they go in numeric order, with ownerSeat as the fourteenth parameter
     * counting rootView as the first, and memberSeat14 as the fifteenth and last.
     */
    public DefaultMicSeatsBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull DefaultMemberSeatView memberSeat1,
                                   @NonNull DefaultMemberSeatView memberSeat2,
                                   @NonNull DefaultMemberSeatView memberSeat3,
                                   @NonNull DefaultMemberSeatView memberSeat4,
                                   @NonNull DefaultMemberSeatView memberSeat5,
                                   @NonNull DefaultMemberSeatView memberSeat6,
                                   @NonNull DefaultMemberSeatView memberSeat7,
                                   @NonNull DefaultMemberSeatView memberSeat8,
                                   @NonNull DefaultMemberSeatView memberSeat9,
                                   @NonNull DefaultMemberSeatView memberSeat10,
                                   @NonNull DefaultMemberSeatView memberSeat11,
                                   @NonNull DefaultMemberSeatView memberSeat12,
                                   @NonNull DefaultOwnerSeatView ownerSeat,
                                   @NonNull DefaultMemberSeatView memberSeat14) {
        // Each assignment copies the reference only; the constructor does not check that the seat
        // views lie under rootView.
        this.rootView = rootView;
        this.memberSeat1 = memberSeat1;
        this.memberSeat2 = memberSeat2;
        this.memberSeat3 = memberSeat3;
        this.memberSeat4 = memberSeat4;
        this.memberSeat5 = memberSeat5;
        this.memberSeat6 = memberSeat6;
        this.memberSeat7 = memberSeat7;
        this.memberSeat8 = memberSeat8;
        this.memberSeat9 = memberSeat9;
        this.memberSeat10 = memberSeat10;
        this.memberSeat11 = memberSeat11;
        this.memberSeat12 = memberSeat12;
        this.ownerSeat = ownerSeat;
        this.memberSeat14 = memberSeat14;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root passed in, not any seat, so attaching this binding adds the whole seat
        // layout at once.
        return rootView;
    }
}
