/*
 * Collects a NetworkImageView, a plain View field named divider and three text views under a
 * ConstraintLayout root. Each reference is stored once by the constructor in a final field, so
 * callers set the image and texts through the fields without further lookups, and getRoot returns
 * the root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class NetworkImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView image;

    /**
     * Typed as plain View, so only View methods such as visibility are available on it without a
     * cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView actionText;

    public NetworkImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView image, @NonNull View divider,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.image = image;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
