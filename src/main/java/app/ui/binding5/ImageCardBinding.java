/*
 * Keeps typed references to a card's ConstraintLayout root, its NetworkImageView cover, a title
 * text, a divider and an icon.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * The parameter order differs from the field order: the icon comes third, before the title and
     * divider, so positional calls must follow this signature rather than the field list.
     */
    public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView coverImage, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.iconView = iconView;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer layout, not the cover image or any other child.
        return rootView;
    }
}
