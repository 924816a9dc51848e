/*
 * Holds a media tile's views: a banner and a main image, an icon, a progress bar and a title,
 * under the root layout returned by getRoot.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class MediaItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView banner;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView title;

    /**
     * banner and image share the NetworkImageView type and sit next to each other as arguments, so
     * swapping them still compiles but loads each picture into the other view.
     */
    public MediaItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView banner,
            @NonNull NetworkImageView image, @NonNull AppCompatImageView icon,
            @NonNull ProgressBar progress, @NonNull AppCompatTextView title) {
        this.root = rootView;
        this.banner = banner;
        this.icon = icon;
        this.image = image;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
