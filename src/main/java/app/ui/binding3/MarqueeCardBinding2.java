/*
 * Holds a card with a scrolling marquee text, a network-loaded cover image and a caption text
 * under a constraint layout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MarqueeCardBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AutoMarqueeTextView marquee;
    @NonNull public final NetworkImageView cover;
    @NonNull public final AppCompatTextView caption;
    /**
     * The caption comes first in the argument list and is stored in caption; the others follow as
     * root, marquee, cover, which differs from the field order.
     */
    public MarqueeCardBinding2(@NonNull AppCompatTextView caption2, @NonNull ConstraintLayout root,
            @NonNull AutoMarqueeTextView marquee, @NonNull NetworkImageView cover) {
        this.root = root;
        this.marquee = marquee;
        this.cover = cover;
        this.caption = caption2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
