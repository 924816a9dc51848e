/*
 * Holds the views of a ranking row (avatar, avatar frame, name, top-rank image and rank number)
 * and adds a static bind that builds the holder from an already inflated row. bind looks each
 * child up by id and stops at the first null result. It then reports that view by resource name,
 * so a layout lacking any of the five fails at bind time.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;

import ViewBindings.ViewFinder;

public final class RankItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarIv;

    @NonNull
    public final AppCompatImageView avatarFrameIv;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatImageView topRankIv;

    @NonNull
    public final AppCompatTextView tvRankNum;

    public RankItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView avatarFrameIv, @NonNull AvatarView avatarIv,
            @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView topRankIv,
            @NonNull AppCompatTextView tvRankNum) {
        this.rootView = rootView;
        this.avatarFrameIv = avatarFrameIv;
        this.avatarIv = avatarIv;
        this.nameTv = nameTv;
        this.topRankIv = topRankIv;
        this.tvRankNum = tvRankNum;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the view that
        // was not found.
        int id;
        // A null lookup breaks out to the error path, while full success returns from inside the
        // block. Example: if name_tv is absent, the frame and avatar are found and id becomes
        // name_tv. The break then skips top_rank_iv and tv_rank_num, and the exception names
        // name_tv.
        missingId: {
            id = R.id.avatar_frame_iv;
            AppCompatImageView avatarFrameIv = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (avatarFrameIv == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            AvatarView avatarIv = (AvatarView) ViewFinder.findChildViewById(id, rootView);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameTv = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.top_rank_iv;
            AppCompatImageView topRankIv = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (topRankIv == null) {
                break missingId;
            }

            id = R.id.tv_rank_num;
            AppCompatTextView tvRankNum = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvRankNum == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout throws ClassCastException if the row's root is
            // another type.
            return new RankItemBinding((ConstraintLayout) rootView, avatarFrameIv, avatarIv, nameTv,
                    topRankIv, tvRankNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
