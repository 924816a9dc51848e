package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Holds the views for an image layout. Two local AppCompatImageViews and two NetworkImageViews sit
 * alongside a close button and three text labels.
 */
public final class ImageGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton closeButton;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final NetworkImageView mainImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final NetworkImageView bottomImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView descText;

    /**
     * Same-typed pairs and triples are left and right images, main and bottom images, and title,
     * subtitle and desc. They are matched only by position in the argument list.
     */
    public ImageGridBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton closeButton,
                            @NonNull AppCompatImageView leftImage, @NonNull NetworkImageView mainImage,
                            @NonNull AppCompatImageView rightImage, @NonNull NetworkImageView bottomImage,
                            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                            @NonNull AppCompatTextView descText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.leftImage = leftImage;
        this.mainImage = mainImage;
        this.rightImage = rightImage;
        this.bottomImage = bottomImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
