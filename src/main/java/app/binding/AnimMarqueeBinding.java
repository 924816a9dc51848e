/*
 * Groups a ConstraintLayout root with an effectView, a bannerImage and a marquee titleText so a
 * caller can drive the animation, image and scrolling title without looking views up by id. The
 * constructor takes views that are already inflated, and getRoot returns the root for attaching.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class AnimMarqueeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView effectView;

    @NonNull
    public final NetworkImageView bannerImage;

    @NonNull
    public final AutoMarqueeTextView titleText;

    /**
     * Argument order matches field order: root, effect, banner, then title.
     */
    public AnimMarqueeBinding(@NonNull ConstraintLayout rootView,
                              @NonNull WeAnimView effectView,
                              @NonNull NetworkImageView bannerImage,
                              @NonNull AutoMarqueeTextView titleText) {
        this.rootView = rootView;
        this.effectView = effectView;
        this.bannerImage = bannerImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
