package app.ui.binding5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a layout with two side images, a network photo and two text lines inside a
 * nested content layout.
 */
public final class ImagePairBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final NetworkImageView photo;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    public ImagePairBinding(@NonNull final ConstraintLayout rootLayout,
                            @NonNull final ConstraintLayout contentLayout,
                            @NonNull final ImageView leftImage,
                            @NonNull final ImageView rightImage,
                            @NonNull final NetworkImageView photo,
                            @NonNull final AppCompatTextView titleText,
                            @NonNull final AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.photo = photo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the outer rootLayout; contentLayout is a child and is reached through its own field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
