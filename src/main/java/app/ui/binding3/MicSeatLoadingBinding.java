/*
 * Groups the views of a loading-state layout: a root and two inner ConstraintLayouts, a loading
 * view, four image icons and a member info view. The caller finds each view and passes all nine to
 * the constructor; the fields are final, and getRoot returns the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class MicSeatLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout gridLayout;

    @NonNull
    public final QMUILoadingView loadingView;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ChatMemberInfoView memberInfoView;

    /**
     * Three parameters are ConstraintLayout and four are ImageView, so order matters: rootView,
     * then contentLayout, then gridLayout, and icon1 to icon4 in sequence; the compiler cannot
     * catch a swap among same-typed arguments.
     */
    public MicSeatLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                                  @NonNull ConstraintLayout gridLayout, @NonNull QMUILoadingView loadingView, @NonNull ImageView icon1,
                                  @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ChatMemberInfoView memberInfoView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.gridLayout = gridLayout;
        this.loadingView = loadingView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.memberInfoView = memberInfoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
