/*
 * Groups the views of a room card as non-null final references: cover and avatar images, name and
 * count texts, a list, two nested constraint layouts, two separator views, a skin view and an SVGA
 * view. All of them sit under the root constraint layout that getRoot returns.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.widget.skin.SkinView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class RoomCardBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView avatarImage;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout badgeLayout;
    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorBottom;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final SkinView skinView;
    @NonNull
    public final WenextSvgaView effectView;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order; nameText and countText share a type, as do
     * infoLayout and badgeLayout and the two separators, so swapped arguments within any of these
     * pairs compile but bind the wrong views.
     */
    public RoomCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView nameText, @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout badgeLayout, @NonNull NetworkImageView avatarImage, @NonNull SkinView skinView, @NonNull RecyclerView listView, @NonNull WenextSvgaView effectView, @NonNull AppCompatTextView countText, @NonNull View separatorTop, @NonNull View separatorBottom) {
        // Only rootView is exposed through getRoot; the other views are reached through their
        // public fields.
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.badgeLayout = badgeLayout;
        this.avatarImage = avatarImage;
        this.skinView = skinView;
        this.listView = listView;
        this.effectView = effectView;
        this.countText = countText;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
