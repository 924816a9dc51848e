package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView bannerImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AutoMarqueeTextView titleText;

    /**
     * Argument order is subtitle, root, title, banner, which differs from field order; titleText
     * is the marquee view.
     */
    public MarqueeImageBinding(@NonNull AppCompatTextView subtitleText,
                               @NonNull ConstraintLayout rootView,
                               @NonNull AutoMarqueeTextView titleText,
                               @NonNull NetworkImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
