/*
 * Holds a ConstraintLayout row with a levelIcon, an avatarImage and two AppCompatTextViews.
 * Callers build it by passing these views to the constructor, then read the public fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class LevelItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView levelIcon;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Arguments arrive as levelIcon, titleText, subtitleText, rootView, avatarImage, which differs
     * from the field order. Callers must follow this signature, since three arguments share
     * AppCompatTextView-compatible slots only by position.
     */
    public LevelItemBinding(@NonNull AppCompatImageView levelIcon,
                            @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatTextView subtitleText,
                            @NonNull ConstraintLayout rootView,
                            @NonNull NetworkImageView avatarImage) {
        this.rootView = rootView;
        this.levelIcon = levelIcon;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
