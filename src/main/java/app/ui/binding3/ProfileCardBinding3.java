package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a card with a banner, icon and two text lines, nested inside contentLayout.
 */
public final class ProfileCardBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NetworkImageView bannerImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The root is the fourth argument, after the icon and texts. rootView and contentLayout are
     * both ConstraintLayouts, as are titleText and subtitleText, so swapping either pair compiles
     * but wires the wrong views.
     */
    public ProfileCardBinding3(@NonNull AppCompatImageView iconImage,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull NetworkImageView bannerImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.bannerImage = bannerImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
