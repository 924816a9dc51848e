/*
 * Pairs a ConstraintLayout root with a PartyView, and getRoot hands back the root. Like
 * PartyItemBinding it offers no inflate or bind, so the caller builds it through the constructor
 * from views it has already found.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.party.view.PartyView;

public final class PartyPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PartyView partyView;

    public PartyPanelBinding(@NonNull ConstraintLayout rootView, @NonNull PartyView partyView) {
        this.rootView = rootView;
        this.partyView = partyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
