/*
 * Holds the views of a card with a cover image, a title, a nested list and a footer section whose
 * own ConstraintLayout contains an icon and texts. Only the constructor fills the final fields. No
 * lookup or inflation happens here, so callers pass views they have already found. getRoot exposes
 * the outer layout.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class NetworkRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * A nested layout separate from rootLayout; hiding or moving it affects only the footer part,
     * not the whole card.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final NetworkImageView iconImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Three AppCompatTextView and two NetworkImageView parameters sit side by side, so argument
     * order is not checked by the compiler.
     */
    public NetworkRecyclerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView coverImage,
            @NonNull AppCompatTextView titleText,
            @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView footerText,
            @NonNull ConstraintLayout footerLayout,
            @NonNull NetworkImageView iconImage,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.itemList = itemList;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
