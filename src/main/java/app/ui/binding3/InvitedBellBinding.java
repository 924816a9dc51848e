/*
 * Holds a three-panel invitation layout under one constraint layout root: left, right and bottom
 * constraint layouts plus a custom headline layout. Callers reach each panel through its field to
 * fill it or show it.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.invite.view.InvitedBellNextHeadlineLayout;

public final class InvitedBellBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout leftPanel;
    @NonNull public final InvitedBellNextHeadlineLayout bellHeadline;
    @NonNull public final ConstraintLayout rightPanel;
    @NonNull public final ConstraintLayout bottomPanel;
    /**
     * The panel arguments share one type, so a wrong order still compiles; the order is root,
     * left, headline, right, bottom.
     */
    public InvitedBellBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout leftPanel,
            @NonNull InvitedBellNextHeadlineLayout bellHeadline,
            @NonNull ConstraintLayout rightPanel, @NonNull ConstraintLayout bottomPanel) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.bellHeadline = bellHeadline;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
