/*
 * Bundles the seat views of the PK seat layout: twelve member seats numbered 1 to 12, an owner
 * seat of a separate view type, and a member seat numbered 14. The caller finds every view and
 * passes it to the constructor, and getRoot returns the surrounding ConstraintLayout. Its fields
 * follow the same order and numbering as the default seat binding, with PK seat types in place of
 * the default ones.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.micseat.pk.PKMemberSeatView;
import com.lanlatix.weparty.room.micseat.pk.PKOwnerSeatView;

public final class PkMicSeatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    // PK麦位1-14
    @NonNull
    public final PKMemberSeatView pkMemberSeat1;
    @NonNull
    public final PKMemberSeatView pkMemberSeat2;
    @NonNull
    public final PKMemberSeatView pkMemberSeat3;
    @NonNull
    public final PKMemberSeatView pkMemberSeat4;
    @NonNull
    public final PKMemberSeatView pkMemberSeat5;
    @NonNull
    public final PKMemberSeatView pkMemberSeat6;
    @NonNull
    public final PKMemberSeatView pkMemberSeat7;
    @NonNull
    public final PKMemberSeatView pkMemberSeat8;
    @NonNull
    public final PKMemberSeatView pkMemberSeat9;
    @NonNull
    public final PKMemberSeatView pkMemberSeat10;
    @NonNull
    public final PKMemberSeatView pkMemberSeat11;
    @NonNull
    public final PKMemberSeatView pkMemberSeat12;
    /**
     * pkOwnerSeat takes the place between pkMemberSeat12 and pkMemberSeat14, so no field is
     * numbered 13.
     */
    @NonNull
    public final PKOwnerSeatView pkOwnerSeat;
    @NonNull
    public final PKMemberSeatView pkMemberSeat14;


    /**
     * All thirteen member seats share one type, so only argument position tells them apart;
     * pkOwnerSeat is the fourteenth parameter counting rootView as the first, and pkMemberSeat14
     * is the fifteenth and last.
     */
    public PkMicSeatsBinding(@NonNull ConstraintLayout rootView,
                              @NonNull PKMemberSeatView pkMemberSeat1,
                              @NonNull PKMemberSeatView pkMemberSeat2,
                              @NonNull PKMemberSeatView pkMemberSeat3,
                              @NonNull PKMemberSeatView pkMemberSeat4,
                              @NonNull PKMemberSeatView pkMemberSeat5,
                              @NonNull PKMemberSeatView pkMemberSeat6,
                              @NonNull PKMemberSeatView pkMemberSeat7,
                              @NonNull PKMemberSeatView pkMemberSeat8,
                              @NonNull PKMemberSeatView pkMemberSeat9,
                              @NonNull PKMemberSeatView pkMemberSeat10,
                              @NonNull PKMemberSeatView pkMemberSeat11,
                              @NonNull PKMemberSeatView pkMemberSeat12,
                              @NonNull PKOwnerSeatView pkOwnerSeat,
                              @NonNull PKMemberSeatView pkMemberSeat14) {
        // Assignment is by reference only; the constructor does not check that the seats lie under
        // rootView.
        this.rootView = rootView;
        this.pkMemberSeat1 = pkMemberSeat1;
        this.pkMemberSeat2 = pkMemberSeat2;
        this.pkMemberSeat3 = pkMemberSeat3;
        this.pkMemberSeat4 = pkMemberSeat4;
        this.pkMemberSeat5 = pkMemberSeat5;
        this.pkMemberSeat6 = pkMemberSeat6;
        this.pkMemberSeat7 = pkMemberSeat7;
        this.pkMemberSeat8 = pkMemberSeat8;
        this.pkMemberSeat9 = pkMemberSeat9;
        this.pkMemberSeat10 = pkMemberSeat10;
        this.pkMemberSeat11 = pkMemberSeat11;
        this.pkMemberSeat12 = pkMemberSeat12;
        this.pkOwnerSeat = pkOwnerSeat;
        this.pkMemberSeat14 = pkMemberSeat14;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
