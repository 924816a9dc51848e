package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.effect.AvatarFrameView;

import ViewBindings.ViewFinder;

/**
 * Binding of one round head of the couple ranking header (layout_circle_ranking_rewards_head): the
 * avatar and its frame.
 */
public final class IncludeHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivAvatar;

    @NonNull
    public final AvatarFrameView avatarFrame;

    public IncludeHeadBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar,
                              @NonNull AvatarFrameView avatarFrame) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.avatarFrame = avatarFrame;
    }

    @NonNull
    public static IncludeHeadBinding bind(@NonNull View rootView) {
        int id = R.id.iv_avatar;
        NetworkImageView ivAvatar = ViewFinder.findChildViewById(id, rootView);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_avatar_frame;
        AvatarFrameView avatarFrame = ViewFinder.findChildViewById(id, rootView);
        if (avatarFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new IncludeHeadBinding((ConstraintLayout) rootView, ivAvatar, avatarFrame);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
