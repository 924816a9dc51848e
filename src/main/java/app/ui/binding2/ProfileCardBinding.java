/*
 * Holds the views of a profile card: two animation views, a network background image, a frame
 * container, a second network image, an avatar, a badge, an avatar frame, a name text and a
 * loading view. The constructor stores each reference in its field of the same name, and getRoot
 * returns the root layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WeAnimView effectTop;

    @NonNull
    public final WeAnimView effectBottom;

    @NonNull
    public final NetworkImageView avatarBackground;

    @NonNull
    public final ConstraintLayout frameContainer;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView badgeImage;

    //AvatarFrameView
    @NonNull
    public final AvatarFrameView avatarFrame;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final QMUILoadingView loadingView;


    /**
     * Several arguments share a type (effectTop and effectBottom, avatarBackground and
     * avatarImage, root and frameContainer), so the compiler cannot catch them being passed in the
     * wrong order. Callers must follow the order shown.
     */
    public ProfileCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull WeAnimView effectTop,
            @NonNull WeAnimView effectBottom,
            @NonNull NetworkImageView avatarBackground,
            @NonNull ConstraintLayout frameContainer,
            @NonNull NetworkImageView avatarImage,
            @NonNull AvatarView avatar,
            @NonNull ImageView badgeImage,
            @NonNull AvatarFrameView avatarFrame,
            @NonNull AppCompatTextView nameText,
            @NonNull QMUILoadingView loadingView) {
        this.root = root;
        this.effectTop = effectTop;
        this.effectBottom = effectBottom;
        this.avatarBackground = avatarBackground;
        this.frameContainer = frameContainer;
        this.avatarImage = avatarImage;
        this.avatar = avatar;
        this.badgeImage = badgeImage;
        this.avatarFrame = avatarFrame;
        this.nameText = nameText;
        this.loadingView = loadingView;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the outer card layout, not frameContainer.
        return root;
    }

}
