/*
 * Bundles thirteen typed view references from one layout so callers can update its buttons, texts
 * and images without repeated lookups. Every field is final and set only by the constructor, so
 * the set of views never changes after creation. getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.game.GameButton;
import com.lanlatix.frame.commonui.game.GameTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class GameLayoutBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final GameButton leftButton;
    @androidx.annotation.NonNull
    public final AppCompatImageView iconView;
    @androidx.annotation.NonNull
    public final GameButton rightButton;
    @androidx.annotation.NonNull
    public final View divider;
    @androidx.annotation.NonNull
    public final FrameLayout leftContainer;
    @androidx.annotation.NonNull
    public final FrameLayout rightContainer;
    @androidx.annotation.NonNull
    public final AppCompatImageView avatarView;
    @androidx.annotation.NonNull
    public final GameTextView nameText;
    @androidx.annotation.NonNull
    public final NetworkImageView bannerImage;
    @androidx.annotation.NonNull
    public final GameTextView descText;
    /**
     * A second ConstraintLayout, separate from rootView; getRoot never returns this one.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final GameTextView statusText;

    /**
     * Several parameters share a type: rootView and contentLayout (ConstraintLayout), leftButton
     * and rightButton (GameButton), iconView and avatarView (AppCompatImageView), leftContainer
     * and rightContainer (FrameLayout), and nameText, descText and statusText (GameTextView). The
     * compiler cannot catch a swap among these, so callers must follow this order exactly.
     */
    public GameLayoutBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull GameButton leftButton,
            @androidx.annotation.NonNull AppCompatImageView iconView,
            @androidx.annotation.NonNull GameButton rightButton,
            @androidx.annotation.NonNull View divider,
            @androidx.annotation.NonNull FrameLayout leftContainer,
            @androidx.annotation.NonNull FrameLayout rightContainer,
            @androidx.annotation.NonNull AppCompatImageView avatarView,
            @androidx.annotation.NonNull GameTextView nameText,
            @androidx.annotation.NonNull NetworkImageView bannerImage,
            @androidx.annotation.NonNull GameTextView descText,
            @androidx.annotation.NonNull ConstraintLayout contentLayout,
            @androidx.annotation.NonNull GameTextView statusText) {
        // These are plain reference copies; a null slipped past the annotations surfaces only
        // later, when the field is used.
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.iconView = iconView;
        this.rightButton = rightButton;
        this.divider = divider;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.bannerImage = bannerImage;
        this.descText = descText;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
