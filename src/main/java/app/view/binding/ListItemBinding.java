/*
 * Keeps direct references to the views of one list-item layout, so code filling the row reaches
 * its avatar, icons and text without looking them up; the outer constraint layout serves as the
 * root.
 */
package app.view.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments arrive in a different order from the field declarations, so callers must match
     * this signature, where both image views share one type and both texts another, so a swap
     * still compiles.
     */
    public ListItemBinding(@NonNull final ConstraintLayout rootLayout,
        @NonNull final ConstraintLayout contentLayout, @NonNull final NetworkImageView avatar,
        @NonNull final AppCompatImageView icon, @NonNull final AppCompatImageView badge,
        @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.icon = icon;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the outer layout, not contentLayout, as the item's view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
