/*
 * Holds the views of a two-sided gift panel: one button, one image, and on each side an avatar, an
 * avatar frame, a name text and a loading indicator. Left and right views come in same-typed
 * pairs. The constructor stores all eleven references and getRoot returns the root layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import androidx.viewbinding.ViewBinding;

public final class GiftPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final AvatarView avatarLeft;

    @NonNull
    public final AvatarView avatarRight;

    @NonNull
    public final ImageView image;

    @NonNull
    public final AvatarFrameView frameLeft;

    @NonNull
    public final AvatarFrameView frameRight;

    @NonNull
    public final AppCompatTextView nameLeft;

    @NonNull
    public final AppCompatTextView nameRight;

    @NonNull
    public final QMUILoadingView loadingLeft;

    @NonNull
    public final QMUILoadingView loadingRight;


    /**
     * Each left argument comes directly before its right counterpart. Because the two share a
     * type, swapping them compiles without error but shows each side's avatar, frame, name or
     * loader on the wrong side.
     */
    public GiftPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull CommonButton button,
            @NonNull AvatarView avatarLeft,
            @NonNull AvatarView avatarRight,
            @NonNull ImageView image,
            @NonNull AvatarFrameView frameLeft,
            @NonNull AvatarFrameView frameRight,
            @NonNull AppCompatTextView nameLeft,
            @NonNull AppCompatTextView nameRight,
            @NonNull QMUILoadingView loadingLeft,
            @NonNull QMUILoadingView loadingRight) {
        this.root = root;
        this.button = button;
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.image = image;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.loadingLeft = loadingLeft;
        this.loadingRight = loadingRight;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the panel's root layout, which contains both sides and the button.
        return root;
    }

}
