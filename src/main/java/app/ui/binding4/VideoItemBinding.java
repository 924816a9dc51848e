/*
 * Groups the root ConstraintLayout of a video item with its cover image and its video player view,
 * all set once through the constructor.
 */
package app.ui.binding4;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.video.WPVideoView;

public final class VideoItemBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final WPVideoView videoPlayer;

    public VideoItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView cover,
            @NonNull WPVideoView player)
    {
        this.rootLayout = rootLayout;
        this.coverImage = cover;
        this.videoPlayer = player;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        // Returns the container passed first to the constructor; the cover and player are reached
        // only through their public fields.
        return this.rootLayout;
    }
}
