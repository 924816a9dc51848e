/*
 * Holds one item's icon, two network images and two text views beside its ConstraintLayout root,
 * so callers fill them through the fields. `getRoot` returns the root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final NetworkImageView frameImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order is icon, cover, frame, title, subtitle. The two NetworkImageView arguments
     * share a type, as do the two text arguments, so a swap within either pair compiles and
     * silently fills the wrong field.
     */
    public ImageTextItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull NetworkImageView networkImageView, @NonNull NetworkImageView networkImageView2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.iconImage = appCompatImageView;
        this.coverImage = networkImageView;
        this.frameImage = networkImageView2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
