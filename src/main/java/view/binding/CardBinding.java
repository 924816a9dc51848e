/*
 * Holds direct references to the fourteen views of a card layout, so callers can reach each child
 * without searching the hierarchy again. A caller finds or creates the views and passes them all
 * to the constructor once, then reads the public final fields. getRoot hands the outer
 * ConstraintLayout to whatever needs the layout's top view. No view is created, searched for or
 * changed in this class.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final NetworkImageView bannerImage;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView tagText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final View divider;

    /**
     * Arguments are stored by position, and many neighbours share a type: the two icons, the two
     * NetworkImageViews and the six text views would still compile if swapped, so callers must
     * keep this exact order.
     */
    public CardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView avatarImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull NetworkImageView bannerImage,
            @NonNull RecyclerView listView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView descText,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView tagText,
            @NonNull AppCompatTextView footerText,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bannerImage = bannerImage;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.footerText = footerText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is rootLayout, not contentLayout, so whatever attaches this binding's root
        // attaches the whole card.
        return rootLayout;
    }

}
