package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Row binding with a marquee text and a network image under a ConstraintLayout root.
 */
public final class MarqueeItemBinding3 implements ViewBinding {
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    public final AutoMarqueeTextView marqueeText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The constructor takes the marquee text before the image, the reverse of the field order.
     */
    public MarqueeItemBinding3(@NonNull ConstraintLayout rootLayout, @NonNull AutoMarqueeTextView marqueeText, @NonNull NetworkImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.marqueeText = marqueeText;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root.
        return this.rootLayout;
    }
}
