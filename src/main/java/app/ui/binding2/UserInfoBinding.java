/*
 * Holds the views of a user info block: an inner container, an avatar, a badge image, an avatar
 * frame, a name text and a loading indicator under the outer root. The constructor stores each
 * reference unchanged, and getRoot returns the outer root, not the container.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import androidx.viewbinding.ViewBinding;

public final class UserInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AvatarFrameView avatarFrame;

    @NonNull
    public final AppCompatTextView nameText;

    //QMUILoadingView
    @NonNull
    public final QMUILoadingView loading;


    /**
     * root and container are both ConstraintLayout, so swapping them compiles but makes getRoot
     * return the inner layout.
     */
    public UserInfoBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull AvatarView avatar,
            @NonNull AppCompatImageView badge,
            @NonNull AvatarFrameView avatarFrame,
            @NonNull AppCompatTextView nameText,
            @NonNull QMUILoadingView loading) {
        this.root = root;
        this.container = container;
        this.avatar = avatar;
        this.badge = badge;
        this.avatarFrame = avatarFrame;
        this.nameText = nameText;
        this.loading = loading;
    }


    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
