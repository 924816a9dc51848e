/*
 * Carries seventeen views of a feed item: the root, two further ConstraintLayouts, four small
 * icons, a network cover image, a tag RecyclerView, a MarqueeTextView, six plain text views and a
 * divider. The constructor stores each one in a public final field, and getRoot returns the root.
 * Callers therefore bind data by writing to these fields directly rather than looking views up by
 * id.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class FeedItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final AppCompatImageView levelIcon;

    @NonNull
    public final AppCompatImageView avatarIcon;

    @NonNull
    public final AppCompatImageView genderIcon;

    @NonNull
    public final AppCompatImageView vipIcon;

    @NonNull
    public final NetworkImageView coverImage;

    /**
     * A nested RecyclerView: code using this field must give it its own adapter and layout
     * manager, since nothing here sets either.
     */
    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final MarqueeTextView scrollText;

    @NonNull
    public final AppCompatTextView likeCountText;

    @NonNull
    public final AppCompatTextView commentCountText;

    @NonNull
    public final AppCompatTextView shareCountText;

    @NonNull
    public final AppCompatTextView moreText;

    /**
     * divider is typed as a plain View, so any view can fill this slot.
     */
    @NonNull
    public final View divider;

    /**
     * nameText comes second, ahead of the layouts. The four icons, and the like, comment, share
     * and more texts, each form a run of one type. Swapping within a run compiles, so keep this
     * order.
     */
    public FeedItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView nameText,
            @NonNull ConstraintLayout infoLayout,
            @NonNull ConstraintLayout actionLayout,
            @NonNull AppCompatImageView levelIcon,
            @NonNull AppCompatImageView avatarIcon,
            @NonNull AppCompatImageView genderIcon,
            @NonNull AppCompatImageView vipIcon,
            @NonNull NetworkImageView coverImage,
            @NonNull RecyclerView tagList,
            @NonNull AppCompatTextView timeText,
            @NonNull MarqueeTextView scrollText,
            @NonNull AppCompatTextView likeCountText,
            @NonNull AppCompatTextView commentCountText,
            @NonNull AppCompatTextView shareCountText,
            @NonNull AppCompatTextView moreText,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.levelIcon = levelIcon;
        this.avatarIcon = avatarIcon;
        this.genderIcon = genderIcon;
        this.vipIcon = vipIcon;
        this.coverImage = coverImage;
        this.tagList = tagList;
        this.timeText = timeText;
        this.scrollText = scrollText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.moreText = moreText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
