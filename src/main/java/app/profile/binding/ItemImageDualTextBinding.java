package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a network image with a title and a subtitle.
 */
public final class ItemImageDualTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Both texts come first and share a type, so swapping them compiles but shows the title where
     * the subtitle belongs.
     */
    public ItemImageDualTextBinding(
            @NonNull AppCompatTextView titleText1,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText1;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
