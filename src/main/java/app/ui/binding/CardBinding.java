/*
 * Holds eleven typed references into one view tree so callers can reach them without lookups, and
 * getRoot hands back the outer ConstraintLayout. There is no inflate or bind factory here, so
 * whoever builds an instance must supply every view already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class CardBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final FrameLayout frameContainer;
    @androidx.annotation.NonNull
    public final NetworkImageView coverImage;
    @androidx.annotation.NonNull
    public final NetworkImageView avatarImage;
    @androidx.annotation.NonNull
    public final AppCompatImageView iconLeft;
    @androidx.annotation.NonNull
    public final AppCompatImageView iconRight;
    @androidx.annotation.NonNull
    public final CommonButton confirmButton;
    @androidx.annotation.NonNull
    public final CommonButton cancelButton;
    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Arguments pair up by type: two ConstraintLayouts, two NetworkImageViews, two
     * AppCompatImageViews, two CommonButtons and two AppCompatTextViews. Swapping two of the same
     * type compiles silently and binds the wrong view, so keep the order exactly as declared.
     */
    public CardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout contentLayout,
            @androidx.annotation.NonNull FrameLayout frameContainer,
            @androidx.annotation.NonNull NetworkImageView coverImage,
            @androidx.annotation.NonNull NetworkImageView avatarImage,
            @androidx.annotation.NonNull AppCompatImageView iconLeft,
            @androidx.annotation.NonNull AppCompatImageView iconRight,
            @androidx.annotation.NonNull CommonButton confirmButton,
            @androidx.annotation.NonNull CommonButton cancelButton,
            @androidx.annotation.NonNull AppCompatTextView titleText,
            @androidx.annotation.NonNull AppCompatTextView subtitleText) {
        // Only assignments run here, with no null or parent-child checks, so the NonNull
        // annotations are a promise the caller must keep.
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns rootView rather than contentLayout, because ViewBinding expects getRoot to give the
     * outermost view of the layout.
     */
    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
