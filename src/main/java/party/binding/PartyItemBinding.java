/*
 * Holds a ConstraintLayout root and a PartyView, with getRoot returning the root. With no inflate
 * or bind method, instances come only from the constructor, given views the caller already holds.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.party.view.PartyView;

public final class PartyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PartyView partyView;

    public PartyItemBinding(@NonNull ConstraintLayout rootView, @NonNull PartyView partyView) {
        this.rootView = rootView;
        this.partyView = partyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
