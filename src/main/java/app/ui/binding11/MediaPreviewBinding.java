/*
 * Bundles the views of a media preview card under a ConstraintLayout root: a cover image, a
 * network avatar image, an animation view, a loading spinner and a video view. Only the
 * constructor fills the fields, each with the argument of the same name. getRoot returns the root
 * so the card can be attached or shown.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class MediaPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final WenextSvgaView svgaView;

    @NonNull
    public final QMUILoadingView loadingView;

    @NonNull
    public final WPVideoView videoView;

    /**
     * No view is created or found here; the caller passes views it has already inflated, in the
     * order root, cover, avatar, animation, spinner, video.
     */
    public MediaPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView coverImage, @NonNull NetworkImageView avatarImage,
            @NonNull WenextSvgaView svgaView, @NonNull QMUILoadingView loadingView,
            @NonNull WPVideoView videoView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.svgaView = svgaView;
        this.loadingView = loadingView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
