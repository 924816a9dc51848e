/*
 * Holds direct references to the views of one item layout so callers can use them without repeated
 * lookups. These are the outer and inner ConstraintLayouts, three image views and two text views.
 * getRoot returns the outer layout, which is the view to attach to a parent or reuse.
 */
package ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChangeRegionItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView centerImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public ChangeRegionItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView leftImage,
            @NonNull AppCompatImageView centerImage,
            @NonNull AppCompatImageView rightImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns rootLayout rather than contentLayout, so the whole item, including the inner layout,
     * is what gets attached.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
