/*
 * Holds the views of a ConstraintLayout profile row: a title AppCompatTextView, an icon and a
 * badge image, a scrolling AutoMarqueeTextView name, and a plain divider View. Callers pass all
 * six views to the constructor, then read the public fields, and getRoot returns the root for
 * attachment.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AutoMarqueeTextView nameText;

    @NonNull
    public final View divider;

    /**
     * Argument order matches field order. The divider is typed as View, so any view type can fill
     * it.
     */
    public ItemProfileBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatImageView iconImage,
                              @NonNull AppCompatImageView badgeImage,
                              @NonNull AutoMarqueeTextView nameText,
                              @NonNull View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
