/*
 * Holds direct references to a card's views under a ConstraintLayout root: a CommonButton, a
 * network-loaded cover image, and title and subtitle texts. Callers can fill these views without
 * looking them up. The constructor only stores the references it is given, and getRoot returns the
 * ConstraintLayout as a plain View.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class ButtonCardBinding implements ViewBinding {
    @NonNull
    public final CommonButton actionButton;
    @NonNull
    public final NetworkImageView coverImage;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Argument order differs from field order, with titleText before subtitleText. Both are
     * AppCompatTextView, so a swapped pair still compiles.
     */
    public ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton actionButton, @NonNull NetworkImageView coverImage, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
