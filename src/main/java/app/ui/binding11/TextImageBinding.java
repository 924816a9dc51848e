package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Title, subtitle and network image under a constraint root. The title and subtitle share a type,
 * so their order matters.
 */
public final class TextImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Title and subtitle are both AppCompatTextView, so swapping them still compiles but shows the
     * texts in the wrong places. The root is the third argument.
     */
    public TextImageBinding(@NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView image) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.image = image;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
