/*
 * Holds the views of a photo row: two text views, a network image view and the constraint layout
 * that getRoot returns as the row's root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final NetworkImageView image;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The root comes third, after the two text views, and the image comes last; titleText and
     * subtitleText share a type, so swapping those arguments compiles but binds the wrong views.
     */
    public PhotoItemBinding(@NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout rootView, @NonNull NetworkImageView image) {
        this.rootView = rootView;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
