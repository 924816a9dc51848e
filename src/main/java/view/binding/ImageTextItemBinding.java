/*
 * Holds a root ConstraintLayout, one NetworkImageView and two text views, stored once by the
 * constructor and exposed through public final fields.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Both text views come before the root and the image, unlike the field order; titleText and
     * subtitleText share a type, so swapping them still compiles.
     */
    public ImageTextItemBinding(
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView avatarImage) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
