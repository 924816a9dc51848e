/*
 * Keeps typed references for a user card: a content layout inside the ConstraintLayout root, with
 * a cover image, an avatar, a frame image, the name text and an animation view. All fields are set
 * once in the constructor from its arguments, and getRoot returns the root for attaching the card.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class UserCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final NetworkImageView frameImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final WeAnimView effectView;

    /**
     * coverImage and frameImage are both NetworkImageView, so the compiler cannot catch them being
     * swapped; the cover comes before the avatar and the frame after it.
     */
    public UserCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull NetworkImageView coverImage,
            @NonNull AvatarView avatarView, @NonNull NetworkImageView frameImage,
            @NonNull AppCompatTextView nameText, @NonNull WeAnimView effectView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.avatarView = avatarView;
        this.frameImage = frameImage;
        this.nameText = nameText;
        this.effectView = effectView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
