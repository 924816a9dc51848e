/*
 * Holds the views of a ConstraintLayout-rooted panel: five inner ConstraintLayouts (top, mid,
 * left, right, bottom) and three RankTopUserView slots named first, second and third. The
 * constructor stores each reference once, and getRoot returns the outer layout. Which data goes
 * into which user slot is left to the callers that read these fields.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.rank.widget.RankTopUserView;

public final class RankTopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final RankTopUserView firstUser;
    @NonNull
    public final ConstraintLayout leftLayout;
    @NonNull
    public final ConstraintLayout midLayout;
    @NonNull
    public final ConstraintLayout rightLayout;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RankTopUserView secondUser;
    @NonNull
    public final RankTopUserView thirdUser;
    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * All five layouts share one type, and so do all three user views. Only argument position ties
     * each one to its field, so callers must keep this exact order.
     */
    public RankTopBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout midLayout, @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout, @NonNull ConstraintLayout bottomLayout, @NonNull RankTopUserView firstUser, @NonNull RankTopUserView secondUser, @NonNull RankTopUserView thirdUser) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.midLayout = midLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.firstUser = firstUser;
        this.secondUser = secondUser;
        this.thirdUser = thirdUser;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
