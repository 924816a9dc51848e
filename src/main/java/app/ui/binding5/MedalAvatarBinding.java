/*
 * Holds a ConstraintLayout root together with an AvatarFrameView, a NetworkImageView, a
 * MedalProfileView, a RecyclerView and two text views. The constructor stores every reference
 * unchanged and getRoot returns the root. No lookup happens here, so the caller must pass views
 * that belong to that root's tree.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;

import androidx.viewbinding.ViewBinding;

public final class MedalAvatarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AvatarFrameView avatarFrame;
    @NonNull
    public final NetworkImageView backgroundImage;
    @NonNull
    public final MedalProfileView medalView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * nameText and subtitleText share the AppCompatTextView type, so swapping them at a call site
     * still compiles and silently exchanges the two fields.
     */
    public MedalAvatarBinding(@NonNull final ConstraintLayout rootLayout,
                              @NonNull final AvatarFrameView avatarFrame,
                              @NonNull final NetworkImageView backgroundImage,
                              @NonNull final MedalProfileView medalView,
                              @NonNull final RecyclerView recyclerView,
                              @NonNull final AppCompatTextView nameText,
                              @NonNull final AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.avatarFrame = avatarFrame;
        this.backgroundImage = backgroundImage;
        this.medalView = medalView;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
