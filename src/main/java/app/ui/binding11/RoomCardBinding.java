package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.frame.commonui.text.WenextTextView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Room card whose root is a RoundConstraintLayout; it is also embedded inside WebPageBinding as
 * contentBinding.
 */
public final class RoomCardBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final WeAnimView topEffect;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final WeAnimView frameEffect;

    @NonNull
    public final AppCompatImageView levelIcon;

    @NonNull
    public final AppCompatImageView vipIcon;

    @NonNull
    public final WenextTextView titleText;

    @NonNull
    public final WeAnimView bottomEffect;

    /**
     * Typed as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final View divider;

    /**
     * Three WeAnimView parameters (top, frame, bottom) and three AppCompatImageView parameters
     * share types, so their order matters and is not checked by the compiler.
     */
    public RoomCardBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull AppCompatImageView closeIcon, @NonNull WeAnimView topEffect,
            @NonNull ConstraintLayout infoLayout, @NonNull NetworkImageView avatarImage,
            @NonNull WeAnimView frameEffect, @NonNull AppCompatImageView levelIcon,
            @NonNull AppCompatImageView vipIcon, @NonNull WenextTextView titleText,
            @NonNull WeAnimView bottomEffect, @NonNull View divider) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.topEffect = topEffect;
        this.infoLayout = infoLayout;
        this.avatarImage = avatarImage;
        this.frameEffect = frameEffect;
        this.levelIcon = levelIcon;
        this.vipIcon = vipIcon;
        this.titleText = titleText;
        this.bottomEffect = bottomEffect;
        this.divider = divider;
    }

    /**
     * Returns the RoundConstraintLayout root as a View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
